/*
 * Connects the views of a CaseAnalysisA screen to the activity's fields and routes taps on seven
 * of them to the activity's single onClick method. The two-argument constructor looks up each view
 * by resource id under a root view. A missing view or one of the wrong class throws at once. Each
 * clickable view is also kept in a private field here, so its listener can be removed later.
 * unbind may be called once after construction: it nulls the activity's fields and then detaches
 * the listeners through the kept references.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;
import com.xy.cfetiku.common.MyButton;

public class CaseAnalysisA_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private CaseAnalysisA target;

  /**
   * Each of these fields holds a clickable view so unbind can still reach it after the activity's
   * own field is cleared; llLastView and llNextView have no matching activity field at all.
   */
  private View ivBackView;

  private View llShardView;

  private View ivDayNightView;

  private View llFontSetView;

  private View myDragButtonView;

  private View llLastView;

  private View llNextView;

  @UiThread
  public CaseAnalysisA_ViewBinding(CaseAnalysisA target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseAnalysisA_ViewBinding(final CaseAnalysisA target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class,
    // and the quoted description goes into that exception's message.
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view with a click handler is found once, cast into the activity field, kept locally and
    // given a listener; all seven listeners call the same onClick, which must tell the views apart
    // by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shard, "field 'llShard' and method 'onClick'");
    target.llShard = Utils.castView(view, R.id.ll_shard, "field 'llShard'", LinearLayout.class);
    llShardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_day_night, "field 'ivDayNight' and method 'onClick'");
    target.ivDayNight = Utils.castView(view, R.id.iv_day_night, "field 'ivDayNight'", ImageView.class);
    ivDayNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", TextView.class);
    target.vpCaseContent = Utils.findRequiredViewAsType(source, R.id.vp_case_content, "field 'vpCaseContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llFontSet' and method 'onClick'");
    target.llFontSet = Utils.castView(view, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    llFontSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomBg = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottomBg'", LinearLayout.class);
    target.tvLastQuestion = Utils.findRequiredViewAsType(source, R.id.tv_last_question, "field 'tvLastQuestion'", TextView.class);
    target.tvNextQuestion = Utils.findRequiredViewAsType(source, R.id.tv_next_question, "field 'tvNextQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_drag_button, "field 'myDragButton' and method 'onClick'");
    target.myDragButton = Utils.castView(view, R.id.my_drag_button, "field 'myDragButton'", MyButton.class);
    myDragButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_last and ll_next are bound only as click targets; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.ll_last, "method 'onClick'");
    llLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'onClick'");
    llNextView = view;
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
    CaseAnalysisA target = this.target;
    // The null check makes unbind a one-shot call: a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.rlBg = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llAllSet = null;
    target.llShard = null;
    target.ivDayNight = null;
    target.tvExamTitle = null;
    target.vpCaseContent = null;
    target.llFontSet = null;
    target.llBottomBg = null;
    target.tvLastQuestion = null;
    target.tvNextQuestion = null;
    target.myDragButton = null;

    // Clearing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llShardView.setOnClickListener(null);
    llShardView = null;
    ivDayNightView.setOnClickListener(null);
    ivDayNightView = null;
    llFontSetView.setOnClickListener(null);
    llFontSetView = null;
    myDragButtonView.setOnClickListener(null);
    myDragButtonView = null;
    llLastView.setOnClickListener(null);
    llLastView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
  }
}
