// Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry): one
// position fix as LocationClient reports it.
package com.baidu.location;

public class BDLocation {

    /** locType of a fix taken with GPS. */
    public static final int TypeGpsLocation = 61;
    /** locType of a fix taken from the network. */
    public static final int TypeNetWorkLocation = 161;

    private double mLatitude;
    private double mLongitude;
    private float mRadius;
    private String mAddrStr;
    private String mCoorType;
    private int mLocType;

    public BDLocation() {
    }

    public double getLatitude() {
        return mLatitude;
    }

    /**
     * The setters are package-private in this stub, so only LocationClient fills a fix; the SDK's
     * BDLocation has public setters.
     */
    void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return mRadius;
    }

    void setRadius(float radius) {
        mRadius = radius;
    }

    /** The address, or null when the option did not ask for it. */
    public String getAddrStr() {
        return mAddrStr;
    }

    void setAddrStr(String addrStr) {
        mAddrStr = addrStr;
    }

    public String getCoorType() {
        return mCoorType;
    }

    void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public int getLocType() {
        return mLocType;
    }

    void setLocType(int locType) {
        mLocType = locType;
    }
}
