/*
 * Binds ExaminationResultA's views for ButterKnife. The constructor looks up each bound view under
 * source and stores it in the activity's fields. For iv_back, tv_learning_rate, tv_all_analysis
 * and tv_error_analysis it also sets a DebouncingOnClickListener that forwards the click to
 * target.onClick. Those four clickable views are kept in this object's own fields, so unbind can
 * detach their listeners after clearing the activity's fields.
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

public class ExaminationResultA_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private ExaminationResultA target;

  /**
   * Kept here because tv_all_analysis and tv_error_analysis have no activity field, and unbind
   * nulls the activity's fields before it detaches listeners.
   */
  private View ivBackView;
  private View tvLearningRateView;
  private View tvAllAnalysisView;
  private View tvErrorAnalysisView;

  /**
   * Searches the window's decor view, so the content view must already be set, as
   * ExaminationResultA does before ButterKnife.bind.
   */
  public ExaminationResultA_ViewBinding(ExaminationResultA target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when its id is missing under source; the quoted description
   * names the field or method in that error.
   */
  public ExaminationResultA_ViewBinding(final ExaminationResultA target, View source) {
    this.target = target;

    View view;
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    // iv_back is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before the previous click's post-back
    // re-enables it, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRightNoData = Utils.findRequiredViewAsType(source, R.id.rl_right_no_data, "field 'rlRightNoData'", RelativeLayout.class);
    target.rlErrorNoData = Utils.findRequiredViewAsType(source, R.id.rl_error_no_data, "field 'rlErrorNoData'", RelativeLayout.class);
    target.xrvRightTopic = Utils.findRequiredViewAsType(source, R.id.xrv_right_topic, "field 'xrvRightTopic'", XRecyclerView.class);
    target.xrvErrorTopic = Utils.findRequiredViewAsType(source, R.id.xrv_error_topic, "field 'xrvErrorTopic'", XRecyclerView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_learning_rate, "field 'tvLearningRate' and method 'onClick'");
    target.tvLearningRate = Utils.castView(view, R.id.tv_learning_rate, "field 'tvLearningRate'", TextView.class);
    tvLearningRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubmitExamTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_exam_time, "field 'tvSubmitExamTime'", TextView.class);
    target.tvLearningSuggestions = Utils.findRequiredViewAsType(source, R.id.tv_learning_suggestions, "field 'tvLearningSuggestions'", TextView.class);
    target.tvExaminationScore = Utils.findRequiredViewAsType(source, R.id.tv_examination_score, "field 'tvExaminationScore'", TextView.class);
    target.tvQualifiedRate = Utils.findRequiredViewAsType(source, R.id.tv_qualified_rate, "field 'tvQualifiedRate'", TextView.class);
    // tv_all_analysis and tv_error_analysis are click targets only, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_all_analysis, "method 'onClick'");
    tvAllAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error_analysis, "method 'onClick'");
    tvErrorAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExaminationResultA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlRightNoData = null;
    target.rlErrorNoData = null;
    target.xrvRightTopic = null;
    target.xrvErrorTopic = null;
    target.tvRightCount = null;
    target.tvExamTitle = null;
    target.tvLearningRate = null;
    target.tvSubmitExamTime = null;
    target.tvLearningSuggestions = null;
    target.tvExaminationScore = null;
    target.tvQualifiedRate = null;

    // Removing the listeners drops each view's reference to the activity through the forwarding
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLearningRateView.setOnClickListener(null);
    tvLearningRateView = null;
    tvAllAnalysisView.setOnClickListener(null);
    tvAllAnalysisView = null;
    tvErrorAnalysisView.setOnClickListener(null);
    tvErrorAnalysisView = null;
  }
}
