// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): the state of one
// MapView: its centre and zoom, the overlays added to it (getOverlays), the user's own location,
// the info window and the marker click listener. The MapView draws the markers and calls the
// listener when one is tapped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        /** Returns true if the click was handled. */
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus(new LatLng(39.908823, 116.397470), 12f);
    private MyLocationConfiguration mLocationConfiguration;
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private OnMarkerClickListener mMarkerClickListener;
    private InfoWindow mInfoWindow;

    BaiduMap(MapView view) {
        mView = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        mOverlays.add(overlay);
        mView.invalidate();
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        mOverlays.clear();
        hideInfoWindow();
        mView.invalidate();
    }

    /** The overlays on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(mOverlays));
    }

    public void setMapStatus(MapStatusUpdate update) {
        mStatus = update.applyTo(mStatus);
        mView.onMapChanged();
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public Projection getProjection() {
        return new Projection(mStatus, mView.getWidth(), mView.getHeight(),
                mView.getResources().getDisplayMetrics().density);
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mLocationConfiguration = configuration;
        mView.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mView.invalidate();
    }

    /** With a FOLLOWING configuration the map centres on the new location. */
    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        if (data != null && mLocationConfiguration != null
                && mLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            mStatus = new MapStatus(new LatLng(data.latitude, data.longitude), mStatus.zoom);
            mView.onMapChanged();
        } else {
            mView.invalidate();
        }
    }

    /** The last location given with setMyLocationData, or null. */
    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    /** Shows the window's view on the map; it replaces the window shown before. */
    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
        mView.showInfoWindowView(infoWindow);
    }

    /**
     * Package-private in this stub, unlike the SDK's public hideInfoWindow(), so app code can drop
     * the window only through clear() or by showing another.
     */
    void hideInfoWindow() {
        if (mInfoWindow != null) {
            mInfoWindow = null;
            mView.showInfoWindowView(null);
        }
    }

    boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    MyLocationConfiguration getMyLocationConfiguration() {
        return mLocationConfiguration;
    }

    boolean dispatchMarkerClick(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }
}
