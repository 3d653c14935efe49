/*
 * Connects ChoiceContentF's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, assigns it to the fragment, and wires the two
 * icons' clicks to target.onClick. unbind clears those references and listeners, and it may be
 * called only once per binding.
 */
package com.xy.cfetiku.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;

public class ChoiceContentF_ViewBinding implements Unbinder {
  private ChoiceContentF target;

  private View ivErrorCorrectionView;
  private View ivCollectionView;

  public ChoiceContentF_ViewBinding(ChoiceContentF target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view has
    // another type.
    target.svDayPractice = Utils.findRequiredViewAsType(source, R.id.sv_day_practice, "field 'svDayPractice'", ScrollView.class);
    target.tvTno = Utils.findRequiredViewAsType(source, R.id.tv_tno, "field 'tvTno'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_error_correction, "field 'ivErrorCorrection' and method 'onClick'");
    target.ivErrorCorrection = Utils.castView(view, R.id.iv_error_correction, "field 'ivErrorCorrection'", ImageView.class);
    ivErrorCorrectionView = view;
    // The debouncing listener forwards clicks to target.onClick; the view is kept in a field so
    // unbind can detach the listener later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onClick'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceContentF target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svDayPractice = null;
    target.tvTno = null;
    target.tv1 = null;
    target.tv2 = null;
    target.llContent = null;
    target.tvContent = null;
    target.ivErrorCorrection = null;
    target.ivCollection = null;

    // Removing the click listeners drops their references to the fragment along with the view
    // fields.
    ivErrorCorrectionView.setOnClickListener(null);
    ivErrorCorrectionView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
  }
}
