package com.xy.cfetiku.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;

public class MePageF_ViewBinding implements Unbinder {
  private MePageF target;

  private View tvLoginRecordView;
  private View tvMembersMessageView;
  private View tvMeOrderView;
  private View tvOnlinePayView;

  public MePageF_ViewBinding(final MePageF target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_record, "method 'onClick'");
    tvLoginRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_members_message, "method 'onClick'");
    tvMembersMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_order, "method 'onClick'");
    tvMeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_pay, "method 'onClick'");
    tvOnlinePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MePageF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;

    tvLoginRecordView.setOnClickListener(null);
    tvLoginRecordView = null;
    tvMembersMessageView.setOnClickListener(null);
    tvMembersMessageView = null;
    tvMeOrderView.setOnClickListener(null);
    tvMeOrderView = null;
    tvOnlinePayView.setOnClickListener(null);
    tvOnlinePayView = null;
  }
}
