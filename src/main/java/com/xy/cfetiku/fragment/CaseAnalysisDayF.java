/*
 * Shows one case-analysis question that arrives as a serialized bean in the fragment arguments:
 * its number, its HTML body with inline images, a saved font size and the current theme colours.
 * Views are bound in onCreateView, and initView runs from onViewCreated, so every bound field is
 * set before it is used. The collection icon posts the question's tid with the login token, and
 * the reply comes back through dataSuccess under the tag "AddShouCang", which swaps the icon. The
 * error-correction icon opens ErrorCorrectionA with the same tid.
 */
package com.xy.cfetiku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.activity.ErrorCorrectionA;
import com.xy.cfetiku.base.BaseFragment;
import com.xy.cfetiku.bean.CaseAnalysisB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.ThemeManager;
import com.xy.cfetiku.net.OkgoFrgUtils;
import com.xy.cfetiku.util.ImageGetterUtils;
import com.xy.cfetiku.util.SPUtils;

import org.json.JSONObject;

public class CaseAnalysisDayF extends BaseFragment {

    @BindView(R.id.sv_day_practice)
    public ScrollView svDayPractice;
    @BindView(R.id.tv_tno)
    TextView tvTno;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.et_answer)
    public EditText etAnswer;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_error_correction)
    ImageView ivErrorCorrection;

    /**
     * Set once in initView from the arguments, and read by onClick for the tid that both icons act
     * on.
     */
    CaseAnalysisB.DataBean.DataListBean currentBean;

    Bundle bundle;

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    @Override
    protected void onHidden() {
        super.onHidden();
    }

    /**
     * Needs arguments to have been set; Bundle.getInt gives 0 when "index" is absent.
     */
    public int getIndex() {
        return getArguments().getInt("index");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        bundle = getArguments();
        // Needs a bean stored under "caseAnalysisB"; if the key is missing the cast yields null
        // and the next line throws.
        currentBean= (CaseAnalysisB.DataBean.DataListBean) bundle.getSerializable("caseAnalysisB");


        tvTno.setText(currentBean.getTno());

        // The saved index picks an entry of Define.FOUNT_SIZE, with 1 as the default when nothing
        // is stored, so any stored value must stay inside that array's bounds.
        tvContent.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)]);
        // The image getter loads each <img> source into tvContent; with a null tag handler, tags
        // that Html does not know are dropped.
        tvContent.setText(Html.fromHtml(currentBean.getTcontent(), new ImageGetterUtils.MyImageGetter(MyApplication.mContext, tvContent), null));

        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Runs after binding, because setTheme writes to four bound views.
        setTheme();


    }

    //更换主题
    private void setTheme() {
        // Each colour is resolved through ThemeManager, which maps the base colour resource to the
        // one for the current theme before it is turned into a colour value.
        tv1.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tv2.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        svDayPractice.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.bgColor)));

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view; binding here
        // fills the fields that onViewCreated then uses.
        View inflate = inflater.inflate(R.layout.fragment_case_analysis_day, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;

    }


    @OnClick({R.id.iv_collection, R.id.iv_error_correction})
    public void onClick(View view) {

        Intent intent;
        switch (view.getId()) {

            case R.id.iv_collection:
                addCollection(currentBean.getTid());
                break;
            case R.id.iv_error_correction:
                // The intent is built on the application context but launched through the host
                // activity.
                intent = new Intent(MyApplication.mContext, ErrorCorrectionA.class);
                intent.putExtra("tid", currentBean.getTid());
                getActivity().startActivity(intent);
                break;
        }
    }


    private void addCollection(int tid) {
        // The fixed tag "AddShouCang" routes the server reply to the matching case in dataSuccess.
        String urlPath = Define.URL + "/appcode/AddShouCang.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("tid", tid);

        OkgoFrgUtils.postNormal(this, urlPath, httpParams, "AddShouCang", true);

    }


    @Override
    public void dataSuccess(JSONObject response, String Tag, String page, boolean flag) {
        // The base handling runs first, and only the collection reply is handled here; other tags
        // fall through unchanged.
        super.dataSuccess(response, Tag, page, flag);
        switch (Tag) {
            case "AddShouCang":
                ivCollection.setImageDrawable(getResources().getDrawable(R.mipmap.shoucang_false));
                break;
        }
    }
}
