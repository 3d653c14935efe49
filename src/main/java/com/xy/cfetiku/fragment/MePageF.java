package com.xy.cfetiku.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.activity.LoginRecordA;
import com.xy.cfetiku.activity.MeOrderA;
import com.xy.cfetiku.activity.MembersMessageA;
import com.xy.cfetiku.activity.OnlinePayA;
import com.xy.cfetiku.base.BaseFragment;

/**
 * 我的 tab: the signed-in user with login records, member messages, orders and payment.
 */
public class MePageF extends BaseFragment {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvUserName.setText(MyApplication.getLoginUser().getUsername());
    }

    @OnClick({R.id.tv_login_record, R.id.tv_members_message, R.id.tv_me_order, R.id.tv_online_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_record: //登录记录
                startActivityMethod(LoginRecordA.class);
                break;
            case R.id.tv_members_message: //会员消息
                startActivityMethod(MembersMessageA.class);
                break;
            case R.id.tv_me_order: //订单记录
                startActivityMethod(MeOrderA.class);
                break;
            case R.id.tv_online_pay: //在线付款
                startActivityMethod(OnlinePayA.class);
                break;
        }
    }
}
