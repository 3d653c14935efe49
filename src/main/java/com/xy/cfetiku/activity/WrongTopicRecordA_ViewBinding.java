/*
 * Binds WrongTopicRecordA's back icon, title bar and list into its fields, and sends debounced
 * clicks on the back icon and the tv_all_wrong view to its onClick. That handler finishes the
 * screen or opens the all-chapters detail. unbind undoes this and may run only once.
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

public class WrongTopicRecordA_ViewBinding implements Unbinder {
  private WrongTopicRecordA target;

  private View ivBackView;

  /**
   * Kept only for unbind, because tv_all_wrong has no field on the target.
   */
  private View tvAllWrongView;

  public WrongTopicRecordA_ViewBinding(WrongTopicRecordA target) {
    // Lookups run in the decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public WrongTopicRecordA_ViewBinding(final WrongTopicRecordA target, View source) {
    this.target = target;

    View view;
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
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.xrvWrongTopicRecord = Utils.findRequiredViewAsType(source, R.id.xrv_wrong_topic_record, "field 'xrvWrongTopicRecord'", XRecyclerView.class);
    // A missing id here throws just as the field lookups do, even though nothing is stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.tv_all_wrong, "method 'onClick'");
    tvAllWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WrongTopicRecordA target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rl_t = null;
    target.xrvWrongTopicRecord = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // The listeners are removed because each one captured the activity.
    tvAllWrongView.setOnClickListener(null);
    tvAllWrongView = null;
  }
}
