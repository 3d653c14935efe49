/*
 * Search screen with a red title bar and one search box. The box's right icon clears its text, and
 * the keyboard's search action only hides the keyboard. Nothing here sends a request, so the
 * network callbacks are empty.
 */
package com.xy.cfetiku.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.common.WanEditText;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import org.json.JSONObject;

public class SearchA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.wet_search)
    WanEditText wanEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("消防题库搜索");
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        // The right-icon callback ignores the text it is given and empties the field.
        wanEditText.setRightPicOnclickListener(text -> wanEditText.setText(""));
        wanEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the search action is consumed, after hiding the keyboard. Returning false for
            // other actions leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BaseUtil.hideKeyboard(wanEditText);
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * No request is made from this screen, so this and the two callbacks below have no response to
     * handle.
     */
    @Override
    public void dataSuccess(JSONObject result, String methodName) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog customProgressDialog, String methodName, boolean code) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog customProgressDialog, String methodName, boolean code) {

    }
}
