// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): something added
// to a BaiduMap with addOverlay.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    private final Bundle mExtraInfo;

    Overlay(Bundle extraInfo) {
        mExtraInfo = extraInfo;
    }

    /** The Bundle given with the options, or null. */
    public Bundle getExtraInfo() {
        return mExtraInfo;
    }
}
