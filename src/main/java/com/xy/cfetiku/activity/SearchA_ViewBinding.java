/*
 * Binds four SearchA views, among them the WanEditText search field, and sends debounced back-icon
 * clicks to the target's onClick. unbind clears the fields and that listener, and each binding
 * allows only one unbind.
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
import com.xy.cfetiku.common.WanEditText;

public class SearchA_ViewBinding implements Unbinder {
  private SearchA target;

  private View ivBackView;

  public SearchA_ViewBinding(SearchA target) {
    // Uses the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SearchA_ViewBinding(final SearchA target, View source) {
    this.target = target;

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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.wanEditText = Utils.findRequiredViewAsType(source, R.id.wet_search, "field 'wanEditText'", WanEditText.class);
  }

  @Override
  public void unbind() {
    SearchA target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rl_t = null;
    target.wanEditText = null;

    // Only iv_back got a listener, so it is the only one to clear.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
