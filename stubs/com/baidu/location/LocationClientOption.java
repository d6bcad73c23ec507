// Stand-in for the Baidu location SDK, not the real SDK: options of a LocationClient.
package com.baidu.location;

/**
 * Options of a LocationClient: GPS use, whether to look up the address and the repeat interval
 * (scanSpan, ms; below 1000 means a single result). The coordinate type is accepted but not
 * applied; the only mode is high accuracy (GPS and network).
 */
public class LocationClientOption {

    /** Location modes: only high accuracy (GPS and network). */
    public enum LocationMode {
        /**
         * Baidu's SDK also has Battery_Saving and Device_Sensors modes. This stub has only
         * Hight_Accuracy.
         */
        Hight_Accuracy
    }

    private boolean openGps;
    private boolean isNeedAddress;
    private int scanSpan;

    public LocationClientOption() {
    }

    public LocationClientOption(LocationClientOption other) {
        if (other != null) {
            openGps = other.openGps;
            isNeedAddress = other.isNeedAddress;
            scanSpan = other.scanSpan;
        }
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    /** Accepted for the caller; results keep the coordinates Android reports. */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    /** High accuracy is the only mode, so there is nothing to keep. */
    public void setLocationMode(LocationMode locationMode) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    /**
     * "all" asks for the address as well, like setIsNeedAddress(true).
     */
    public void setAddrType(String addrType) {
        if ("all".equals(addrType)) {
            isNeedAddress = true;
        }
    }
}
