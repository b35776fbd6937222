/*
 * Hosts the clock-in screen: four fragments share one container, and a bottom menu switches which
 * one is visible while updating the title, the right-hand title action and the menu highlight. The
 * settings fragment is added, and its menu item shown, only when AuthorityManager grants "20102".
 * Once both location permissions are held, either at start or after the request callback, a
 * location client is started. Each fix it reports is posted on the default EventBus as a
 * LocationEvent. selectFragment records the visible tab in position, so a repeated tap on the same
 * tab does nothing.
 */
package com.norvovel.cavsmart.ui.punch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.event.LocationEvent;
import com.norvovel.cavsmart.ui.punch.check.CheckWorkFragment;
import com.norvovel.cavsmart.ui.punch.check.StatisticsActivity;
import com.norvovel.cavsmart.ui.punch.reissue.ReissueFlowFragment;
import com.norvovel.cavsmart.ui.punch.systemsetting.SystemSettingFragment;
import com.norvovel.cavsmart.ui.workflow.buka.BukaFlowAddActivity;
import com.norvovel.cavsmart.utils.ILog;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 打卡
 * </pre>
 */
public class PunchActivity extends BaseActivity {

    @BindView(R.id.rl_punch_menu_3)
    RelativeLayout rlPunchMenu3;
    @BindView(R.id.iv_punch_menu_0)
    ImageView ivPunchMenu0;
    @BindView(R.id.tv_punch_menu_0)
    TextView tvPunchMenu0;
    @BindView(R.id.iv_punch_menu_1)
    ImageView ivPunchMenu1;
    @BindView(R.id.tv_punch_menu_1)
    TextView tvPunchMenu1;
    @BindView(R.id.iv_punch_menu_2)
    ImageView ivPunchMenu2;
    @BindView(R.id.tv_bukanum)
    TextView tvBukaNum;
    @BindView(R.id.tv_punch_menu_2)
    TextView tvPunchMenu2;
    @BindView(R.id.iv_punch_menu_3)
    ImageView ivPunchMenu3;
    @BindView(R.id.tv_punch_menu_3)
    TextView tvPunchMenu3;
    @BindView(R.id.fl_punch_frag)
    FrameLayout flPunchFrag;
    /**
     * Both permissions are requested together; their order must match the grantResults indices
     * checked in onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PunchActivity.class));
    }

    /**
     * Every fragment is created and added once in onCreate and is afterwards only hidden or shown,
     * so each keeps its state across tab switches.
     */
    PunchClorkFragment punchFragment;
    CheckWorkFragment checkFragment;
    ReissueFlowFragment reissueFragment;
    SystemSettingFragment settingFragment;

    /**
     * Index of the visible tab. It starts at -1 so that the first selectFragment(0) is not skipped
     * by the same-tab check.
     */
    public int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("打卡", R.layout.a_punch);
        ButterKnife.bind(this);
        setTextColor(tvTitleRight, R.color.theme_color);
        punchFragment = new PunchClorkFragment();
        // All fragments are added to the same container in one transaction; selectFragment then
        // hides all but one of them.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_punch_frag, punchFragment);
        ft.add(R.id.fl_punch_frag, checkFragment = new CheckWorkFragment());
        ft.add(R.id.fl_punch_frag, reissueFragment = new ReissueFlowFragment());
        // Only with this authority is the settings fragment created and its menu item made
        // visible. Otherwise settingFragment stays null and selectFragment skips it when hiding.
        if (AuthorityManager.hasAuth("20102")) {
            ft.add(R.id.fl_punch_frag, settingFragment = new SystemSettingFragment());
            rlPunchMenu3.setVisibility(View.VISIBLE);
        }
        ft.commit();
        selectFragment(0);
        getPermission();
    }

    /**
     * Starts location directly when both coarse and fine permissions are granted. Otherwise it
     * requests both with request code 3, and the permission callback starts location instead.
     */
    public void getPermission() {
        int permission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int location = ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission == PackageManager.PERMISSION_GRANTED && location == PackageManager.PERMISSION_GRANTED) {
            initLocationOption();
        } else {
            ActivityCompat.requestPermissions(getContext(), PERMISSIONS_LOCATION, 3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides the badge for null, empty or "0" counts; any other string, including non-numeric text,
     * is shown as it is.
     */
    public void setBukaNum(String bukanum) {
        if (TextUtils.isEmpty(bukanum) || "0".equals(bukanum)) {
            tvBukaNum.setVisibility(View.GONE);
        } else {
            tvBukaNum.setVisibility(View.VISIBLE);
            tvBukaNum.setText(bukanum);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission request was interrupted
        if (requestCode == 3 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            initLocationOption();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // locationClient is null when permission was never granted, so stop is called only on an
        // existing client.
        if (null != locationClient) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    public LocationClient locationClient;

    private void initLocationOption() {
        ILog.d("initLocationOption");
        // Each call builds a new client and listener and stores the client in locationClient,
        // which onDestroy stops and the attendance tab restarts.
        locationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Results come in the bd09ll coordinate type named here, so subscribers to LocationEvent
        // receive coordinates of that type.
        option.setCoorType("bd09ll");
        // A scan span of 1000 ms asks for a new fix about every second while the client runs, and
        // each fix is posted as a separate event.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        option.setIgnoreKillProcess(true);//设置stop之后不杀死进程
        option.setIsNeedLocationDescribe(true);
        //是否需要位置描述信息
        option.setIsNeedLocationPoiList(true);
        //是否需要POI信息
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @OnClick({R.id.rl_punch_menu_0, R.id.rl_punch_menu_1, R.id.rl_punch_menu_2, R.id.rl_punch_menu_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_punch_menu_0:
                selectFragment(0);
                tvTitle.setText(getResources().getString(R.string.punch_dk));
                tvTitleRight.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_punch_menu_1:
                selectFragment(1);
                tvTitle.setText(getResources().getString(R.string.punch_kq));
                tvTitleRight.setText("统计");
                tvTitleRight.setOnClickListener(v -> StatisticsActivity.launch(getContext()));
                tvTitleRight.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_punch_menu_2:
                selectFragment(2);
                tvTitle.setText(getResources().getString(R.string.punch_bksh));
                tvTitleRight.setText("新增");
                tvTitleRight.setOnClickListener(v -> BukaFlowAddActivity.launch(getContext()));
                tvTitleRight.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_punch_menu_3:
                selectFragment(3);
                tvTitle.setText(getResources().getString(R.string.punch_zdsz));
                tvTitleRight.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void selectFragment(int i) {
        // Reselecting the visible tab returns early, so the menu reset and the location restart
        // below are not repeated.
        if (position == i){
            return;
        }
        clearMenu();
        // In the checks below, every fragment except the target is hidden and null fragments are
        // skipped, so only one fragment is visible after the commit.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //隐藏其他fragment
        if (punchFragment != null && i != 0)
            ft.hide(punchFragment);
        if (checkFragment != null && i != 1)
            ft.hide(checkFragment);
        if (reissueFragment != null && i != 2)
            ft.hide(reissueFragment);
        if (settingFragment != null && i != 3)
            ft.hide(settingFragment);
        //根据index显示颜色以及布局
        switch (i) {
            case 0:
                ft.show(punchFragment);
                setTextColor(tvPunchMenu0, R.color.black2);
                ivPunchMenu0.setImageResource(R.mipmap.daka1);
                break;
            case 1:
                ft.show(checkFragment);
                // Switching to the attendance tab restarts the client if it exists; nothing
                // happens if location was never started.
                if (locationClient != null){
                    locationClient.restart();
                }
                setTextColor(tvPunchMenu1, R.color.black2);
                ivPunchMenu1.setImageResource(R.mipmap.kaoqin1);
                break;
            case 2:
                ft.show(reissueFragment);
                setTextColor(tvPunchMenu2, R.color.black2);
                ivPunchMenu2.setImageResource(R.mipmap.pukashenpi1);
                break;
            case 3:
                ft.show(settingFragment);
                setTextColor(tvPunchMenu3, R.color.black2);
                ivPunchMenu3.setImageResource(R.mipmap.zhidushezhi1);
                break;
        }
        ft.commit();
        // position is updated only after the commit, so the early-return check at the top compares
        // against the tab actually shown.
        position = i;
    }

    /**
     * Resets all four menu entries to grey text and their unselected icons; selectFragment then
     * highlights the chosen one.
     */
    private void clearMenu() {
        setTextColor(tvPunchMenu0, R.color.grey);
        setTextColor(tvPunchMenu1, R.color.grey);
        setTextColor(tvPunchMenu2, R.color.grey);
        setTextColor(tvPunchMenu3, R.color.grey);
        ivPunchMenu0.setImageResource(R.mipmap.daka2);
        ivPunchMenu1.setImageResource(R.mipmap.kaoqin2);
        ivPunchMenu2.setImageResource(R.mipmap.pukashenpi2);
        ivPunchMenu3.setImageResource(R.mipmap.zhidushezhi2);
    }

    /**
     * Static listener with no reference to the activity; it passes each fix on through EventBus,
     * so subscribers do not need access to the client.
     */
    public static class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Values are read from each fix, and then the whole BDLocation is wrapped in a
            // LocationEvent and posted on the default EventBus.
            String address = location.getAddrStr();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String coorType = location.getCoorType();
            int locType = location.getLocType();

            //将定位结果通过EventBus发出
            EventBus.getDefault().post(new LocationEvent(location));
        }
    }
}
