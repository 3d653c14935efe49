/*
 * Links MessageDetailA's seven annotated view fields to views found under a source view and sends
 * taps on the back icon to its onClick. unbind sets those fields to null and removes the listener,
 * and it may run only once.
 */
package com.xy.cfetiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.cfetiku.R;

public class MessageDetailA_ViewBinding implements Unbinder {
    private MessageDetailA target;

    private View ivBackView;

    public MessageDetailA_ViewBinding(MessageDetailA target) {
        // Searches from the window's decor view, so setContentView must have run before this
        // binding is made.
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailA_ViewBinding(final MessageDetailA target, View source) {
        this.target = target;

        View view;
        target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The back icon is kept in ivBackView so that unbind can detach its listener.
        ivBackView = view;
        // The debouncing listener drops rapid repeat taps before passing the click on to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
        target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
        target.tvDetailSource = Utils.findRequiredViewAsType(source, R.id.tv_detail_source, "field 'tvDetailSource'", TextView.class);
        target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageDetailA target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_t = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tvDetailTitle = null;
        target.tvDetailTime = null;
        target.tvDetailSource = null;
        target.tvDetailContent = null;

        // Removing the listener matters because the anonymous listener holds a reference to
        // target, so the view would otherwise keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
