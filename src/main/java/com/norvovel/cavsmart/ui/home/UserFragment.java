package com.norvovel.cavsmart.ui.home;

import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.bean.event.UserInfoEvent;
import com.norvovel.cavsmart.utils.SpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "me" tab of the home screen: who is logged in, and to which company. MainActivity loads the
 * user's information on every resume and posts it as UserInfoEvent.
 */
public class UserFragment extends BaseFragment {
    private TextView tvName;
    private TextView tvMobile;
    private TextView tvCompany;

    @Override
    protected int getLayoutId() {
        return R.layout.f_main_user;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        tvName = view.findViewById(R.id.tv_user_name);
        tvMobile = view.findViewById(R.id.tv_user_mobile);
        tvCompany = view.findViewById(R.id.tv_user_company);
        tvName.setText(SpManager.getName());
        tvMobile.setText(SpManager.getLoginMobile());
        tvCompany.setText(SpManager.getBName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUser(UserInfoEvent event) {
        UserInfoBean user = event.getUserInfoBean();
        tvName.setText(user.getPerson_name());
        tvMobile.setText(user.getMobiletelephone());
        tvCompany.setText(user.getBusinessName());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
