/*
 * Connects MeOrderA to its layout. It finds the back button, title, title bar, empty-state view
 * and order list by id and casts each to its field's type, failing at once if an id is missing or
 * has the wrong type. The back button's clicks go to onClick through a debouncing listener. unbind
 * nulls each field, detaches the listener, and throws if the bindings have already been cleared.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.R;

public class MeOrderA_ViewBinding implements Unbinder {
  private MeOrderA target;

  /**
   * Kept apart from the target's field so unbind can reach the same view to detach its listener
   * after that field is nulled.
   */
  private View ivBackView;

  @UiThread
  public MeOrderA_ViewBinding(MeOrderA target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeOrderA_ViewBinding(final MeOrderA target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so that the same object gets both the cast field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing keeps a quick double tap from calling onClick, and so finish, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.xrvMeOrder = Utils.findRequiredViewAsType(source, R.id.xrv_me_order, "field 'xrvMeOrder'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeOrderA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rl_t = null;
    target.rlNoData = null;
    target.xrvMeOrder = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
