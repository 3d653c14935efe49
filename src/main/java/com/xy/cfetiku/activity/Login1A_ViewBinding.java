/*
 * Connects Login1A to its layout: it fills the three title-bar fields and attaches debouncing
 * click listeners to the back arrow, the login text and the WeChat row, all forwarding to onClick,
 * which switches on the view id. unbind clears those fields and listeners and may be called only
 * once.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;

public class Login1A_ViewBinding implements Unbinder {
  private Login1A target;

  private View ivBackView;

  /**
   * tv_login and ll_wx_login are click targets only, with no fields in Login1A, so these
   * references exist just so unbind can detach their listeners.
   */
  private View tvLoginView;

  private View llWxLoginView;

  public Login1A_ViewBinding(Login1A target) {
    // Searches the window's decor view, so binding has to come after setContentView, as in
    // Login1A.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public Login1A_ViewBinding(final Login1A target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up at bind time.
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "method 'onClick'");
    llWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Login1A target = this.target;
    // A second call throws here; going on would hit listener views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.tvTitle = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llWxLoginView.setOnClickListener(null);
    llWxLoginView = null;
  }
}
