package com.xy.cfetiku.base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.util.ToastUtils;

import org.json.JSONObject;

import okhttp3.Headers;

/**
 * Base of every fragment. Replies of OkgoFrgUtils arrive in dataSuccess, and cpd is the loading
 * dialog those requests show. onVisible/onHidden report when the page is shown or hidden, both
 * for MainActivity's hide/show tabs and for ViewPager pages.
 */
public class BaseFragment extends Fragment {

    public CustomProgressDialog cpd;
    //上次通知子类时页面是否可见
    private boolean visibleNotified;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        cpd = new CustomProgressDialog(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again later is reported visible again.
        visibleNotified = false;
    }

    @Override
    public void onDetach() {
        cpd.dismiss();
        super.onDetach();
    }

    /**
     * Calls onVisible or onHidden when the page's visibility changed since the last call. Nothing
     * is reported before the view exists.
     */
    private void checkVisible() {
        if (getView() == null) {
            return;
        }
        boolean visible = !isHidden() && getUserVisibleHint();
        if (visible != visibleNotified) {
            visibleNotified = visible;
            if (visible) {
                onVisible();
            } else {
                onHidden();
            }
        }
    }

    protected void onVisible() {
    }

    protected void onHidden() {
    }

    /**
     * A reply; tagOrUrl is the request's tag or url (see OkgoFrgUtils).
     */
    public void dataSuccess(JSONObject json, String tagOrUrl, String page, boolean flag) {
    }

    /**
     * The headers of an image fetched by OkgoFrgUtils.postGetIV, keyed by its url.
     */
    public void dataSuccess(Headers headers, String url) {
    }

    public void closeDismiss(CustomProgressDialog dialog, String tagOrUrl, boolean flag) {
    }

    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tagOrUrl, boolean flag) {
    }

    /**
     * Uses the application context, so it also works from a reply that lands after detach.
     */
    public void showToast(String msg) {
        ToastUtils.showToast(MyApplication.mContext, msg);
    }

    public void startActivityMethod(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }
}
