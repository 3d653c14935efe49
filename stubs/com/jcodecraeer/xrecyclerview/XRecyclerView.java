// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), written from the app's calls: a
// RecyclerView that reports pull-to-refresh and load-more to a LoadingListener. It shows no header or
// footer and leaves the adapter unwrapped, so positions are the adapter's own.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final int touchSlop;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean downAtTop;
    private float downY;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * Picks the header's spinner; there is no header here.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Picks the footer's spinner; there is no footer here.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Lets the next pull refresh again.
     */
    public void refreshComplete() {
        refreshing = false;
    }

    /**
     * Lets the next scroll to the end load more again.
     */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /**
     * A drag that starts at the top and is released further down than the touch slop refreshes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                if (downAtTop && ev.getY() - downY > touchSlop && pullRefreshEnabled && !refreshing
                        && loadingListener != null) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Coming to rest with the last item on screen loads more, once until loadMoreComplete().
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !loadingMoreEnabled || loadingMore || loadingListener == null
                || getAdapter() == null || getAdapter().getItemCount() == 0 || getChildCount() == 0) {
            return;
        }
        View lastChild = getChildAt(getChildCount() - 1);
        if (getChildAdapterPosition(lastChild) == getAdapter().getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
