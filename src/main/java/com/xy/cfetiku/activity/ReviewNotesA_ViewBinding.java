/*
 * Finds ReviewNotesA's views by id and assigns them to its fields. Each lookup throws, with the
 * quoted description, if the layout lacks that id. The back, day/night, font and share views get
 * debouncing listeners that all forward to the activity's onClick. unbind nulls the fields,
 * removes the listeners, and can run only once.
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

public class ReviewNotesA_ViewBinding implements Unbinder {
  private ReviewNotesA target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewIvDayNight;

  private View viewLlFontSet;

  private View viewLlShard;

  @UiThread
  public ReviewNotesA_ViewBinding(ReviewNotesA target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewNotesA_ViewBinding(final ReviewNotesA target, View source) {
    this.target = target;

    View view;
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_day_night, "field 'ivDayNight' and method 'onClick'");
    target.ivDayNight = Utils.castView(view, R.id.iv_day_night, "field 'ivDayNight'", ImageView.class);
    viewIvDayNight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llFontSet' and method 'onClick'");
    target.llFontSet = Utils.castView(view, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    viewLlFontSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.xrvReviewNotes = Utils.findRequiredViewAsType(source, R.id.xrv_review_notes, "field 'xrvReviewNotes'", XRecyclerView.class);
    // The share view has a click handler but no field, so it is held only by viewLlShard.
    view = Utils.findRequiredView(source, R.id.ll_shard, "method 'onClick'");
    viewLlShard = view;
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
    ReviewNotesA target = this.target;
    // Once target is cleared, any further unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llBg = null;
    target.llAllSet = null;
    target.ivDayNight = null;
    target.llFontSet = null;
    target.rlNoData = null;
    target.xrvReviewNotes = null;

    // Removing the listeners stops a click after unbind from reaching the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDayNight.setOnClickListener(null);
    viewIvDayNight = null;
    viewLlFontSet.setOnClickListener(null);
    viewLlFontSet = null;
    viewLlShard.setOnClickListener(null);
    viewLlShard = null;
  }
}
