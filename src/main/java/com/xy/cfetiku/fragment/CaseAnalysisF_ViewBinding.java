/*
 * Binds CaseAnalysisF to its layout: three views go into fields, and seven clickable views each
 * get a debouncing listener that forwards to the fragment's onClick, which dispatches by view id.
 * Those seven views are held here, not in the fragment, so that unbind can detach their listeners
 * after clearing the fields. A second unbind throws.
 */
package com.xy.cfetiku.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;

public class CaseAnalysisF_ViewBinding implements Unbinder {
  private CaseAnalysisF target;

  /**
   * The seven clickable views are held only so that unbind can remove their listeners.
   */
  private View llCaseDayView;

  private View llCaseAiView;

  private View llCaseChapterView;

  private View llCaseTrueView;

  private View tvQuestionCollectionView;

  private View tvWrongTopicRecordView;

  private View tvExerciseRecordView;

  @UiThread
  public CaseAnalysisF_ViewBinding(final CaseAnalysisF target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type.
    target.svCase = Utils.findRequiredViewAsType(source, R.id.sv_case, "field 'svCase'", ScrollView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.srlCase = Utils.findRequiredViewAsType(source, R.id.srl_case, "field 'srlCase'", SwipeRefreshLayout.class);
    // The message names only the method, because the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_case_day, "method 'onClick'");
    llCaseDayView = view;
    // Every listener forwards to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_case_ai, "method 'onClick'");
    llCaseAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_case_chapter, "method 'onClick'");
    llCaseChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_case_true, "method 'onClick'");
    llCaseTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_collection, "method 'onClick'");
    tvQuestionCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrongTopic_record, "method 'onClick'");
    tvWrongTopicRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exercise_record, "method 'onClick'");
    tvExerciseRecordView = view;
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
    CaseAnalysisF target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svCase = null;
    target.tvNum = null;
    target.srlCase = null;

    // The listeners are removed so that the views no longer hold the fragment once it is unbound.
    llCaseDayView.setOnClickListener(null);
    llCaseDayView = null;
    llCaseAiView.setOnClickListener(null);
    llCaseAiView = null;
    llCaseChapterView.setOnClickListener(null);
    llCaseChapterView = null;
    llCaseTrueView.setOnClickListener(null);
    llCaseTrueView = null;
    tvQuestionCollectionView.setOnClickListener(null);
    tvQuestionCollectionView = null;
    tvWrongTopicRecordView.setOnClickListener(null);
    tvWrongTopicRecordView = null;
    tvExerciseRecordView.setOnClickListener(null);
    tvExerciseRecordView = null;
  }
}
