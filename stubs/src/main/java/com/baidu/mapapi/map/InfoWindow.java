// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): a view shown on
// the map at a position, yOffset pixels down from it (negative: up).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    private final View mView;
    private final LatLng mPosition;
    private final int mYOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        mView = view;
        mPosition = position;
        mYOffset = yOffset;
    }

    View getView() {
        return mView;
    }

    LatLng getPosition() {
        return mPosition;
    }

    int getYOffset() {
        return mYOffset;
    }
}
