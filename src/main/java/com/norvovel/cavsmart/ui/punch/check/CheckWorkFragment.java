/*
 * Hosts the check-in screen: a map that follows the user's live position under a marker drawn from
 * their avatar, and a three-tab pager whose pages each list check-in records for one range.
 * Position fixes arrive as EventBus LocationEvents and are pushed into the map's location layer.
 * The map's lifecycle is forwarded from onResume, onPause and onDestroy. Tab labels and the pager
 * stay in sync both ways: tapping a label moves the pager, and every page selection restyles the
 * labels through changeBarColor. The distribution button reads the position the map currently
 * holds, so it needs the map to have location data.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.event.LocationEvent;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckWorkFragment extends BaseFragment {
    /**
     * Page size shared by every sub-page request; CheckWorkSubFragment also uses it to tell when
     * it has reached the last page.
     */
    public static final int PAGESIZE = 10;

    @BindView(R.id.map_punchcheck)
    MapView mapPunchcheck;
    @BindView(R.id.tv_punchcheck_all)
    TextView tvPunchcheckAll;
    @BindView(R.id.view_punchcheck_all)
    View viewPunchcheckAll;
    @BindView(R.id.tv_punchcheck_apartment)
    TextView tvPunchcheckApartment;
    @BindView(R.id.view_punchcheck_apartment)
    View viewPunchcheckApartment;
    @BindView(R.id.tv_punchcheck_mine)
    TextView tvPunchcheckMine;
    @BindView(R.id.view_punchcheck_mine)
    View viewPunchcheckMine;
    @BindView(R.id.vp_punchcheck)
    ViewPager vpPunchcheck;

    List<Fragment> fragments;
    BaiduMap mBaiduMap;

    @Override
    protected int getLayoutId() {
        return R.layout.f_punch_check;
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a repeated initView from registering this fragment twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        //地图设置
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(15.0f);
        mBaiduMap = mapPunchcheck.getMap();
        //实现浮标
        View marker = View.inflate(getContext(), R.layout.v_marker, null);
        CircleImageView civ = marker.findViewById(R.id.civ_marker_head);
        // All steps that turn on the my-location layer wait for the avatar bitmap, because
        // fromView snapshots the marker view into a descriptor and the view must already show the
        // picture. The layer is only enabled inside this callback.
        Glider.loadHead(getContext(), SpManager.getHead(), bitmap -> {
            civ.setImageBitmap(bitmap);
            // FOLLOWING mode keeps the map centred on each new fix, and the false argument turns
            // off direction display.
            MyLocationConfiguration mCurrentConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, BitmapDescriptorFactory.fromView(marker));
            mBaiduMap.setMyLocationConfiguration(mCurrentConfiguration);
            mapPunchcheck.showZoomControls(false);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            mBaiduMap.setMyLocationEnabled(true);
        });
        fragments = new ArrayList<>();
        // Three pages are built, one per tab. The index goes in as a string argument, which
        // CheckWorkSubFragment maps from 0, 1 and 2 to rangeType 1, 3 and 2.
        for (int i = 0; i < 3; i++) {
            CheckWorkSubFragment checkPunchSubFragment = new CheckWorkSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("position", "" + i);
            checkPunchSubFragment.setArguments(bundle);
            fragments.add(checkPunchSubFragment);
        }
        vpPunchcheck.setAdapter(new CheckWorkViewPagerAdapter(getChildFragmentManager(), fragments));
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // destroy a list and force a reload.
        vpPunchcheck.setOffscreenPageLimit(3);
        vpPunchcheck.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeBarColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // onPageSelected does not fire for the initial page, so the first tab is styled here by
        // hand.
        changeBarColor(0);
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the event even when it is posted from
     * that thread, so the map is only touched from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLocationChange(LocationEvent event) {
        // mapPunchcheck is nulled in onDestroy, so events still queued after teardown are dropped
        // here.
        if (event.getLocation() == null || mapPunchcheck == null)
            return;
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(event.getLocation().getRadius())
                .latitude(event.getLocation().getLatitude())
                .longitude(event.getLocation().getLongitude())
                .build();
        mapPunchcheck.getMap().setMyLocationData(locData);
    }

    @Override
    public void onResume() {
        // MapView expects its host to forward resume and pause, and both calls are made before the
        // superclass call.
        mapPunchcheck.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapPunchcheck.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no further LocationEvent reaches a map that is about to be
        // destroyed.
        EventBus.getDefault().unregister(this);
        mBaiduMap.setMyLocationEnabled(false);
        if (mapPunchcheck != null) {
            mapPunchcheck.onDestroy();
            mapPunchcheck = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_punchcheck_all, R.id.tv_punchcheck_apartment, R.id.tv_punchcheck_mine, R.id.tv_punchcheck_distribution})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_punchcheck_all:
                vpPunchcheck.setCurrentItem(0);
                break;
            case R.id.tv_punchcheck_apartment:
                vpPunchcheck.setCurrentItem(1);
                break;
            case R.id.tv_punchcheck_mine:
                vpPunchcheck.setCurrentItem(2);
                break;
            case R.id.tv_punchcheck_distribution:
                // Without a map or a stored fix there is no starting point, so a toast asks for
                // location permission instead of launching.
                if (mapPunchcheck.getMap() == null || mapPunchcheck.getMap().getLocationData() == null) {
                    IToast.show("请获取位置权限");
                    break;
                }
                DistributionMapActivity.launch(getContext(),mapPunchcheck.getMap().getLocationData().latitude,mapPunchcheck.getMap().getLocationData().longitude);
                break;
        }
    }

    //改变标识位
    private void changeBarColor(int position) {
        // Every label is reset to grey, size 16 and not bold, with its underline hidden. The
        // chosen label is then raised to black, size 18 and bold, with its underline shown. An
        // index outside 0 to 2 leaves all three reset.
        tvPunchcheckAll.setTextColor(getResources().getColor(R.color.grey));
        tvPunchcheckApartment.setTextColor(getResources().getColor(R.color.grey));
        tvPunchcheckMine.setTextColor(getResources().getColor(R.color.grey));
        viewPunchcheckAll.setVisibility(View.INVISIBLE);
        viewPunchcheckApartment.setVisibility(View.INVISIBLE);
        viewPunchcheckMine.setVisibility(View.INVISIBLE);
        tvPunchcheckAll.setTextSize(16);
        tvPunchcheckAll.getPaint().setFakeBoldText(false);
        tvPunchcheckApartment.setTextSize(16);
        tvPunchcheckApartment.getPaint().setFakeBoldText(false);
        tvPunchcheckMine.setTextSize(16);
        tvPunchcheckMine.getPaint().setFakeBoldText(false);
        switch (position) {
            case 0:
                tvPunchcheckAll.setTextColor(getResources().getColor(R.color.black));
                viewPunchcheckAll.setVisibility(View.VISIBLE);
                tvPunchcheckAll.setTextSize(18);
                tvPunchcheckAll.getPaint().setFakeBoldText(true);
                break;
            case 1:
                tvPunchcheckApartment.setTextColor(getResources().getColor(R.color.black));
                viewPunchcheckApartment.setVisibility(View.VISIBLE);
                tvPunchcheckApartment.setTextSize(18);
                tvPunchcheckApartment.getPaint().setFakeBoldText(true);
                break;
            case 2:
                tvPunchcheckMine.setTextColor(getResources().getColor(R.color.black));
                viewPunchcheckMine.setVisibility(View.VISIBLE);
                tvPunchcheckMine.setTextSize(18);
                tvPunchcheckMine.getPaint().setFakeBoldText(true);
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by index. FragmentPagerAdapter reuses a fragment it already
     * added for a position, so getItem is only asked for a page the first time it is needed.
     */
    static class CheckWorkViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public CheckWorkViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
