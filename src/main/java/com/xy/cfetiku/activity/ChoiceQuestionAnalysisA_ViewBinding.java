/*
 * Binds the views of a ChoiceQuestionAnalysisA screen into its fields and sends four clickable
 * views to its onClick method. The constructor looks up each view under the given root, then
 * unbind undoes it. Each lookup fails with an IllegalStateException naming the field when the id
 * is absent or has the wrong type. unbind may run once, after construction: it clears the fields,
 * removes the listeners and forgets the target.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.R;

public class ChoiceQuestionAnalysisA_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means unbind has already run.
   */
  private ChoiceQuestionAnalysisA target;

  /**
   * These four views are kept only so unbind can remove their click listeners later.
   */
  private View backClickView;
  private View dayNightClickView;
  private View fontSetClickView;
  private View shardClickView;

  public ChoiceQuestionAnalysisA_ViewBinding(ChoiceQuestionAnalysisA target) {
    // Uses the window's decor view as the root, so the activity must already have set its content
    // view or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceQuestionAnalysisA_ViewBinding(final ChoiceQuestionAnalysisA target, View source) {
    this.target = target;

    View view;
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The view is found once and then cast for the field, because the same view serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has moved
    // on. It then passes the view to target.onClick, which must tell the four views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_wrong_topic_detail, "field 'xRecyclerView'", XRecyclerView.class);
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_day_night, "field 'ivDayNight' and method 'onClick'");
    target.ivDayNight = Utils.castView(view, R.id.iv_day_night, "field 'ivDayNight'", ImageView.class);
    dayNightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llFontSet' and method 'onClick'");
    target.llFontSet = Utils.castView(view, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    fontSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_shard gets a listener but no field, so shardClickView is its only reference here.
    view = Utils.findRequiredView(source, R.id.ll_shard, "method 'onClick'");
    shardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceQuestionAnalysisA target = this.target;
    // A second call stops here instead of reaching the listener fields, which are already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine fields assigned in the constructor are cleared, in the same set.
    target.rl_t = null;
    target.tvTitle = null;
    target.rlNoData = null;
    target.ivBack = null;
    target.llBg = null;
    target.xRecyclerView = null;
    target.llAllSet = null;
    target.ivDayNight = null;
    target.llFontSet = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer hold the activity through it.
    backClickView.setOnClickListener(null);
    backClickView = null;
    dayNightClickView.setOnClickListener(null);
    dayNightClickView = null;
    fontSetClickView.setOnClickListener(null);
    fontSetClickView = null;
    shardClickView.setOnClickListener(null);
    shardClickView = null;
  }
}
