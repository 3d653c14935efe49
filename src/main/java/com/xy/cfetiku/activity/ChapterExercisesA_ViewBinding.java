/*
 * Binds ChapterExercisesA's title bar, back icon, title text and chapter list to its fields by
 * resource id, and routes taps on the back icon to its onClick. unbind clears those fields,
 * detaches the back listener through a kept reference, and may run only once.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.R;

public class ChapterExercisesA_ViewBinding implements Unbinder {
  private ChapterExercisesA target;

  /**
   * Kept so unbind can remove the listener after the activity's ivBack field has been nulled.
   */
  private View ivBackView;

  @UiThread
  public ChapterExercisesA_ViewBinding(ChapterExercisesA target) {
    // Looks the ids up anywhere under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterExercisesA_ViewBinding(final ChapterExercisesA target, View source) {
    this.target = target;

    View view;
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    // The back icon is the only view here that also gets a debounced click listener calling
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing id or a view that is not an XRecyclerView throws while binding.
    target.xrvChapterExercises = Utils.findRequiredViewAsType(source, R.id.xrv_chapter_exercises, "field 'xrvChapterExercises'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterExercisesA target = this.target;
    // A second unbind throws rather than touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.xrvChapterExercises = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
