/*
 * Shows the work home screen: three fixed icon grids whose lists come from BC, and a workflow grid
 * built from a server response. Each onResume and each pull-to-refresh calls getFlowWork. It
 * zeroes badge counts and sends three independent requests; their callbacks write counts into list
 * entries at fixed positions, redraw the grids and add up totals in bottomNum for the MainActivity
 * bottom badge. A scan button checks the camera permission, opens CaptureActivity, and sends a
 * scanned login code to the server.
 */
package com.norvovel.cavsmart.ui.home.work;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CountNoreadBean;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.bean.FlowWorkBean;
import com.norvovel.cavsmart.bean.IconInfoBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.zxing.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class WorkFragment extends BaseFragment {

    @BindView(R.id.recyler_menu_home_main)
    RecyclerView recylerMenuHomeMain;
    @BindView(R.id.recyler_menu_home_second)
    RecyclerView recylerMenuHomeSecond;
    @BindView(R.id.ll_menu_home_finance)
    LinearLayout llMenuHomeFinance;
    @BindView(R.id.recyler_menu_home_finance)
    RecyclerView recylerMenuHomeFinance;
    @BindView(R.id.recyler_menu_home_workflow)
    RecyclerView recylerMenuHomeWorkflow;
    @BindView(R.id.refresh_home_work)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_menu_home_workflow)
    LinearLayout llMenuHomeWorkflow;

    /**
     * These lists are shared with the adapters below and changed in place by the request
     * callbacks, so their order decides which entry each count lands on.
     */
    List<IconInfoBean> mainList;
    List<IconInfoBean> secondList;
    List<IconInfoBean> financeList;
    IconRecylerAdapter mainAdapter;
    IconRecylerAdapter secondAdapter;
    IconRecylerAdapter financeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.f_main_work;
    }

    @Override
    protected void initView(View view) {

        mainList = BC.getMainIconInfo();
        secondList = BC.getSecondIconInfo();

        financeList = BC.getFinanceIconInfo();

        mainAdapter = new IconRecylerAdapter(mainList, false);
        secondAdapter = new IconRecylerAdapter(secondList, false);
        financeAdapter = new IconRecylerAdapter(financeList, false);

        // All four grids use four columns.
        recylerMenuHomeMain.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recylerMenuHomeMain.setAdapter(mainAdapter);

        recylerMenuHomeSecond.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recylerMenuHomeSecond.setAdapter(secondAdapter);

        recylerMenuHomeFinance.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recylerMenuHomeFinance.setAdapter(financeAdapter);

        // The workflow grid gets no adapter here; getFlowWork sets a new one each time the server
        // returns flows.
        recylerMenuHomeWorkflow.setLayoutManager(new GridLayoutManager(getContext(), 4));

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // A pull reruns the same requests as onResume; only the flow request's callbacks end the
        // refresh spinner.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getFlowWork();
        });

        // With nested scrolling off, the workflow grid does not scroll by itself inside the
        // refresh layout; setHasFixedSize tells RecyclerView that adapter changes do not alter the
        // grid's own size.
        recylerMenuHomeWorkflow.setNestedScrollingEnabled(false);
        recylerMenuHomeWorkflow.setHasFixedSize(true);
        recylerMenuHomeWorkflow.setFocusable(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched again every time the fragment returns to the front, so the badges
        // show changes made while another screen was open.
        getFlowWork();
    }

    private void getFlowWork() {

        // Counts are zeroed first so that an entry absent from the new response does not keep its
        // old badge. The finance list is not cleared here; its entry is only overwritten when code
        // 20 arrives.
        if (mainList != null) {
            for (int i = 0; i < mainList.size(); i++) {
                mainList.get(i).clearNum();
            }
        }

        if (secondList != null) {
            for (int i = 0; i < secondList.size(); i++) {
                secondList.get(i).clearNum();
            }
        }

        // The three requests run independently and may finish in any order. Each success writes
        // only its own part of bottomNum, and the total is pushed to the activity after each one.
        CommonSubscribe.getFlowWork(BSubscribe.getMap(), new OnCallbackListener<FlowWorkBean>() {
            @Override
            public void onSuccess(FlowWorkBean response) {

                refreshLayout.finishRefresh();
                // A null or empty flow list hides the whole workflow section; otherwise a fresh
                // flow-mode adapter is built from the response through BC.getWordflowIconInfo.
                if (response.getFlowList() != null && response.getFlowList().size() > 0) {
                    llMenuHomeWorkflow.setVisibility(View.VISIBLE);
                    recylerMenuHomeWorkflow.setAdapter(new IconRecylerAdapter(BC.getWordflowIconInfo(response), true));
                } else {
                    llMenuHomeWorkflow.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFault(int error, String message) {
                llMenuHomeWorkflow.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                IToast.show(message);
            }
        });


        CommonSubscribe.notreadcount(BSubscribe.getMap(), new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean response) {
                // Positions are fixed: main index 1 takes the work log count, second index 2 the
                // unread count, and second index 1 the car count through setTemp3. Both lists must
                // hold enough entries, or get throws IndexOutOfBoundsException.
                mainList.get(1).setStepcount(response.getWorklogcount());
                secondList.get(2).setStepcount(response.getNotreadcount());

                // When AuthorityManager.hasAuth("11") is true the exam count goes to index 6,
                // otherwise to index 5, so the second list's order must shift by one under that
                // authority.
                boolean hasd = AuthorityManager.hasAuth("11");
                secondList.get(hasd ? 6 : 5).setStepcount(response.getExamcount());
                secondList.get(1).setTemp3(response.getCarcount());
                mainAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();

                // For example, work log 2, unread 3, exam 0 and car 1 give other = 6, which is
                // added to the current flow total.
                bottomNum.other = response.getWorklogcount() +
                        response.getNotreadcount() +
                        response.getExamcount() +
                        response.getCarcount();
                // getActivity returns null if the fragment was detached before the response
                // arrived, and then the badge update is skipped; the cast requires the host to be
                // MainActivity.
                MainActivity activity = ((MainActivity) getActivity());
                if (activity != null) {
                    activity.setOneBottomNum(bottomNum.getTotol());
                }
            }

            @Override
            public void onFault(int error, String message) {
            }
        });

        CommonSubscribe.countMyApproveNum(BSubscribe.getMap(), new OnCallbackListener<CountNoreadBean>() {
            @Override
            public void onSuccess(CountNoreadBean response) {
                // flow is reset before summing, so a refresh replaces the earlier total instead of
                // adding to it.
                bottomNum.flow = 0;

                if (response.getCountList() != null) {
                    for (int i = 0; i < response.getCountList().size(); i++) {

                        // Every entry counts toward flow whatever its id; only the ids checked
                        // below also set a badge. For example, entries 16 with 3 and 14 with 2
                        // give flow 5, a count of 3 at main index 0 and a count of 2 at main index
                        // 2.
                        bottomNum.flow += response.getCountList().get(i).getALl();

                        // getOnlyone must not be null here, because equals is called on it.
                        if (response.getCountList().get(i).getOnlyone().equals("16")) {
                            mainList.get(0).setStepcount(response.getCountList().get(i).getALl());
                        }
                        if (response.getCountList().get(i).getOnlyone().equals("14")) {
                            mainList.get(2).setStepcount(response.getCountList().get(i).getALl());
                        }
                        if (response.getCountList().get(i).getOnlyone().equals("15")) {
                            mainList.get(3).setStepcount(response.getCountList().get(i).getALl());
                        }
                        if (response.getCountList().get(i).getOnlyone().equals("19")) {
                            // Codes 19 and 17 both land on second index 1 as separate temp values,
                            // next to the car count that the unread request sets there.
                            secondList.get(1).setTempOne(response.getCountList().get(i).getALl());
                        }
                        if (response.getCountList().get(i).getOnlyone().equals("17")) {
                            secondList.get(1).setTempTwo(response.getCountList().get(i).getALl());
                        }
                        if (response.getCountList().get(i).getOnlyone().equals("20")) {
                            // Code 20 is the only count written to the finance grid, at index 0.
                            financeList.get(0).setStepcount(response.getCountList().get(i).getALl());
                        }
                    }
                }

                MainActivity activity = ((MainActivity) getActivity());
                if (activity != null) {
                    activity.setOneBottomNum(bottomNum.getTotol());
                }

                // All three grids redraw, since this response can touch each of them.
                secondAdapter.notifyDataSetChanged();
                mainAdapter.notifyDataSetChanged();
                financeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(int error, String message) {

            }
        });
    }

    @OnClick(R.id.iv_menu_home_scanning)
    public void onViewClicked() {
        // Above API 22, CAMERA is a runtime permission that must be granted before the scanner
        // opens; older versions grant it at install.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is used both for the permission and for the scan result;
                // onRequestPermissionsResult opens the scanner once the permission is granted.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), 1);
            }
        } else {
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), 1);
            } else {
                IToast.show("请打开相机权限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, missing extras and result types other than 1 are ignored without any
        // message.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                ILog.d(result);

                // The PC login code carries a marker and the session uuid after ",uuid="
                if (result != null && result.contains("scanCodeLoginCheck=rhkj666") && result.contains(",uuid=")) {
                    // split keeps what follows the first ",uuid=" up to any second one, so a
                    // result ending in ",uuid=abc" sends abc.
                    getScan(result.split(",uuid=")[1]);
                } else {
                    IToast.show("请将好用ERP PC端登录码置于扫描框内");
                }

            }
        }
    }

    /**
     * Sends the scanned uuid in the request map from BSubscribe.getMap; the user is told only of
     * success or of the server's failure message.
     */
    void getScan(String code) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("uuid", code);

        WorkSubscribe.scanCodeLoginCheck(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show("登录成功");
            }

            @Override
            public void onFault(int error, String message) {
                IToast.show(message);
            }
        });
    }

    /**
     * Created with the fragment, so both totals start at 0 before any request returns.
     */
    BottomNum bottomNum = new BottomNum();

    /**
     * Splits the bottom badge into flow, set from the approval counts, and other, set from the
     * unread counts, so each request can replace its own part without clearing the other.
     */
    public static class BottomNum {
        public int flow;
        public int other;

        /**
         * Sums both parts; for example, flow 5 and other 6 give 11.
         */
        public int getTotol() {
            return flow + other;
        }
    }

}
