package com.norvovel.cavsmart.ui.home;

import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.utils.SpManager;

/**
 * The "me" tab of the home screen: who is logged in, and to which company.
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
        tvName = view.findViewById(R.id.tv_user_name);
        tvMobile = view.findViewById(R.id.tv_user_mobile);
        tvCompany = view.findViewById(R.id.tv_user_company);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity stores the user's info each time it loads it.
        UserInfoBean user = (UserInfoBean) SpManager.getDeviceData(SpManager.USERINFO);
        tvMobile.setText(SpManager.getLoginMobile());
        if (user != null) {
            tvName.setText(user.getPerson_name());
            tvCompany.setText(user.getBusinessName());
        }
    }
}
