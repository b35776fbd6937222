/*
 * Car-management hub screen. onCreate shows or hides the analysis entry depending on permission
 * "24". Each onResume refreshes three badges from two requests: tvNum0 shows the car count from
 * notreadcount. tvNum1 and tvNum2 take the counts of countMyApproveNum entries whose onlyone is
 * "19" or "17", the same codes passed to FlowListActivity for the use-apply and expense entries.
 * Clicks route to the flow lists, the analysis screen or the car info list.
 */
package com.norvovel.cavsmart.ui.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.CountNoreadBean;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.ui.workflow.base.FlowListActivity;

public class CarManageActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, CarManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * The analysis label and the view bound next to it are shown or hidden together.
     */
    @BindView(R.id.tv_carmanage_analysis)
    TextView tvCarmanageAnalysis;
    @BindView(R.id.tv_num0)
    TextView tvNum0;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.view_carmanage_analysis)
    View viewCarmanageAnalysis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("车辆管理", R.layout.a_carmanage);
        ButterKnife.bind(this);
        if (AuthorityManager.hasAuth("24")) {
            tvCarmanageAnalysis.setVisibility(View.VISIBLE);
            viewCarmanageAnalysis.setVisibility(View.VISIBLE);
        } else {
            tvCarmanageAnalysis.setVisibility(View.GONE);
            viewCarmanageAnalysis.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so badge counts pick up changes made in the screens
        // it launches.
        getIconNum();
        super.onResume();
    }

    private void getIconNum() {
        // Each request gets its own map from BSubscribe.getMap.
        CommonSubscribe.notreadcount(BSubscribe.getMap(), new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean bean) {
                // A count of zero or less hides the badge rather than showing "0".
                if (bean.getCarcount() > 0) {
                    tvNum0.setText(bean.getCarcount() + "");
                    tvNum0.setVisibility(View.VISIBLE);
                } else {
                    tvNum0.setVisibility(View.GONE);
                }

            }

            // Failures are ignored, so the badge keeps whatever it showed before.
            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
        CommonSubscribe.countMyApproveNum(BSubscribe.getMap(), new OnCallbackListener<CountNoreadBean>() {
            @Override
            public void onSuccess(CountNoreadBean bean) {
                // Both badges are hidden first, so a code missing from the list leaves its badge
                // hidden; for example, a list of ("19", 3) and ("17", 0) shows tvNum1 as "3" and
                // hides tvNum2.
                tvNum1.setVisibility(View.GONE);
                tvNum2.setVisibility(View.GONE);
                if (bean.getCountList() != null) {
                    // If a code appears more than once, the later entry overwrites the earlier
                    // one.
                    for (int i = 0; i < bean.getCountList().size(); i++) {
                        if (bean.getCountList().get(i).getOnlyone().equals("19")) {
                            int num = bean.getCountList().get(i).getALl();
                            if (num > 0) {
                                tvNum1.setText(num + "");
                                tvNum1.setVisibility(View.VISIBLE);
                            } else {
                                tvNum1.setVisibility(View.GONE);
                            }
                        }
                        if (bean.getCountList().get(i).getOnlyone().equals("17")) {
                            int num = bean.getCountList().get(i).getALl();
                            if (num > 0) {
                                tvNum2.setText(num + "");
                                tvNum2.setVisibility(View.VISIBLE);
                            } else {
                                tvNum2.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }

            // Failures are ignored, and both badges keep their previous state.
            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });


    }

    /**
     * The analysis entry can only be clicked while onCreate has left it visible, which requires
     * permission "24".
     */
    @OnClick({R.id.tv_carmanage_account, R.id.tv_carmanage_analysis, R.id.tv_carmanage_useapply, R.id.tv_carmanage_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_carmanage_account:
                FlowListActivity.launch(getContext(), "17", "费用报销");
                break;
            case R.id.tv_carmanage_analysis:
                CarAnalysisActivity.start(getContext());
                break;
            case R.id.tv_carmanage_useapply:
                FlowListActivity.launch(getContext(), "19", "用车申请");
                break;
            case R.id.tv_carmanage_info:
                CarInfoActivity.start(getContext());
                break;
        }
    }
}
