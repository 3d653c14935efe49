/*
 * Connects a HomePageF instance to its inflated layout. The constructor stores five views in the
 * fragment's fields and wires five clickable views to the fragment's onClick(View), each through a
 * debouncing listener. The clickable views are kept in private fields only so that unbind() can
 * remove their listeners. unbind() may be called once; a second call throws.
 */
package com.xy.cfetiku.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.R;
import com.youth.banner.Banner;

public class HomePageF_ViewBinding implements Unbinder {
  private HomePageF target;

  private View llLearningEvaluation;

  private View tvExerciseRecord;

  private View tvWrongTopicRecord;

  private View tvQuestionCollection;

  private View tvReviewNotes;

  public HomePageF_ViewBinding(final HomePageF target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is of another class, so the
    // layout HomePageF inflates must contain every id used here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner'", Banner.class);
    target.svHome = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'svHome'", ScrollView.class);
    target.xrvTechnicalPractice = Utils.findRequiredViewAsType(source, R.id.xrv_technical_practice, "field 'xrvTechnicalPractice'", XRecyclerView.class);
    target.xrvComprehensiveAbility = Utils.findRequiredViewAsType(source, R.id.xrv_comprehensive_ability, "field 'xrvComprehensiveAbility'", XRecyclerView.class);
    target.xrvCase = Utils.findRequiredViewAsType(source, R.id.xrv_case, "field 'xrvCase'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_learning_evaluation, "method 'onClick'");
    llLearningEvaluation = view;
    // Each listener calls target.onClick with the clicked view, and that method's switch uses the
    // view's id to pick the screen; quick repeated taps are ignored.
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
    view = Utils.findRequiredView(source, R.id.tv_wrongTopic_record, "method 'onClick'");
    tvWrongTopicRecord = view;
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
    view = Utils.findRequiredView(source, R.id.tv_review_notes, "method 'onClick'");
    tvReviewNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes any later unbind() hit the check above and throw.
    this.target = null;

    target.banner = null;
    target.svHome = null;
    target.xrvTechnicalPractice = null;
    target.xrvComprehensiveAbility = null;
    target.xrvCase = null;

    // Listeners come off before the references are dropped, because each anonymous listener holds
    // the fragment.
    llLearningEvaluation.setOnClickListener(null);
    llLearningEvaluation = null;
    tvExerciseRecord.setOnClickListener(null);
    tvExerciseRecord = null;
    tvWrongTopicRecord.setOnClickListener(null);
    tvWrongTopicRecord = null;
    tvQuestionCollection.setOnClickListener(null);
    tvQuestionCollection = null;
    tvReviewNotes.setOnClickListener(null);
    tvReviewNotes = null;
  }
}
