/*
 * Binds TechnologyPracticeF to its layout. The constructor finds the scroll view, the two stat
 * text views, the refresh layout and the month text by id and stores them in the fragment. It then
 * attaches a debouncing listener to each of nine entries that forwards the clicked view to the
 * fragment's onClick, which dispatches on getId(). Each click view is also kept in its own field
 * so unbind can detach it. unbind clears target first, so a second call throws
 * IllegalStateException, then nulls the five fragment fields and the nine view fields.
 */
package com.xy.cfetiku.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;

public class TechnologyPracticeF_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the listeners capture the constructor's
   * final parameter, not this field.
   */
  private TechnologyPracticeF target;

  /**
   * Held only for unbind; none of these nine views is a field of the fragment.
   */
  private View llTechnologyDayView;
  private View llTechnologyAiView;
  private View llTechnologyChapterView;
  private View llTechnologyTrueView;
  private View llTechnologyThreeView;
  private View llTechnologyLastView;
  private View tvQuestionCollectionView;
  private View tvWrongTopicRecordView;
  private View tvExerciseRecordView;

  public TechnologyPracticeF_ViewBinding(final TechnologyPracticeF target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the field types must stay in step.
    target.svTechnology = Utils.findRequiredViewAsType(source, R.id.sv_technology, "field 'svTechnology'", ScrollView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.srlTechnology = Utils.findRequiredViewAsType(source, R.id.srl_technology, "field 'srlTechnology'", SwipeRefreshLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // Every click entry below repeats the same steps: find the view, remember it, and attach a
    // listener that passes the view to onClick.
    view = Utils.findRequiredView(source, R.id.ll_technology_day, "method 'onClick'");
    llTechnologyDayView = view;
    // Debouncing drops clicks that come in quick succession, so a fast double tap opens one
    // activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_technology_ai, "method 'onClick'");
    llTechnologyAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_technology_chapter, "method 'onClick'");
    llTechnologyChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_technology_true, "method 'onClick'");
    llTechnologyTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_technology_three, "method 'onClick'");
    llTechnologyThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_technology_last, "method 'onClick'");
    llTechnologyLastView = view;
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
  public void unbind() {
    TechnologyPracticeF target = this.target;
    // Marking the binding as spent before anything else means even a partly finished unbind cannot
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svTechnology = null;
    target.tvNum = null;
    target.tvAccuracy = null;
    target.srlTechnology = null;
    target.tvMonth = null;

    // Removing each listener drops the anonymous class that holds the fragment through the
    // captured target.
    llTechnologyDayView.setOnClickListener(null);
    llTechnologyDayView = null;
    llTechnologyAiView.setOnClickListener(null);
    llTechnologyAiView = null;
    llTechnologyChapterView.setOnClickListener(null);
    llTechnologyChapterView = null;
    llTechnologyTrueView.setOnClickListener(null);
    llTechnologyTrueView = null;
    llTechnologyThreeView.setOnClickListener(null);
    llTechnologyThreeView = null;
    llTechnologyLastView.setOnClickListener(null);
    llTechnologyLastView = null;
    tvQuestionCollectionView.setOnClickListener(null);
    tvQuestionCollectionView = null;
    tvWrongTopicRecordView.setOnClickListener(null);
    tvWrongTopicRecordView = null;
    tvExerciseRecordView.setOnClickListener(null);
    tvExerciseRecordView = null;
  }
}
