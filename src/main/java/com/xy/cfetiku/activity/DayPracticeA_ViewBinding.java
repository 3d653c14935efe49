/*
 * Binds the views of a DayPracticeA screen into thirteen of its fields and routes six clickable
 * views to its onClick method. The constructor searches the given root for each id. A missing id
 * or a view of the wrong type throws an IllegalStateException that names the field. unbind
 * reverses the work in one pass: it nulls every bound field, then removes and forgets each stored
 * listener view. After that, the binding cannot be used again.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;
import com.xy.cfetiku.common.MyButton;

public class DayPracticeA_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind depends on that.
   */
  private DayPracticeA target;

  /**
   * Each clickable view is stored here only so unbind can detach its listener. Two of them,
   * ll_last and ll_next, are not also stored as fields on the target.
   */
  private View backClickView;
  private View shardClickView;
  private View dayNightClickView;
  private View fontSetClickView;
  private View lastClickView;
  private View nextClickView;

  public DayPracticeA_ViewBinding(DayPracticeA target) {
    // Searches the whole decor view, so setContentView must already have run on the target.
    this(target, target.getWindow().getDecorView());
  }

  public DayPracticeA_ViewBinding(final DayPracticeA target, View source) {
    this.target = target;

    View view;
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views that need both a field and a listener are looked up once through findRequiredView,
    // then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // All six listeners call the same target.onClick with the clicked view, so that method has to
    // dispatch on the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shard, "field 'llShard' and method 'onClick'");
    target.llShard = Utils.castView(view, R.id.ll_shard, "field 'llShard'", LinearLayout.class);
    shardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_day_night, "field 'ivDayNight' and method 'onClick'");
    target.ivDayNight = Utils.castView(view, R.id.iv_day_night, "field 'ivDayNight'", ImageView.class);
    dayNightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ViewPager is only stored here; no listener is attached to it.
    target.vpChoiceContent = Utils.findRequiredViewAsType(source, R.id.vp_choice_content, "field 'vpChoiceContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llFontSet' and method 'onClick'");
    target.llFontSet = Utils.castView(view, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    fontSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field llBottomBg is filled from the id ll_bottom, so searching by the field name will
    // not find the layout entry.
    target.llBottomBg = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottomBg'", LinearLayout.class);
    // These two text views are separate from the clickable ll_last and ll_next containers bound
    // below, which carry the listeners.
    target.tvLastQuestion = Utils.findRequiredViewAsType(source, R.id.tv_last_question, "field 'tvLastQuestion'", TextView.class);
    target.tvNextQuestion = Utils.findRequiredViewAsType(source, R.id.tv_next_question, "field 'tvNextQuestion'", TextView.class);
    target.myDragButton = Utils.findRequiredViewAsType(source, R.id.my_drag_button, "field 'myDragButton'", MyButton.class);
    // ll_last and ll_next get listeners but no field, so these stored views are their only
    // references.
    view = Utils.findRequiredView(source, R.id.ll_last, "method 'onClick'");
    lastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'onClick'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DayPracticeA target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirteen fields the constructor assigned, so the activity no longer holds the
    // views after unbinding.
    target.rl_t = null;
    target.rlBg = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llAllSet = null;
    target.llShard = null;
    target.ivDayNight = null;
    target.vpChoiceContent = null;
    target.llFontSet = null;
    target.llBottomBg = null;
    target.tvLastQuestion = null;
    target.tvNextQuestion = null;
    target.myDragButton = null;

    // Removing the listeners breaks each anonymous listener's link to target, so the views stop
    // holding the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shardClickView.setOnClickListener(null);
    shardClickView = null;
    dayNightClickView.setOnClickListener(null);
    dayNightClickView = null;
    fontSetClickView.setOnClickListener(null);
    fontSetClickView = null;
    lastClickView.setOnClickListener(null);
    lastClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
