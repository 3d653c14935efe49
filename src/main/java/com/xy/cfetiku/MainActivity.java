/*
 * Hosts a five-tab bottom navigation, and on start asks the server whether the app is current.
 * Each tab click recolours the tab icons and labels, reshapes the title bar and status bar, and
 * shows that tab's fragment, which FragmentFactory returns by tag. Before showing it, every added
 * fragment is hidden. The version check posts through OkgoActUtils and its reply reaches
 * dataSuccess under the tag "AppVersion". That reply can force a logout or start the update flow:
 * a storage permission request, a prompt, an APK download with a progress dialog, then install. On
 * Android O and above the install first checks the unknown-sources permission, and it retries
 * after the settings screen returns through onActivityResult.
 */
package com.xy.cfetiku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.activity.Login1A;
import com.xy.cfetiku.activity.LoginA;
import com.xy.cfetiku.activity.SearchA;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.base.BaseFragment;
import com.xy.cfetiku.base.FragmentFactory;
import com.xy.cfetiku.bean.AppVersionB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.DownloadCircleDialog;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.DialogUtil;
import com.xy.cfetiku.util.DownloadUtil;
import com.xy.cfetiku.util.FinishActivity;
import com.xy.cfetiku.util.FormatUtils;
import com.xy.cfetiku.util.SDUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.ll_right)
    LinearLayout llRight;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_t)
    RelativeLayout rl_t;

    @BindView(R.id.tab_homepage_img)
    ImageView tabHomepageImg;
    @BindView(R.id.tab_technology_img)
    ImageView tabTechnologyImg;
    @BindView(R.id.tab_comprehensive_img)
    ImageView tabComprehensiveImg;
    @BindView(R.id.tab_case_img)
    ImageView tabCaseImg;
    @BindView(R.id.tab_me_img)
    ImageView tabMeImg;

    @BindView(R.id.tab_tv_homepage)
    TextView tabTvHomepage;
    @BindView(R.id.tab_tv_technology)
    TextView tabTvTechnology;
    @BindView(R.id.tab_tv_comprehensive)
    TextView tabTvComprehensive;
    @BindView(R.id.tab_tv_case)
    TextView tabTvCase;
    @BindView(R.id.tab_tv_me)
    TextView tabTvMe;


    @BindView(R.id.layout_tab_homepage)
    LinearLayout layoutTabHomepage;
    @BindView(R.id.layout_technology)
    LinearLayout layoutTechnology;
    @BindView(R.id.layout_comprehensive)
    LinearLayout layoutComprehensive;
    @BindView(R.id.layout_case)
    LinearLayout layoutCase;
    @BindView(R.id.layout_me)
    LinearLayout layoutMe;

    /**
     * Role keys "1" to "5" that roleLoadSwitch switches on. They differ from the "0" to "4" index
     * strings that getRoteBottonName takes, so the two sets must not be mixed.
     */
    private static final String tabHome = "1";//首页1
    private static final String tabTechnology = "2";//技术实务
    private static final String tabComprehensive = "3";//综合知识
    private static final String tabCaseAnalysis = "4";//案例分析
    private static final String tabMe = "5";//我

    /**
     * Tags that hideFragment walks to hide fragments. They must be the same strings that
     * roleLoadSwitch passes to addFragment, or a fragment added under another tag is never hidden
     * and stays under the new one.
     */
    List<String> listFragmentTag = new ArrayList<>();

    /**
     * hideFragment and checkIsAdded look a tag up again here, so they rely on getFragment handing
     * back the fragment that addFragment added for that tag.
     */
    private FragmentFactory fragmentFactory = new FragmentFactory();
    /**
     * Shared scratch reference, overwritten by each pass of the hideFragment loop and by
     * addFragment. It only holds the shown fragment right after addFragment returns.
     */
    private BaseFragment baseFragment;
    /**
     * Progress dialog for the APK download. It is built in onCreate, and within this class
     * downloadApk is only reached from the update prompt's confirm button, so it exists by then.
     */
    DownloadCircleDialog dialogProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to run before initView and before any click handler, since those touch the
        // bound views.
        ButterKnife.bind(this);

        // Registers this activity with FinishActivity; onDestroy removes it again.
        FinishActivity.addActivity(this);
        initFragmentTag();
        initData();
        initView();
        dialogProgress = new DownloadCircleDialog(this);
        // Opens the home fragment at start. bottomSwitchSelected is not called here, so the tab
        // icons and colours stay as the layout sets them until the first tab click.
        roleLoadSwitch(MainActivity.tabHome, "HomePageF", "technologyPracticeF", "comprehensiveKnowledgeF", "cseAnalysisF", "MePageF");
    }
    /**
     * Set only in dataSuccess. showNewVersion and installApkO read its mandatory flag later, so
     * the version reply must have arrived before either runs.
     */
    AppVersionB versionB;
    private void initData() {
        // Posts the app code plus the logged-in user's token and sf. The reply comes back to
        // dataSuccess tagged "AppVersion".
        String url = Define.URL + "/appcode/AppVersion.ashx";
        HttpParams params = new HttpParams();
        params.put("code", "YOUR_APP_CODE", new boolean[0]);
        params.put("token", MyApplication.getLoginUser().getToken(), new boolean[0]);
        params.put("sf", MyApplication.getLoginUser().getSf(), new boolean[0]);
        OkgoActUtils.postNormal(this, url, params, "AppVersion", true);
    }

    @Override
    public void dataSuccess(JSONObject jo, String tag) {
        // "AppVersion" is the only tag handled; replies under any other tag are ignored.
        switch (tag) {
            case "AppVersion"://版本更新
                versionB = new Gson().fromJson(jo.toString(), AppVersionB.class);
                // A user state of 2 clears the stored login, opens LoginA and finishes this
                // activity. Otherwise the local and server version names are compared as plain
                // strings, so any difference prompts an update. For example, local "1.2.0" against
                // server "1.1.9" still prompts.
                if(versionB.getData().getUserState() == 2){
                    MyApplication.clearLoginUser();
                    startActivityMethod(LoginA.class);
                    finish();
                    showToast("用户信息变更请重新登录");
                }else if(!BaseUtil.getVersionName(this).equals(versionB.getData().getNewVersion())){
                    showNewVersion();
                }
                break;
        }
    }

    private void showNewVersion() {
        // The update prompt is built only once storage permission is granted. If it is denied, the
        // denial is just logged and the user sees no prompt at all.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    Log.e("MainActivity","以获得权限"+permissions.toString());
                    View dialog = DialogUtil.dialog(MainActivity.this, R.layout.dialog_base, versionB.getData().isMandatoryupdate());
                    ((TextView) dialog.findViewById(R.id.tv_title)).setText("发现新版本");
                    ((TextView) dialog.findViewById(R.id.tv_content)).setText("更新内容：\n"+versionB.getData().getUpdateDescription());
                    ((TextView) dialog.findViewById(R.id.tv_cancel)).setText("下次再说");
                    // For a mandatory update the cancel button is hidden, which leaves confirm as
                    // the only choice.
                    dialog.findViewById(R.id.tv_cancel).setVisibility(versionB.getData().isMandatoryupdate() ? View.GONE : View.VISIBLE);
                    ((TextView) dialog.findViewById(R.id.tv_confirm)).setText("更新下载");
                    dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogUtil.dismiss());
                    dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                        // Inside a lambda, this is still MainActivity, so it satisfies the
                        // Activity parameter.
                        downloadApk(this,Define.URL + "/app/update.apk");
                        DialogUtil.dismiss();
                    });
                })
                .onDenied(permissions -> Log.e("MainActivity","未获得权限"+permissions.toString()))
                .start();

    }

    /**
     * Shows the progress dialog and downloads the APK as "cfetiku.apk" into
     * SDUtils.getDownloadPath(). The full path is formed by joining the two strings with no
     * separator added. onDownloadSuccess and onActivityResult build the same path the same way, so
     * all three must stay in step.
     */
    public void downloadApk(Activity context, String apkUrl) {
            dialogProgress.show();
            DownloadUtil.getInstance().download(apkUrl, SDUtils.getDownloadPath(), "cfetiku.apk", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    dialogProgress.dismiss();
                    Log.i("MainActivity", "恭喜你下载成功，开始安装！=="+SDUtils.getDownloadPath() +  "cfetiku.apk");
                    showToast("恭喜你下载成功，开始安装！");
                    String apkFilePath = SDUtils.getDownloadPath() +  "cfetiku.apk";
                    // Installation starts straight from the success callback, with the path
                    // rebuilt the same way the download used.
                    installApkO(MainActivity.this, apkFilePath);
                }
                @Override
                public void onDownloading(ProgressInfo progressInfo) {
                    // The percent is pushed on every progress callback, whether or not the
                    // download has finished.
                    dialogProgress.setProgress(progressInfo.getPercent());
                    if (!progressInfo.isFinish()) {
                        long speed = progressInfo.getSpeed();
                        // A positive speed is formatted by FormatUtils. Otherwise the raw number
                        // is shown, so a speed of 0 gives "(0/s)正在下载...".
                        dialogProgress.setMsg("(" + (speed > 0 ? FormatUtils.formatSize(context, speed) : speed) + "/s)正在下载...");
                    }else {
                        dialogProgress.setMsg("下载完成！");
                    }
                }
                @Override
                public void onDownloadFailed() {
                    // On failure the dialog closes and a toast tells the user; no retry is made.
                    dialogProgress.dismiss();
                    showToast("下载失败！");
                }
            });

        }

    /**
     * On Android O and above, installing needs the unknown-sources permission. With it the APK
     * installs at once. Without it a dialog offers to open the system settings page for this
     * package. Below O it installs directly.
     */
    private void installApkO(Context context, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        boolean installAllowed = getPackageManager().canRequestPackageInstalls();
        if (installAllowed) {//8.0手机以上
            Log.i("MainActivity", "8.0手机已经拥有安装未知来源应用的权限，直接安装！");
            //有安装的权限，开启安装
            BaseUtil.installApk(context, filePath);
        } else {
            //没有权限申请，尝试开启对应权限申请页面，让用户打开允许安装允许
            View dialog = DialogUtil.dialog(MainActivity.this, R.layout.dialog_base, versionB.getData().isMandatoryupdate());
            ((TextView) dialog.findViewById(R.id.tv_title)).setText("安装APK");
            ((TextView) dialog.findViewById(R.id.tv_content)).setText("安装应用需要打开安装未知来源应用权限，请去设置中开启权限");
            ((TextView) dialog.findViewById(R.id.tv_cancel)).setText("取消");
            // As in the update prompt, a mandatory update hides cancel so the user cannot skip the
            // settings step.
            dialog.findViewById(R.id.tv_cancel).setVisibility(versionB.getData().isMandatoryupdate() ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.tv_confirm)).setText("申请权限");
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogUtil.dismiss());
            dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                // Names the package whose unknown-sources setting the settings screen opens.
                Uri packageUri = Uri.parse("package:com.xy.cfetiku");
                // Request code 10086 is what onActivityResult matches on to retry the install.
                startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri),10086);
                DialogUtil.dismiss();
            });
        }
}else {
            //8.0以下系统直接安装
            BaseUtil.installApk(context, filePath);
        }
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. The retry always runs, and installApkO re-checks the
        // permission, so if it is still off the settings dialog appears again.
        if(requestCode==10086){
            //设置了安装未知应用后的回调
            Log.i("MainAvtivity","设置了安装未知应用后的回调。。。");
            String apkFilePath =SDUtils.getDownloadPath() + "cfetiku.apk";
            installApkO(this,apkFilePath);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back presses are handled entirely by OnTwoBack.
        OnTwoBack();
    }

    /**
     * Puts the title bar into the home tab's look, matching the home branch of onViewClicked: a
     * white bar, logo and right button shown, search and title hidden.
     */
    private void initView() {
        SetLightStausBarUtil.setLightStatusBar(this, true);
        rl_t.setBackgroundColor(getResources().getColor(R.color.white));
            llLogo.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            llRight.setVisibility(View.VISIBLE);

            tvTitle.setVisibility(View.GONE);

    }

    /**
     * Order follows the five tabs, home first. The order matters less than the tags matching those
     * passed to roleLoadSwitch.
     */
    private void initFragmentTag() {
        listFragmentTag.add("HomePageF");
        listFragmentTag.add("technologyPracticeF");
        listFragmentTag.add("comprehensiveKnowledgeF");
        listFragmentTag.add("cseAnalysisF");
        listFragmentTag.add("MePageF");
    }

    /**
     * First resets all five labels to the unselected colour. tabBottomColorAndDrawble then marks
     * only the chosen one, so the previous selection never stays coloured.
     */
    private void bottomSwitchSelected(LinearLayout layoutTab, TextView tvName, ImageView iconTab, int index, String str) {
        tabTvHomepage.setTextColor(getResources().getColor(R.color.bottomTextFalse));
        tabTvTechnology.setTextColor(getResources().getColor(R.color.bottomTextFalse));
        tabTvComprehensive.setTextColor(getResources().getColor(R.color.bottomTextFalse));
        tabTvCase.setTextColor(getResources().getColor(R.color.bottomTextFalse));
        tabTvMe.setTextColor(getResources().getColor(R.color.bottomTextFalse));

        // Both arrays go home, technology, knowledge, case, me, the same order as the index values
        // 0 to 4 passed by onViewClicked.
        tabBottomColorAndDrawble(layoutTab, tvName, iconTab, index,
                new int[]{R.mipmap.home_false, R.mipmap.technology_false, R.mipmap.knowledge_false, R.mipmap.case_false, R.mipmap.me_false},
                new int[]{R.mipmap.home_true, R.mipmap.technology_true, R.mipmap.knowledge_true, R.mipmap.case_true, R.mipmap.me_true}
                ,str);
    }

    private void tabBottomColorAndDrawble(LinearLayout layoutTab, TextView tvName, ImageView iconTab,
                                          int index, int[] imgFalse, int[] imgTrue,String str) {
        // All five icons are reset to their unselected image before one is highlighted.
        tabHomepageImg.setImageResource(imgFalse[0]);
        tabTechnologyImg.setImageResource(imgFalse[1]);
        tabComprehensiveImg.setImageResource(imgFalse[2]);
        tabCaseImg.setImageResource(imgFalse[3]);
        tabMeImg.setImageResource(imgFalse[4]);
        // If any of the three views is null, every icon stays unselected and no label is coloured.
        if (tvName != null && iconTab != null && layoutTab != null) {
            tvName.setTextColor(getResources().getColor(R.color.bottomTextTrue));
            // The index picks the selected image. For example, index 2 puts imgTrue[2],
            // knowledge_true, on iconTab. An index outside 0 to 4 colours the label but leaves
            // every icon unselected.
            switch (index) {
                case 0:
                    iconTab.setImageResource(imgTrue[0]);
                    break;
                case 1:
                    iconTab.setImageResource(imgTrue[1]);
                    break;
                case 2:
                    iconTab.setImageResource(imgTrue[2]);
                    break;
                case 3:
                    iconTab.setImageResource(imgTrue[3]);
                    break;
                case 4:
                    iconTab.setImageResource(imgTrue[4]);
                    break;
            }
        }
    }

    /**
     * The role key picks which of the five tag arguments is shown. A null tag or an unknown role
     * adds nothing and leaves the current fragments as they are.
     */
    private void roleLoadSwitch(String role, String homepage, String technologyPractice, String comprehensiveKnowledge, String caseAnalysis,String me) {
        switch (role) {
            case MainActivity.tabHome:
                if (homepage != null) {
                    addFragment(homepage);
                    // Only the home branch switches the status bar to light mode here. The other
                    // tabs set their status bar in onViewClicked.
                    SetLightStausBarUtil.setLightStatusBar(this, true);
                }
                break;
            case MainActivity.tabTechnology:
                if (technologyPractice != null) {
                    addFragment(technologyPractice);
                }
                break;
            case MainActivity.tabComprehensive:
                if (comprehensiveKnowledge != null) {
                    addFragment(comprehensiveKnowledge);
                }
                break;
            case MainActivity.tabCaseAnalysis:
                if (caseAnalysis != null) {
                    addFragment(caseAnalysis);
                }
                break;

            case MainActivity.tabMe:
                if (me != null) {
                    addFragment(me);
                }
                break;
        }

    }

    /**
     * Hides every added fragment, adds this tag's fragment to the container if it is not there
     * yet, then shows it. The hides are committed in their own transactions before this one.
     */
    private void addFragment(String tag) {
        hideFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        baseFragment = fragmentFactory.getFragment(tag);
        if (baseFragment != null) {
            if (!baseFragment.isAdded()) {
                transaction.add(R.id.fl_replacement_container, baseFragment, tag);
            }
        }
        transaction.show(baseFragment).commit();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment() {
        // Each added fragment is hidden in a separate transaction, including the one about to be
        // shown again; addFragment's show then makes it visible.
        for (String str : listFragmentTag) {
            if (checkIsAdded(str)) {
                baseFragment = fragmentFactory.getFragment(str);
                getSupportFragmentManager().beginTransaction().hide(baseFragment).commit();

            }
        }
    }

    private boolean checkIsAdded(String tag) {
        // Looks the fragment up through the factory, so the result depends on the factory
        // returning the instance that was added.
        return fragmentFactory.getFragment(tag).isAdded();
    }

    /**
     * Takes an index string "0" to "4", sets that tab's label text and returns the same text,
     * which is then passed on as str. For example, "3" writes "案例分析" into tabTvCase and returns
     * it. Any other string returns "" and changes no label.
     */
    private String getRoteBottonName(String tags){
        String roteName = "";
        switch (tags) {
            case "0":
                tabTvHomepage.setText("首页");
                roteName = "首页";
                break;
            case "1":
                tabTvTechnology.setText("技术实务");
                roteName = "技术实务";
                break;
            case "2":
                tabTvComprehensive.setText("综合知识");
                roteName = "综合知识";
                break;
            case "3":
                tabTvCase.setText("案例分析");
                roteName = "案例分析";
                break;
            case "4":
                tabTvMe.setText("我的");
                roteName = "我的";
                break;
        }
        return roteName;
    }

    /**
     * Each tab branch runs the same steps: highlight the tab, set the title bar colour and
     * contents, set the status bar, then show the fragment through roleLoadSwitch. The search and
     * right buttons do not change tabs.
     */
    @OnClick({R.id.layout_tab_homepage, R.id.layout_technology, R.id.layout_comprehensive, R.id.layout_case, R.id.layout_me, R.id.ll_search, R.id.ll_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.layout_tab_homepage:
                bottomSwitchSelected(layoutTabHomepage, tabTvHomepage, tabHomepageImg, 0,getRoteBottonName("0"));
                rl_t.setBackgroundColor(getResources().getColor(R.color.white));
                SetLightStausBarUtil.initStatusBar(this, R.color.white);
                rl_t.setVisibility(View.VISIBLE);

                    llLogo.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    llRight.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                roleLoadSwitch(MainActivity.tabHome, "HomePageF", "technologyPracticeF", "comprehensiveKnowledgeF", "cseAnalysisF", "MePageF");
                break;
            case R.id.layout_technology:
                bottomSwitchSelected(layoutTechnology, tabTvTechnology, tabTechnologyImg, 1,getRoteBottonName("1"));
                rl_t.setBackgroundColor( getResources().getColor(R.color.red));
                rl_t.setVisibility(View.VISIBLE);
                SetLightStausBarUtil.initStatusBar(this, R.color.red);

                    llLogo.setVisibility(View.GONE);
                    ivBack.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                    llRight.setVisibility(View.GONE);
                    tvTitle.setText("消防安全技术实务");
                    tvTitle.setVisibility(View.VISIBLE);
                roleLoadSwitch(MainActivity.tabTechnology, "HomePageF", "technologyPracticeF", "comprehensiveKnowledgeF", "cseAnalysisF", "MePageF");
                break;
            case R.id.layout_comprehensive:
                bottomSwitchSelected(layoutComprehensive, tabTvComprehensive, tabComprehensiveImg, 2,getRoteBottonName("2"));
                rl_t.setBackgroundColor( getResources().getColor(R.color.red));
                rl_t.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                SetLightStausBarUtil.initStatusBar(this, R.color.red);
                    llLogo.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                    llRight.setVisibility(View.GONE);
                    tvTitle.setText("消防安全技术综合能力");
                    tvTitle.setVisibility(View.VISIBLE);
                roleLoadSwitch(MainActivity.tabComprehensive, "HomePageF", "technologyPracticeF", "comprehensiveKnowledgeF", "cseAnalysisF", "MePageF");

                break;
            case R.id.layout_case:
                bottomSwitchSelected(layoutCase, tabTvCase, tabCaseImg, 3,getRoteBottonName("3"));
                rl_t.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                rl_t.setBackgroundColor( getResources().getColor(R.color.red));
                SetLightStausBarUtil.initStatusBar(this,R.color.red);
                    llLogo.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                    llRight.setVisibility(View.GONE);
                    tvTitle.setText("消防安全技术案例分析");
                    tvTitle.setVisibility(View.VISIBLE);
                roleLoadSwitch(MainActivity.tabCaseAnalysis, "HomePageF", "technologyPracticeF", "comprehensiveKnowledgeF", "cseAnalysisF", "MePageF");
                break;

            case R.id.layout_me:
                bottomSwitchSelected(layoutMe, tabTvMe, tabMeImg, 4,getRoteBottonName("4"));
                SetLightStausBarUtil.initStatusBar(this,R.color.red);
                // The "me" tab hides the whole title bar. Every other tab branch sets it visible
                // again, so leaving this tab brings it back.
                rl_t.setVisibility(View.GONE);
                roleLoadSwitch(MainActivity.tabMe, "HomePageF", "technologyPracticeF", "comprehensiveKnowledgeF", "cseAnalysisF", "MePageF");

                break;
            case R.id.ll_search:
                startActivityMethod(SearchA.class);
                break;
            case R.id.ll_right:
                // The right button asks for confirmation before logging out.
                View dialog = DialogUtil.dialog1(this, R.layout.dialog_base);
                ((TextView)dialog.findViewById(R.id.tv_content)).setText("是否退出账户？");
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogUtil.dismiss());
                // Confirming opens Login1A, clears the stored login, dismisses the dialog and
                // finishes this activity.
                dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    startActivityMethod(Login1A.class);
                    MyApplication.clearLoginUser();
                    DialogUtil.dismiss();
                    finish();
                });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate.
        FinishActivity.removeActivity(this);
    }

    /**
     * Left empty, so nothing extra happens when a progress dialog closes.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean flag) {

    }

    /**
     * Left empty as well, so no extra action is taken when a load fails.
     */
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean flag) {

    }
}
