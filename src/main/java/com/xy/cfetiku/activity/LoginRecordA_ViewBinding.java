/*
 * Connects LoginRecordA to its layout. Each annotated view is looked up by id, cast to its field's
 * type and stored, and the back button's clicks are routed to onClick through a debouncing
 * listener. A missing id or a wrong view type fails at once with the field name in the message.
 * unbind nulls every field and removes the click listener. Because target is cleared first, a
 * second unbind throws IllegalStateException.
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

public class LoginRecordA_ViewBinding implements Unbinder {
  private LoginRecordA target;

  /**
   * Holds the back button separately so unbind can still remove its listener after the target's
   * ivBack field has been nulled.
   */
  private View ivBackView;

  @UiThread
  public LoginRecordA_ViewBinding(LoginRecordA target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRecordA_ViewBinding(final LoginRecordA target, View source) {
    this.target = target;

    View view;
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched as a plain View before casting so that the same view object can carry the click
    // listener; the message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_login_record, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRecordA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.rlNoData = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
