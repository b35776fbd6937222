/*
 * Shows on a Baidu map where members of one department punched in on one day, with the expected
 * and actual punch counts. Opening centres the map on the coordinates given to launch, takes the
 * department from the cached user info and today as the day, then requests the department list and
 * that day's punch records. Each punch record becomes a marker that carries its bean, and tapping
 * a marker opens an info window. Picking another department or day changes depId or calendar and
 * calls pushCardByDepDay again, which redraws the counts and markers.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.haibin.calendarview.Calendar;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.DepListBean;
import com.norvovel.cavsmart.bean.PushCardByDepDayBean;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarSelectDialog;
import com.norvovel.cavsmart.view.CircleImageView;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

public class DistributionMapActivity extends BaseActivity {


    @BindView(R.id.map_distribution)
    MapView mapDistribution;
    @BindView(R.id.tv_distribution_data)
    TextView tvDistributionData;
    @BindView(R.id.tv_distribution_apartment)
    TextView tvDistributionApartment;
    @BindView(R.id.tv_distribution_all)
    TextView tvDistributionAll;
    @BindView(R.id.tv_distribution_now)
    TextView tvDistributionNow;

    /**
     * Sent as dep_id. It is null when no user info is cached, and the department picker replaces
     * it.
     */
    String depId;

    BaiduMap mBaidumap;
    /**
     * Null until depList succeeds, and the department click does nothing while it is null.
     */
    DepListBean depList;

    /**
     * The day being queried: today in onCreate, then whatever the date picker returns.
     */
    Calendar calendar;




    /**
     * The centre travels as double extras, and onCreate reads them back with 0 as the default, so
     * a launch without them centres on 0,0.
     */
    public static void launch(Context context, double Latitude,double Longitude) {
        Intent intent = new Intent(context, DistributionMapActivity.class);
        intent.putExtra("Latitude",Latitude);
        intent.putExtra("Longitude",Longitude);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("打卡人员分布",R.layout.a_distributionmap);
        // Binding must come after setContentWithTitle, because the required-view lookups need the
        // inflated layout and throw without it.
        ButterKnife.bind(this);

        UserInfoBean bean = (UserInfoBean)SpManager.getDeviceData("userinfo_");
        if(bean!=null){
            depId = bean.getDep_id();
        }
        calendar = new Calendar();
        calendar.setDay(TimeFormat.getDay());
        calendar.setMonth(TimeFormat.getMonth());
        calendar.setYear(TimeFormat.getYear());
        tvDistributionData.setText(TimeFormat.getDate());


        mBaidumap = mapDistribution.getMap();

        LatLng point = new LatLng(getIntent().getDoubleExtra("Latitude",0),getIntent().getDoubleExtra("Longitude",0));

        MapStatus.Builder build = new MapStatus.Builder().zoom(15).target(point);
        mBaidumap.setMapStatus(MapStatusUpdateFactory.newMapStatus(build.build()));

        // The two requests are independent: either callback may arrive first, and each one touches
        // only its own fields and views.
        getDepList();
        pushCardByDepDay();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapDistribution.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapDistribution.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is released before the activity runs its own teardown.
        mapDistribution.onDestroy();
        super.onDestroy();
    }


    /**
     * clear() drops earlier markers and any open info window, so a new department or day never
     * stacks on the old one. A null or empty list leaves the map blank and returns before the
     * click listener is set.
     */
    private void initMarker(List<PushCardByDepDayBean.PushcardListBean> list){
        mBaidumap.clear();
        if(list == null || list.size()==0)
            return;
        for (int i = 0 ; i < list.size() ;i++){
            PushCardByDepDayBean.PushcardListBean bean = list.get(i);
            // Each record inflates its own layout, so the head set in one callback never lands on
            // another record's view before fromView turns it into an icon.
            final View[] markerView = {View.inflate(getContext(), R.layout.v_marker, null)};
            CircleImageView circleImageView = markerView[0].findViewById(R.id.civ_marker_head);

            // The head loads asynchronously from the getOSS prefix plus the record's pic path. The
            // marker is added only in success, so markers appear in load order and a record whose
            // image never arrives gets none.
            Glider.loadHead(getContext(), SpManager.getOSS()+bean.getPic(), new Glider.GlidListener() {
                @Override
                public void success(Bitmap bitmap) {
                    circleImageView.setImageBitmap(bitmap);
                    //构建Marker图标
                    BitmapDescriptor descriptor = BitmapDescriptorFactory
                            .fromView(markerView[0]);
                    //构建MarkerOption，用于在地图上添加Marker
                    Bundle bundle = new Bundle();
                    // The click listener reads the record back from this bundle key.
                    bundle.putSerializable("marker",bean);
                    OverlayOptions option = new MarkerOptions()
                            .position(new LatLng(bean.getLatitude(),bean.getLongitude()))
                            .icon(descriptor)
                            .draggable(false).extraInfo(bundle);
                    //在地图上添加Marker，并显示
                    mBaidumap.addOverlay(option);
                }
            });


        }

        // Set again on every non-empty redraw, and returning true consumes the click.
        mBaidumap.setOnMarkerClickListener(marker -> {
            ILog.d("setOnMarkerClickListener:start");
            PushCardByDepDayBean.PushcardListBean bean = (PushCardByDepDayBean.PushcardListBean) marker.getExtraInfo().getSerializable("marker");
            if(bean!=null) {
                ILog.d("setOnMarkerClickListener:"+bean.getPerson_name());
                // The info window is a white Button that shows the name, sign time and sign body
                // joined with no separator, anchored at the record's position with a y offset of
                // -100.
                Button button = new Button(getApplicationContext());
                button.setBackgroundResource(R.drawable.corner_bg_white);
                button.setPadding(12, 0, 12, 0);
                button.setText(MessageFormat.format("{0}{1}{2}",bean.getPerson_name(), bean.getCrm_attendance_sign_time(), bean.getCrm_attendance_sign_body()));
                InfoWindow mInfoWindow = new InfoWindow(button, new LatLng(bean.getLatitude(), bean.getLongitude()), -100);
                mBaidumap.showInfoWindow(mInfoWindow);
            }

            return true;
        });

    }


    /**
     * Labels the department view with the name of the entry whose dep_id equals depId. With
     * duplicates the last match wins, and with no match the label stays as it was. onFault ignores
     * errors.
     */
    private void getDepList(){
        WorkSubscribe.depList(BSubscribe.getMap(), new OnCallbackListener<DepListBean>() {
            @Override
            public void onSuccess(DepListBean bean) {
                depList = bean;
                if (depList!=null && depList.getData()!=null){
                    for (int j = 0;j<depList.getData().size();j++){
                        if(depList.getData().get(j).getDep_id().equals(depId)){
                            tvDistributionApartment.setText(depList.getData().get(j).getDep_name());
                        }
                    }
                }

            }

            @Override
            public void onFault(int err_code, String err_msg) {

            }
        });
    }

    /**
     * For count 25 the text is the two-character label, then 25, then one final character, five in
     * all. The spans cover 0–2 at 12dp, 2–4 at 24dp and 4–5 at 12dp, which enlarges only the
     * number. isSu true writes to tvDistributionAll and false writes to tvDistributionNow.
     */
    private void setTextSpan(int count,boolean isSu){
        String cst = String.valueOf(count);
        String tst = (isSu?"应到":"打卡")+cst+"人";
        Spannable span = new SpannableString(tst);
        span.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(24,true),2,cst.length()+2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(12, true), cst.length()+2, tst.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if(isSu)
            tvDistributionAll.setText(span);
        else
            tvDistributionNow.setText(span);
    }

    /**
     * Adds the day formatted from calendar's millis and depId to the base parameters. Success
     * refreshes both counts and the markers, while onFault leaves the previous ones on screen.
     */
    private void pushCardByDepDay(){
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("day", TimeFormat.getData(calendar.getTimeInMillis()));
        map.put("dep_id", depId);
        WorkSubscribe.pushCardByDepDay(map, new OnCallbackListener<PushCardByDepDayBean>() {
            @Override
            public void onSuccess(PushCardByDepDayBean bean) {
                setTextSpan(bean.getCount(),true);
                setTextSpan(bean.getPushcard_count(),false);
                initMarker(bean.getPushcard_list());
            }

            @Override
            public void onFault(int err_code, String err_msg) {

            }
        });

    }


    @OnClick({R.id.tv_distribution_apartment,R.id.tv_distribution_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_distribution_apartment:
                // Choosing an entry sets depId, refetches and relabels. The entry matching the
                // current depId is preselected before show(), and an empty depId skips that step.
                if (depList!=null){
                    CustomSelectDialog<DepListBean.DataBean> dialog = new CustomSelectDialog<>(getContext(),
                            false, "请选择部门", depList.getData(), bean -> {

                            depId = bean.getDep_id();
                            pushCardByDepDay();
                            tvDistributionApartment.setText(bean.getDep_name());

                    });
                    if(!TextUtils.isEmpty(depId)){
                        for (int j = 0;j<depList.getData().size();j++){
                            if(depId.equals(depList.getData().get(j).getDep_id())){
                                dialog.setSelected(depList.getData().get(j));
                            }
                        }
                    }
                    dialog.show();
                }

                break;
            case R.id.tv_distribution_data:
                ILog.d(calendar.getMonth()+"-月-"+calendar.getDay());
                // The picker runs from the fixed lower bound up to now and opens on the current
                // calendar. The lambda parameter shadows the field, hence the explicit
                // DistributionMapActivity.this.calendar.
                new CalendarSelectDialog(getContext(),
                        TimeFormat.getCalendar(1919,1,1),
                        TimeFormat.getNowCalendar(), calendar, calendar -> {
                    DistributionMapActivity.this.calendar = calendar;
                    tvDistributionData.setText(TimeFormat.getData(calendar.getTimeInMillis()));
                    pushCardByDepDay();
                }).show();
                break;

            default:

                break;
        }
    }
}
