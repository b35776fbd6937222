// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): turns a position
// into a pixel of the MapView, with the Web Mercator projection around the map's centre (zoom z
// makes the whole world 256 * 2^z dp wide).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapStatus mStatus;
    private final int mWidth;
    private final int mHeight;
    private final double mWorldSize;

    Projection(MapStatus status, int width, int height, float density) {
        mStatus = status;
        mWidth = width;
        mHeight = height;
        mWorldSize = 256 * density * Math.pow(2, status.zoom);
    }

    public Point toScreenLocation(LatLng position) {
        double x = worldX(position.longitude) - worldX(mStatus.target.longitude) + mWidth / 2.0;
        double y = worldY(position.latitude) - worldY(mStatus.target.latitude) + mHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * mWorldSize;
    }

    private double worldY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double radians = Math.toRadians(clamped);
        double mercator = Math.log(Math.tan(radians) + 1 / Math.cos(radians));
        return (1 - mercator / Math.PI) / 2 * mWorldSize;
    }
}
