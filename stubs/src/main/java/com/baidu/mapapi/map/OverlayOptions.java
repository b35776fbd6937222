// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): the description
// of an overlay; BaiduMap.addOverlay turns it into one.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
