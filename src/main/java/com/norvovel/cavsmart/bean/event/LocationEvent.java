/*
 * Wraps one BDLocation from the Baidu location SDK, set in the constructor, so that it can be
 * posted as an event.
 */
package com.norvovel.cavsmart.bean.event;

import com.baidu.location.BDLocation;

/**
 * A location fix from the location client.
 */
public class LocationEvent {
    private BDLocation location;

    public LocationEvent(BDLocation location) {
        this.location = location;
    }

    public BDLocation getLocation() {
        return location;
    }
}
