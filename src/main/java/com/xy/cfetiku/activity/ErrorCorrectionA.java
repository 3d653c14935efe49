/*
 * Shows a screen for reporting a fault in one question. The question's id arrives as the intent
 * extra tid. The user picks one or more fault types in a three-column grid and types a
 * description. The type names come from MyApplication.publicClass.getJiucuo(), and each becomes an
 * ErrorCorrectionB row whose selected flag the checkbox listeners keep in step. Submitting checks
 * the selection first, then the text. It posts token, tid, the comma-joined types and the trimmed
 * text under the tag jiucuo. When the reply reaches dataSuccess with that tag, the server message
 * is shown and the screen closes.
 */
package com.xy.cfetiku.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.base.XrvAdapter;
import com.xy.cfetiku.base.XrvViewHolder;
import com.xy.cfetiku.bean.ErrorCorrectionB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.MyCustomCheckbox;
import com.xy.cfetiku.common.RecyclerItemDecoration;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorCorrectionA extends BaseActivity {
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * One entry per fault type, in the order getJiucuo returns them. The adapter reads it and
     * check scans it.
     */
    List<ErrorCorrectionB> list = new ArrayList<>();

    /**
     * Created once in initAdapter; the null check keeps a second call from replacing it.
     */
    XrvAdapter adapter;

    @BindView(R.id.et_error_correction_content)
    EditText etContent;

    @BindView(R.id.xrv_error_type)
    XRecyclerView xRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_correction);
        // Fills the @BindView fields and hooks the @OnClick method through ButterKnife. It must
        // follow setContentView, or the ids are not found.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Logs the tid extra, which is -1 when the intent carries none; submit sends the same
        // default.
        Log.i("ErrorCorrectionA", getIntent().getIntExtra("tid", -1) + "");
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(ErrorCorrectionA.this, R.color.red);
        tvTitle.setText("错题纠错");

        // Three columns, so seven fault types, for example, take three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Pull to refresh and load more are turned off, because the list is filled once from local
        // data.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.addItemDecoration(new RecyclerItemDecoration(20, 20));

        // All types start unselected.
        for (int i = 0; i < MyApplication.publicClass.getJiucuo().size(); i++) {
            // Copies the type names into beans here, since the adapter binds against the list and
            // not against getJiucuo directly.
            list.add(new ErrorCorrectionB(MyApplication.publicClass.getJiucuo().get(i), false));
        }

        initAdapter();
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_error_correction_rv, this, list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // The real binding is done here rather than in bind. The lambda captures this
                    // row's position, so toggling the box updates that row's bean.
                    XrvViewHolder viewHolder = (XrvViewHolder) holder;
                    ((MyCustomCheckbox) viewHolder.getView(R.id.cb_err_correction)).setText(ErrorCorrectionA.this.list.get(position).getContent());
                    ((MyCustomCheckbox) viewHolder.getView(R.id.cb_err_correction)).setOnCheckedChangeListener((buttonView, isChecked) -> ErrorCorrectionA.this.list.get(position).setSelected(isChecked));
                    // A recycled box shows this row's tick, set after its listener points at this row.
                    ((MyCustomCheckbox) viewHolder.getView(R.id.cb_err_correction)).setChecked(ErrorCorrectionA.this.list.get(position).isSelected());
                }
            };
        }

        // Setting the adapter after the list is filled means the first layout already shows every
        // type.
        xRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_error_submit})
    public void onClick(View v) {
        // The same method serves the back arrow and the submit button, told apart by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_error_submit:
                check();
                break;
        }
    }

    private void check() {
        boolean anySelected = false;

        // Each selected type is followed by a comma, so picking A and B yields "A,B," with a
        // trailing comma.
        StringBuffer stringBuffer = new StringBuffer();
        for (ErrorCorrectionB bean : list) {
            if (bean.isSelected()) {
                anySelected = true;
                stringBuffer.append(bean.getContent());
                stringBuffer.append(",");
            }
        }

        // The type check comes first, so with nothing ticked the user sees the type prompt even
        // when the text is also empty.
        if (!anySelected) {
            showToast("请选择您的纠错类型");
            return;
        }

        // Text made only of spaces counts as empty, because it is trimmed before the test.
        if (etContent.getText().toString().trim().isEmpty()) {
            showToast("请输入纠错内容");
            return;
        }

        submit(stringBuffer);
    }

    /**
     * 提交错题纠错信息
     */
    private void submit(StringBuffer stringBuffer) {
        String url = Define.URL + "/appcode/jiucuo.ashx";

        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        // Falls back to -1 when the intent carries no tid.
        params.put("tid", getIntent().getIntExtra("tid", -1));
        params.put("type", stringBuffer.toString());
        params.put("content", etContent.getText().toString().trim());
        // The tag jiucuo passed here is the one dataSuccess matches on when the reply arrives.
        OkgoActUtils.postNormal(this, url, params, "jiucuo", true);
    }

    @Override
    public void dataSuccess(JSONObject object, String tag) {
        // Only the jiucuo tag is handled; any other tag falls through without effect.
        switch (tag) {
            case "jiucuo":
                try {
                    // If the reply has no message field, getString throws before finish, so the
                    // screen stays open and the error is only printed.
                    showToast(object.getString("message"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
