/*
 * Binds ExerciseRecordA's views for ButterKnife. The constructor fills the five view fields from
 * source and forwards iv_back clicks through a DebouncingOnClickListener to target.onClick. unbind
 * clears those fields, detaches that listener, and throws IllegalStateException if called a second
 * time.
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

public class ExerciseRecordA_ViewBinding implements Unbinder {
  private ExerciseRecordA target;

  /**
   * Held so unbind can detach the back-button listener after target.ivBack has been nulled.
   */
  private View ivBackView;

  /**
   * Searches the window's decor view, so setContentView must come first, as it does in
   * ExerciseRecordA.onCreate.
   */
  public ExerciseRecordA_ViewBinding(ExerciseRecordA target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseRecordA_ViewBinding(final ExerciseRecordA target, View source) {
    this.target = target;

    View view;
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_exercise_record, "field 'xRecyclerView'", XRecyclerView.class);
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseRecordA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoData = null;
    target.xRecyclerView = null;
    target.rl_t = null;
    target.tvTitle = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
