/*
 * Binds the PayResultA screen's views into its fields and sends clicks on three views to its
 * onClick, then undoes both in unbind. All lookups run at once in the constructor, so the layout
 * must already be set on the target. unbind may run at most once, and afterwards the target holds
 * no views and gets no clicks from them.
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

public class PayResultA_ViewBinding implements Unbinder {
  private PayResultA target;

  private View ivBackView;

  /**
   * tv_back_home has no field on the target, so this reference is the only way unbind can reach it
   * to clear its listener.
   */
  private View tvBackHomeView;

  private View tvOrderImgView;

  public PayResultA_ViewBinding(PayResultA target) {
    // Looks views up in the window's decor view, so call this after setContentView; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultA_ViewBinding(final PayResultA target, View source) {
    this.target = target;

    View view;
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click binding: the view is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: after one click, further clicks on any debounced view are dropped until the main
    // thread re-enables them, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderStyle = Utils.findRequiredViewAsType(source, R.id.tv_order_style, "field 'tvOrderStyle'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPay1 = Utils.findRequiredViewAsType(source, R.id.tv_pay1, "field 'tvPay1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onClick'");
    tvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_img, "method 'onClick'");
    tvOrderImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultA target = this.target;
    // Clearing target first makes a second unbind throw here instead of running against fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivPayResult = null;
    target.tvPayResult = null;
    target.tvOrderNum = null;
    target.tvOrderPrice = null;
    target.tvOrderStyle = null;
    target.tvOrderTime = null;
    target.tvPay1 = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
    tvOrderImgView.setOnClickListener(null);
    tvOrderImgView = null;
  }
}
