/*
 * Binds TechnologyMoldTestA's title bar, list and no-data views to its fields and forwards
 * debounced back-icon clicks to its onClick, which finishes the screen. unbind reverses this and
 * may run only once.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.R;

public class TechnologyMoldTestA_ViewBinding implements Unbinder {
  private TechnologyMoldTestA target;

  private View ivBackView;

  public TechnologyMoldTestA_ViewBinding(TechnologyMoldTestA target) {
    // Looks views up in the decor view, so setContentView must come first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public TechnologyMoldTestA_ViewBinding(final TechnologyMoldTestA target, View source) {
    this.target = target;

    View view;
    // Found once and reused for both the ivBack field and the click listener.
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
    target.xrvMoldTest = Utils.findRequiredViewAsType(source, R.id.xrv_mold_test, "field 'xrvMoldTest'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TechnologyMoldTestA target = this.target;
    // Target is nulled before the fields so that a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rl_t = null;
    target.xrvMoldTest = null;
    target.rlNoData = null;

    // Removing the listener releases the anonymous listener that holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
