/*
 * Shows one location on a Baidu map, zoomed in and centred, with a marker built from an inflated
 * view. The marker first shows the view's default head. If a picture address was passed, it is
 * loaded and the marker is rebuilt with it. The map view follows the activity's resume, pause and
 * destroy calls. The map reference is nulled on destroy so that a late picture callback does
 * nothing.
 */
package com.norvovel.cavsmart.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.utils.Glider;

/**
 * 打卡位置   Shows one location on the map, centred and marked with the person's head picture
 * (the default head until the picture has loaded).
 */
public class LocationMapActivity extends BaseActivity {

    MapView mapView;
    BaiduMap baiduMap;
    /**
     * The single position used both for centring the map and for placing the marker.
     */
    LatLng point;

    /**
     * @param latitude  latitude of the place
     * @param longitude longitude of the place
     * @param headUrl   address of the head picture used as the marker, may be empty
     */
    public static void launch(Context context, double latitude, double longitude, String headUrl) {
        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra("Latitude", latitude);
        intent.putExtra("Longitude", longitude);
        intent.putExtra("head", headUrl);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("打卡位置", R.layout.a_locationmap);
        mapView = findViewById(R.id.map_locationmap);
        baiduMap = mapView.getMap();

        // Missing extras fall back to latitude and longitude 0.
        point = new LatLng(getIntent().getDoubleExtra("Latitude", 0), getIntent().getDoubleExtra("Longitude", 0));
        // Zoom level 17 shows the close surroundings of the point.
        MapStatus.Builder build = new MapStatus.Builder().zoom(17).target(point);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(build.build()));

        // The default marker appears right away, so the place is marked while the picture is still
        // loading or if it fails.
        addMarker(null);
        String head = getIntent().getStringExtra("head");
        if (!TextUtils.isEmpty(head)) {
            Glider.loadHead(getContext(), head, bitmap -> {
                // The load may finish after onDestroy has nulled baiduMap; the check skips drawing
                // on a closed screen.
                if (baiduMap != null) addMarker(bitmap);
            });
        }
    }

    /**
     * Replaces the marker; a null bitmap keeps the marker view's default head.
     */
    private void addMarker(Bitmap head) {
        View markerView = View.inflate(getContext(), R.layout.v_marker, null);
        ImageView ivHead = markerView.findViewById(R.id.civ_marker_head);
        if (head != null && ivHead != null) {
            ivHead.setImageBitmap(head);
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markerView);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(descriptor);
        // Clearing all overlays first keeps exactly one marker when the picture replaces the
        // default one.
        baiduMap.clear();
        baiduMap.addOverlay(option);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before super and destroyed before super, so it is released while the
        // activity is still valid.
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        baiduMap = null;
        super.onDestroy();
    }
}
