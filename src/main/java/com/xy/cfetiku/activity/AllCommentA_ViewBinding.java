/*
 * ButterKnife view binding for AllCommentA, located by ButterKnife.bind(this) and filling the
 * fields that carry @BindView. The constructor looks up each view by id under the given root. It
 * routes clicks on iv_back, tv_last_page and tv_next_page to target.onClick. unbind undoes all of
 * this exactly once.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.R;

public class AllCommentA_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the activity's fields; set to null on unbind, which marks the
     * bindings as released.
     */
    private AllCommentA target;

    /**
     * The clickable views are kept here so unbind can detach their listeners, even those with no
     * matching activity field.
     */
    private View ivBackView;
    private View tvLastPageView;
    private View tvNextPageView;

    public AllCommentA_ViewBinding(AllCommentA target) {
        // When no root is given, the activity window's decor view is used, so every id is searched
        // in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public AllCommentA_ViewBinding(final AllCommentA target, View source) {
        this.target = target;

        View view;
        target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores repeated taps in quick succession before passing the
        // click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.tvCont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tvCont'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_all_comment, "field 'xRecyclerView'", XRecyclerView.class);
        // The last-page and next-page views have no activity field, so they are only held locally
        // to wire and later unwire the click.
        view = Utils.findRequiredView(source, R.id.tv_last_page, "method 'onClick'");
        tvLastPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_page, "method 'onClick'");
        tvNextPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllCommentA target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_t = null;
        target.ivBack = null;
        target.rlNoData = null;
        target.tvCont = null;
        target.tvTitle = null;
        target.xRecyclerView = null;

        // Listeners are removed so the detached views no longer hold the activity through the
        // anonymous listener classes.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvLastPageView.setOnClickListener(null);
        tvLastPageView = null;
        tvNextPageView.setOnClickListener(null);
        tvNextPageView = null;
    }
}
