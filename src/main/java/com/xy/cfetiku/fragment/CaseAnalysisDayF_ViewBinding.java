/*
 * Connects CaseAnalysisDayF to its inflated layout by writing each view into the matching field
 * and sending clicks on the two icons to the fragment's onClick. The constructor fills the fields,
 * and unbind clears them and the listeners again, so the pair must be called in that order and
 * unbind only once.
 */
package com.xy.cfetiku.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;

public class CaseAnalysisDayF_ViewBinding implements Unbinder {
  private CaseAnalysisDayF target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners.
   */
  private View ivCollectionView;

  private View ivErrorCorrectionView;

  @UiThread
  public CaseAnalysisDayF_ViewBinding(final CaseAnalysisDayF target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in the error message.
    target.svDayPractice = Utils.findRequiredViewAsType(source, R.id.sv_day_practice, "field 'svDayPractice'", ScrollView.class);
    target.tvTno = Utils.findRequiredViewAsType(source, R.id.tv_tno, "field 'tvTno'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    // The view is looked up once and then cast, so the same instance serves both as the field and
    // as the listener holder.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onClick'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_error_correction, "field 'ivErrorCorrection' and method 'onClick'");
    target.ivErrorCorrection = Utils.castView(view, R.id.iv_error_correction, "field 'ivErrorCorrection'", ImageView.class);
    ivErrorCorrectionView = view;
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
    CaseAnalysisDayF target = this.target;
    // target is cleared first, so a second call fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svDayPractice = null;
    target.tvTno = null;
    target.tv1 = null;
    target.tv2 = null;
    target.etAnswer = null;
    target.ivCollection = null;
    target.tvContent = null;
    target.ivErrorCorrection = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivErrorCorrectionView.setOnClickListener(null);
    ivErrorCorrectionView = null;
  }
}
