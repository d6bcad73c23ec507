/*
 * Receives Baidu location callbacks, logs a readable summary, and forwards the outcome to the
 * Handler given in the constructor. GPS and network fixes are sent as message 1101 with six string
 * fields. Failure codes 63 and 68 are sent as empty messages whose what is the code itself. Every
 * other type is only logged.
 */
package com.belviria.feiyu.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class AppLocationListener implements BDLocationListener {

    /**
     * Every message goes to this handler; in AdvertisingService that is the service's main-thread
     * handler.
     */
    public Handler handler;

    /**
     * Overwritten on every non-null callback before the type is checked, so these fields also hold
     * the coordinates of failed fixes.
     */
    public double longitude;
    public double latitude;

    public AppLocationListener(Handler handler) {
        this.handler = handler;
    }

    private void sendMsg(String LocationData) {
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        msg.what = 1101;
        data.putString("LocationData", LocationData);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * 经纬度、地址等信息回调
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        int code = location.getLocType();
        this.longitude = location.getLongitude();
        this.latitude = location.getLatitude();

        StringBuffer sb = new StringBuffer(256);
        sb.append("当前时间:");
        sb.append(location.getTime());
        sb.append("\n错误码:");
        sb.append(location.getLocType());
        sb.append("\n纬度");
        sb.append(location.getLatitude());
        sb.append("\n经度");
        sb.append(location.getLongitude());
        sb.append("\n半径:");

        // 增加半径参数
        sb.append(location.getRadius());

        if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
            sb.append("\n速度 : ");
            sb.append(location.getSpeed());// 速度，单位：公里每小时
            sb.append("\n卫星数 : ");
            sb.append(location.getSatelliteNumber());// 卫星数目
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
            sb.append("\n地址 : ");
            sb.append(location.getAddrStr());// 地址信息
        }

        Log.e("BDLocationListene ", sb.toString());


        switch (code) {
            case BDLocation.TypeGpsLocation:
            case BDLocation.TypeNetWorkLocation:
                // The doubles become strings by concatenation; for example 39.9 becomes "39.9".
                // The address joins province, city and district with no separator, and a null part
                // is appended as the text null.
                sendMsg(latitude + "", longitude + "", location.getProvince(), location.getCity(), location.getDistrict(),
                        location.getProvince()+location.getCity()+location.getDistrict());
                break;
            // 定位失败的错误码，交给服务处理
            case 63:
            case 68:
                // A new Message with only what set; the service handler reads no data for these
                // codes.
                Message msg = new Message();
                msg.what = code;
                handler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    /**
     * These keys are the ones saveDate reads, and 1101 is the case the service handler treats as
     * success.
     */
    private void sendMsg(String latitude, String longitude, String province, String city, String district, String address) {
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        msg.what = 1101;
        data.putString("latitute", latitude);
        data.putString("longitute", longitude);
        data.putString("province", province);
        data.putString("city", city);
        data.putString("district", district);
        data.putString("address", address);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
