// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): where the map
// looks (its centre) and how close (zoom 3-21; each step doubles the scale).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {

        private LatLng mTarget;
        private float mZoom = -1;

        public Builder() {
        }

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        /** Parts left unset keep the map's current value. */
        public MapStatus build() {
            return new MapStatus(mTarget, mZoom);
        }
    }
}
