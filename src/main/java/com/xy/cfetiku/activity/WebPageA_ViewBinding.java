/*
 * Binds WebPageA's title bar, back icon, title and WebView into its fields and sends debounced
 * back-icon clicks to its onClick. unbind clears them and may run only once.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;

public class WebPageA_ViewBinding implements Unbinder {
  private WebPageA target;

  private View ivBackView;

  public WebPageA_ViewBinding(WebPageA target) {
    // Lookups run in the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public WebPageA_ViewBinding(final WebPageA target, View source) {
    this.target = target;

    View view;
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    // The back icon is looked up once for both its field and its listener.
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
    target.wvPage = Utils.findRequiredViewAsType(source, R.id.wv_page, "field 'wvPage'", WebView.class);
  }

  @Override
  public void unbind() {
    WebPageA target = this.target;
    // Target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.wvPage = null;

    // Drops the listener that captured the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
