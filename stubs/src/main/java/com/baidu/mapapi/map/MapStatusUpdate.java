// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): a change of the
// map's centre and zoom, applied with BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    private final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }

    /** The new status: parts that the update leaves unset are taken from the current one. */
    MapStatus applyTo(MapStatus current) {
        return new MapStatus(mStatus.target != null ? mStatus.target : current.target,
                mStatus.zoom >= 0 ? mStatus.zoom : current.zoom);
    }
}
