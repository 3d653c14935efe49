/*
 * Connects LearningEvaluationA to its layout: the constructor looks up the title bar and the six
 * report text views by id into the activity's fields, and gives the back arrow a listener that
 * forwards to onClick. unbind clears those fields and that listener and may be called only once;
 * afterwards the activity's view fields are null.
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

public class LearningEvaluationA_ViewBinding implements Unbinder {
  private LearningEvaluationA target;

  /**
   * Kept separately so unbind can remove the back arrow's listener after target.ivBack has been
   * nulled.
   */
  private View ivBackView;

  public LearningEvaluationA_ViewBinding(LearningEvaluationA target) {
    // Searches from the window's decor view, so the ids must be in the content view set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public LearningEvaluationA_ViewBinding(final LearningEvaluationA target, View source) {
    this.target = target;

    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Lookup and cast are split: the lookup fails if the id is absent, the cast fails if the view
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each report view is required, so a layout that lacks any of these ids makes binding throw
    // rather than leave a null field.
    target.tvLearningNum = Utils.findRequiredViewAsType(source, R.id.tv_learning_num, "field 'tvLearningNum'", TextView.class);
    target.tvEvaluationTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_time, "field 'tvEvaluationTime'", TextView.class);
    target.tvPracticeCount = Utils.findRequiredViewAsType(source, R.id.tv_practice_count, "field 'tvPracticeCount'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    target.tvStudyProposal = Utils.findRequiredViewAsType(source, R.id.tv_study_proposal, "field 'tvStudyProposal'", TextView.class);
  }

  @Override
  public void unbind() {
    LearningEvaluationA target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on an
    // ivBackView already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvLearningNum = null;
    target.tvEvaluationTime = null;
    target.tvPracticeCount = null;
    target.tvAnswerCount = null;
    target.tvStudyTime = null;
    target.tvStudyProposal = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
