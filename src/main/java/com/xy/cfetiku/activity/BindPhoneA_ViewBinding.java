/*
 * ButterKnife view binding for BindPhoneA, found by ButterKnife.bind(this). It fills the
 * activity's nine @BindView fields by looking up ids under the given root. It routes clicks on
 * iv_back, tv_send_code and tv_bind to target.onClick through debouncing listeners. unbind nulls
 * those fields and detaches the three listeners, and it may run only once.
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

import com.xy.cfetiku.R;

public class BindPhoneA_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings were already released.
     */
    private BindPhoneA target;

    /**
     * Kept so unbind can remove the click listeners from the same views they were set on.
     */
    private View ivBackView;
    private View tvSendCodeView;
    private View tvBindView;

    public BindPhoneA_ViewBinding(BindPhoneA target) {
        // Without an explicit root, ids are searched in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneA_ViewBinding(final BindPhoneA target, View source) {
        this.target = target;

        View view;
        target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
        // The back view is both a field and a click target, so it is found once, cast for the
        // field and then given the listener.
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
        // Each required lookup throws when its id is absent, naming the field from the description
        // string.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
        // The send-code view doubles as the countdown label that BindPhoneA updates, and it is
        // also wired for clicks.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
        target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
        tvBindView = view;
        // Debouncing drops repeated quick taps, so a double tap on bind reaches checkSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneA target = this.target;
        // Calling unbind twice throws rather than repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_t = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.etCode = null;
        target.ivCode = null;
        target.etPhoneCode = null;
        target.tvSendCode = null;
        target.tvBind = null;

        // Removing listeners breaks the reference from the views back to the activity held by each
        // anonymous listener.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        tvBindView.setOnClickListener(null);
        tvBindView = null;
    }
}
