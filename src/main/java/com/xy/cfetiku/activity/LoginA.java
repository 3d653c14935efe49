/*
 * Shows a login screen with two tabs, password login and SMS code login, over a swipeable pager.
 * onCreate fills a title list and a fragment list in matching order and passes both to one pager
 * adapter. It then links the TabLayout to the ViewPager, so tapping a tab and swiping a page stay
 * in step. The inherited network callbacks are empty because this class sends no request itself.
 */
package com.xy.cfetiku.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.base.FragmentFactory;
import com.xy.cfetiku.common.MyFragmentPagerAdapter;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginA extends BaseActivity {

    /**
     * Pairs the fragment list with the title list by index, so entry i of each list must describe
     * the same page.
     */
    private MyFragmentPagerAdapter adapter;
    private ArrayList<String> tab_title_list; // Tab的标题内容列表
    private ArrayList<Fragment> fragment_list;

    private Fragment passWordLoginF;
    private Fragment SMSCodeLoginF;

    @BindView(R.id.my_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.my_viewpager)
    ViewPager viewPager;

    /**
     * Both lists are created here, before onCreate fills them, so they are never null when the
     * titles and fragments are added.
     */
    public LoginA() {
        tab_title_list = new ArrayList<>();
        fragment_list = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView: ButterKnife looks up tabLayout and viewPager in the
        // inflated layout, and both fields stay null until then.
        ButterKnife.bind(this);
        SetLightStausBarUtil.setLightStatusBar(LoginA.this,true);
        tab_title_list.add("账号密码登录");
        tab_title_list.add("短信验证码登录");  //添加tablayout的标题栏

        // Queued with post so setIndicator runs after the current UI-thread work, once the tab
        // strip has been laid out and has real sizes.
        tabLayout.post(
                () -> LoginA.this.setIndicator(tabLayout, 10, 10)
        );

        tabLayout.addTab(tabLayout.newTab().setText(tab_title_list.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tab_title_list.get(1)));

        passWordLoginF = new FragmentFactory().getFragment("PassWordLoginF");
        SMSCodeLoginF = new FragmentFactory().getFragment("SMSCodeLoginF");

        // The order of adding sets the page order: page 0 is password login and page 1 is SMS
        // login, matching the titles at index 0 and 1.
        fragment_list.add(passWordLoginF);
        fragment_list.add(SMSCodeLoginF);

        this.adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragment_list, tab_title_list);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, whose titles come from the same
        // tab_title_list, so the labels match the ones added above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // All three callbacks are empty; switching pages on a tap comes from the link made by
        // setupWithViewPager.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void dataSuccess(JSONObject response, String tag) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog customProgressDialog, String tag, boolean flag) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog customProgressDialog, String tag, boolean flag) {

    }
}
