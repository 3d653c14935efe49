/*
 * Connects OnlinePayA's annotated fields to views found under a root view, and routes clicks on
 * the back icon and the confirm button to OnlinePayA.onClick. The one-argument constructor uses
 * the activity's decor view as root. unbind nulls every field and detaches both listeners, and can
 * succeed only once.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;
import com.xy.cfetiku.common.nice_spinner.NiceSpinner;

public class OnlinePayA_ViewBinding implements Unbinder {
  private OnlinePayA target;

  /**
   * Kept only so unbind can remove the click listeners; the confirm button has no field in
   * OnlinePayA.
   */
  private View ivBackView;

  private View tvConfirmOrderView;

  public OnlinePayA_ViewBinding(OnlinePayA target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlinePayA_ViewBinding(final OnlinePayA target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayExplain = Utils.findRequiredViewAsType(source, R.id.tv_pay_explain, "field 'tvPayExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks until the previous one has been posted back, which
    // keeps a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "method 'onClick'");
    tvConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OnlinePayA target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niceSpinner = null;
    target.rl_t = null;
    target.tvTitle = null;
    target.tvPayExplain = null;
    target.ivBack = null;
    target.tvTotalPrice = null;
    target.rbAlipay = null;
    target.rbWechat = null;
    target.etUserName = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmOrderView.setOnClickListener(null);
    tvConfirmOrderView = null;
  }
}
