/*
 * Binds PassWordLoginF's views for ButterKnife. The constructor stores both EditTexts in the
 * fragment's fields and routes clicks on the login and forget-password views to target.onClick.
 * unbind undoes all of it and may run only once.
 */
package com.xy.cfetiku.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;

public class PassWordLoginF_ViewBinding implements Unbinder {
  private PassWordLoginF target;

  private View tvLoginView;
  private View tvForgetPwdView;

  public PassWordLoginF_ViewBinding(final PassWordLoginF target, View source) {
    this.target = target;

    View view;
    // Both lookups throw when the id is absent or has another type, so the layout must contain
    // these views.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The clicked view is kept so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    // A debouncing listener drops a tap that arrives right after another, so one tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PassWordLoginF target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;

    // Removing the listeners stops the views from calling into the fragment once it is unbound.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
