// Stand-in for the Baidu location SDK, not the real SDK: options of a LocationClient.
package com.baidu.location;

/**
 * Options of a LocationClient: GPS use, coordinate type, whether to look up the address, mode and
 * the repeat interval (scanSpan, ms; below 1000 means a single result).
 */
public class LocationClientOption {

    /**
     * Location modes: high accuracy (GPS and network), battery saving (network only) and device
     * sensors (GPS only).
     */
    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    private boolean openGps;
    private String coorType = "gcj02";
    private boolean isNeedAddress;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private int scanSpan;
    private String addrType;

    public LocationClientOption() {
    }

    public LocationClientOption(LocationClientOption other) {
        if (other != null) {
            openGps = other.openGps;
            coorType = other.coorType;
            isNeedAddress = other.isNeedAddress;
            locationMode = other.locationMode;
            scanSpan = other.scanSpan;
            addrType = other.addrType;
        }
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public LocationMode getLocationMode() {
        return locationMode;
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
        this.addrType = addrType;
        if ("all".equals(addrType)) {
            isNeedAddress = true;
        }
    }

    public String getAddrType() {
        return addrType;
    }
}
