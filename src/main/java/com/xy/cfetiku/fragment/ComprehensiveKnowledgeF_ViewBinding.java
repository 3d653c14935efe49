/*
 * Connects a ComprehensiveKnowledgeF instance to its inflated layout. The constructor looks up
 * five views by id and stores them in the fragment's fields. It then finds nine clickable views
 * and sends each one's clicks to the fragment's single onClick(View), which tells them apart by
 * the view passed in. The clickable views are kept in private fields only so that unbind() can
 * detach their listeners later. After the one allowed unbind() call, the fragment's view fields
 * are null and must not be used.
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

public class ComprehensiveKnowledgeF_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). A null value marks the bindings as already cleared, and that is what
   * makes a second unbind() call throw.
   */
  private ComprehensiveKnowledgeF target;

  private View llComprehensiveDay;

  private View llComprehensiveAi;

  private View llComprehensiveChapter;

  private View llComprehensiveTrue;

  private View llComprehensiveThree;

  private View llComprehensiveLast;

  private View tvQuestionCollection;

  private View tvWrongTopicRecord;

  private View tvExerciseRecord;

  public ComprehensiveKnowledgeF_ViewBinding(final ComprehensiveKnowledgeF target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so the layout must contain every id listed in this constructor.
    target.svComprehensive = Utils.findRequiredViewAsType(source, R.id.sv_comprehensive, "field 'svComprehensive'", ScrollView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.srlComprehensive = Utils.findRequiredViewAsType(source, R.id.srl_comprehensive, "field 'srlComprehensive'", SwipeRefreshLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comprehensive_day, "method 'onClick'");
    llComprehensiveDay = view;
    // The debouncing listener ignores a click that follows another one in quick succession, so a
    // fast double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view, so onClick must switch on
        // the view's id to tell the entries apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comprehensive_ai, "method 'onClick'");
    llComprehensiveAi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comprehensive_chapter, "method 'onClick'");
    llComprehensiveChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comprehensive_true, "method 'onClick'");
    llComprehensiveTrue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comprehensive_three, "method 'onClick'");
    llComprehensiveThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comprehensive_last, "method 'onClick'");
    llComprehensiveLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_collection, "method 'onClick'");
    tvQuestionCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrongTopic_record, "method 'onClick'");
    tvWrongTopicRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exercise_record, "method 'onClick'");
    tvExerciseRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any cleanup, so a later call finds null and
    // throws instead of clearing everything twice.
    ComprehensiveKnowledgeF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the fragment object itself stays usable, but any code
    // that reads these fields after unbind() gets null.
    target.svComprehensive = null;
    target.tvNum = null;
    target.tvAccuracy = null;
    target.srlComprehensive = null;
    target.tvMonth = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment and would otherwise keep it reachable through the views.
    llComprehensiveDay.setOnClickListener(null);
    llComprehensiveDay = null;
    llComprehensiveAi.setOnClickListener(null);
    llComprehensiveAi = null;
    llComprehensiveChapter.setOnClickListener(null);
    llComprehensiveChapter = null;
    llComprehensiveTrue.setOnClickListener(null);
    llComprehensiveTrue = null;
    llComprehensiveThree.setOnClickListener(null);
    llComprehensiveThree = null;
    llComprehensiveLast.setOnClickListener(null);
    llComprehensiveLast = null;
    tvQuestionCollection.setOnClickListener(null);
    tvQuestionCollection = null;
    tvWrongTopicRecord.setOnClickListener(null);
    tvWrongTopicRecord = null;
    tvExerciseRecord.setOnClickListener(null);
    tvExerciseRecord = null;
  }
}
