/*
 * Binds the CaseAnalysisResultA screen's title bar, empty-state panel, settings row and result
 * list to the activity's fields by resource id, and sends taps on four views to its onClick.
 * Clickable views are also kept here so unbind can remove their listeners after clearing the
 * activity's fields. Lookups throw on a missing or wrongly typed view, and unbind throws if it is
 * called a second time.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.R;

public class CaseAnalysisResultA_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private CaseAnalysisResultA target;

  private View ivBackView;

  private View ivDayNightView;

  private View llFontSetView;

  /**
   * ll_shard has only a click binding, so this is its only stored reference.
   */
  private View llShardView;

  @UiThread
  public CaseAnalysisResultA_ViewBinding(CaseAnalysisResultA target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseAnalysisResultA_ViewBinding(final CaseAnalysisResultA target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails fast with the quoted field name in the error if the layout lacks
    // the id or the type differs.
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener passes only the first of several quick taps to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_day_night, "field 'ivDayNight' and method 'onClick'");
    target.ivDayNight = Utils.castView(view, R.id.iv_day_night, "field 'ivDayNight'", ImageView.class);
    ivDayNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llFontSet' and method 'onClick'");
    target.llFontSet = Utils.castView(view, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    llFontSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The result list is an XRecyclerView from an outside library, checked by class like the
    // platform views.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_case_result, "field 'xRecyclerView'", XRecyclerView.class);
    // Bound for its click only; the activity keeps no field for ll_shard.
    view = Utils.findRequiredView(source, R.id.ll_shard, "method 'onClick'");
    llShardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseAnalysisResultA target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.rlNoData = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llBg = null;
    target.llAllSet = null;
    target.ivDayNight = null;
    target.llFontSet = null;
    target.xRecyclerView = null;

    // Listeners are detached through the kept references because the activity fields were cleared
    // just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDayNightView.setOnClickListener(null);
    ivDayNightView = null;
    llFontSetView.setOnClickListener(null);
    llFontSetView = null;
    llShardView.setOnClickListener(null);
    llShardView = null;
  }
}
