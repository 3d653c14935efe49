/*
 * Binds views in a MainActivity's layout to the activity's fields and routes clicks on seven of
 * them to the activity, then undoes all of it on request. The constructor looks up each view by id
 * under the source view and casts it to the field's type; Butter Knife's Utils throws if a
 * required view is missing or has the wrong type. For the search, right-hand and five tab
 * containers, it also keeps its own reference and installs a debouncing listener that calls
 * target.onViewClicked. unbind may run only once: it nulls the activity's fields, detaches those
 * seven listeners and drops its own references.
 */
package com.xy.cfetiku;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private MainActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can still
     * reach them to remove their listeners after it has cleared those fields.
     */
    private View llSearchView;
    private View llRightView;
    private View layoutTabHomepageView;
    private View layoutTechnologyView;
    private View layoutComprehensiveView;
    private View layoutCaseView;
    private View layoutMeView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups below throw.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view that contains these ids. target is final so the anonymous click
     * listeners can call it.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source, and the quoted description is
        // used in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
        target.llLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Reused for each clickable view: it is found as a plain View, cast into the typed field,
        // and the plain reference is kept for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        // The debouncing listener suppresses repeated clicks in quick succession. All seven
        // clickables forward to the same onViewClicked, which has to tell them apart by the view
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as the search view: typed field, saved reference, shared click handler.
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        llRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tab labels only get fields and no listeners; clicks are taken by the tab containers
        // bound below.
        target.tabTvHomepage = Utils.findRequiredViewAsType(source, R.id.tab_tv_homepage, "field 'tabTvHomepage'", TextView.class);
        target.tabTvTechnology = Utils.findRequiredViewAsType(source, R.id.tab_tv_technology, "field 'tabTvTechnology'", TextView.class);
        target.tabTvComprehensive = Utils.findRequiredViewAsType(source, R.id.tab_tv_comprehensive, "field 'tabTvComprehensive'", TextView.class);
        target.tabTvCase = Utils.findRequiredViewAsType(source, R.id.tab_tv_case, "field 'tabTvCase'", TextView.class);
        target.tabTvMe = Utils.findRequiredViewAsType(source, R.id.tab_tv_me, "field 'tabTvMe'", TextView.class);
        // The five tab containers take clicks on behalf of their labels and icons, and each
        // forwards to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_tab_homepage, "field 'layoutTabHomepage' and method 'onViewClicked'");
        target.layoutTabHomepage = Utils.castView(view, R.id.layout_tab_homepage, "field 'layoutTabHomepage'", LinearLayout.class);
        layoutTabHomepageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_technology, "field 'layoutTechnology' and method 'onViewClicked'");
        target.layoutTechnology = Utils.castView(view, R.id.layout_technology, "field 'layoutTechnology'", LinearLayout.class);
        layoutTechnologyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_comprehensive, "field 'layoutComprehensive' and method 'onViewClicked'");
        target.layoutComprehensive = Utils.castView(view, R.id.layout_comprehensive, "field 'layoutComprehensive'", LinearLayout.class);
        layoutComprehensiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_case, "field 'layoutCase' and method 'onViewClicked'");
        target.layoutCase = Utils.castView(view, R.id.layout_case, "field 'layoutCase'", LinearLayout.class);
        layoutCaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_me, "field 'layoutMe' and method 'onViewClicked'");
        target.layoutMe = Utils.castView(view, R.id.layout_me, "field 'layoutMe'", LinearLayout.class);
        layoutMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tab icons, like the labels, only get fields.
        target.tabHomepageImg = Utils.findRequiredViewAsType(source, R.id.tab_homepage_img, "field 'tabHomepageImg'", ImageView.class);
        target.tabTechnologyImg = Utils.findRequiredViewAsType(source, R.id.tab_technology_img, "field 'tabTechnologyImg'", ImageView.class);
        target.tabComprehensiveImg = Utils.findRequiredViewAsType(source, R.id.tab_comprehensive_img, "field 'tabComprehensiveImg'", ImageView.class);
        target.tabCaseImg = Utils.findRequiredViewAsType(source, R.id.tab_case_img, "field 'tabCaseImg'", ImageView.class);
        target.tabMeImg = Utils.findRequiredViewAsType(source, R.id.tab_me_img, "field 'tabMeImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is cleared first, so a repeat call throws
        // IllegalStateException instead of touching the activity again.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is cleared, including the ones without listeners,
        // so the activity holds no bound views afterward.
        target.tvTitle = null;
        target.rl_t = null;
        target.llLogo = null;
        target.ivBack = null;
        target.llSearch = null;
        target.llRight = null;
        target.tabTvHomepage = null;
        target.tabTvTechnology = null;
        target.tabTvComprehensive = null;
        target.tabTvCase = null;
        target.tabTvMe = null;
        target.layoutTabHomepage = null;
        target.layoutTechnology = null;
        target.layoutComprehensive = null;
        target.layoutCase = null;
        target.layoutMe = null;
        target.tabHomepageImg = null;
        target.tabTechnologyImg = null;
        target.tabComprehensiveImg = null;
        target.tabCaseImg = null;
        target.tabMeImg = null;

        // Listeners are removed through the saved references, because the activity's fields are
        // already null. Otherwise the views would keep listeners that point back to the activity.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        llRightView.setOnClickListener(null);
        llRightView = null;
        layoutTabHomepageView.setOnClickListener(null);
        layoutTabHomepageView = null;
        layoutTechnologyView.setOnClickListener(null);
        layoutTechnologyView = null;
        layoutComprehensiveView.setOnClickListener(null);
        layoutComprehensiveView = null;
        layoutCaseView.setOnClickListener(null);
        layoutCaseView = null;
        layoutMeView.setOnClickListener(null);
        layoutMeView = null;
    }
}
