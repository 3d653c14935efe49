/*
 * Binds WrongTopicRecordDetailA's title bar, list, settings panel and no-data views into its
 * fields. Clicks on iv_back, ll_font_set, iv_day_night and ll_shard all go to its single onClick.
 * Every lookup is required, so a missing id or a view of another type throws and leaves later
 * fields unset. unbind clears the eight fields and four listeners, and only once.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.R;

public class WrongTopicRecordDetailA_ViewBinding implements Unbinder {
  private WrongTopicRecordDetailA target;

  /**
   * These four references exist only so unbind can remove each listener, and ll_shard can be
   * reached no other way.
   */
  private View ivBackView;

  private View llFontSetView;

  private View ivDayNightView;

  private View llShardView;

  public WrongTopicRecordDetailA_ViewBinding(WrongTopicRecordDetailA target) {
    // Uses the decor view, so setContentView has to come first.
    this(target, target.getWindow().getDecorView());
  }

  public WrongTopicRecordDetailA_ViewBinding(final WrongTopicRecordDetailA target, View source) {
    this.target = target;

    View view;
    // Each clickable view with a field is looked up once and used for both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener passes the clicked view to the same onClick, so the view's id is all that
    // tells the four clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_wrong_topic_detail, "field 'xRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llFontSet' and method 'onClick'");
    target.llFontSet = Utils.castView(view, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    llFontSetView = view;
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
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // Click-only binding: there is no target field, only the stored reference.
    view = Utils.findRequiredView(source, R.id.ll_shard, "method 'onClick'");
    llShardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WrongTopicRecordDetailA target = this.target;
    // target is nulled before anything else so that a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.xRecyclerView = null;
    target.llFontSet = null;
    target.ivDayNight = null;
    target.rl_t = null;
    target.llAllSet = null;
    target.rlNoData = null;

    // Clearing the listeners removes their hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llFontSetView.setOnClickListener(null);
    llFontSetView = null;
    ivDayNightView.setOnClickListener(null);
    ivDayNightView = null;
    llShardView.setOnClickListener(null);
    llShardView = null;
  }
}
