// Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry): what a
// LocationClient is asked for. The coordinate type, the address wish and the GPS wish shape the
// reported BDLocation; the other settings are kept only.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    private String mCoorType = "gcj02";
    private int mScanSpan;
    private boolean mIsNeedAddress;
    private boolean mIsNeedLocationDescribe;
    private boolean mNeedDeviceDirect;
    private boolean mIgnoreKillProcess = true;
    private boolean mIsNeedLocationPoiList;
    private boolean mIgnoreCacheException = true;
    private boolean mOpenGps;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        mIsNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        mNeedDeviceDirect = needDeviceDirect;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        mIgnoreKillProcess = ignoreKillProcess;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        mIsNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        mIgnoreCacheException = ignoreCacheException;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    String getCoorType() {
        return mCoorType;
    }

    boolean isNeedAddress() {
        return mIsNeedAddress;
    }

    boolean isOpenGps() {
        return mOpenGps;
    }
}
