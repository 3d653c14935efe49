/*
 * Binds the views of an ErrorCorrectionA screen into five of its fields and routes the back arrow
 * and the submit button to its onClick method. A missing id or a wrong view type makes
 * construction throw an IllegalStateException. unbind clears the fields and listeners, and it may
 * be called only once.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.R;

public class ErrorCorrectionA_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which the guard in unbind relies on.
   */
  private ErrorCorrectionA target;

  private View backClickView;
  private View submitClickView;

  public ErrorCorrectionA_ViewBinding(ErrorCorrectionA target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorCorrectionA_ViewBinding(final ErrorCorrectionA target, View source) {
    this.target = target;

    View view;
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // Debounced, so a second tap before the main thread moves on is dropped. The view is then
    // handed to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_error_correction_content, "field 'etContent'", EditText.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_error_type, "field 'xRecyclerView'", XRecyclerView.class);
    // The submit button gets a listener but no field, so submitClickView is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.tv_error_submit, "method 'onClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorCorrectionA target = this.target;
    // Throws on a second call, before the already nulled listener views are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_t = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.etContent = null;
    target.xRecyclerView = null;

    // Detaching the listeners releases their reference to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
