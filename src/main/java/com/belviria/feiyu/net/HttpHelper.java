package com.belviria.feiyu.net;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Map;

/**
 * Facade over {@link Internet} with one method per server API. Each method puts its arguments into
 * an HttpParams under snake_case names and posts them to its path; the path is handed back to the
 * callbacks as the url, which is what the callers switch on.
 * <p>
 * It is a process-wide singleton: every getInstance call replaces the context, and requests are
 * sent (and tagged for cancelTag) with the context of the latest caller, as Internet does.
 */
public class HttpHelper {

    private static HttpHelper instance;

    private Context mContext;

    private HttpHelper() {
    }

    public static synchronized HttpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HttpHelper();
        }
        instance.mContext = context;
        return instance;
    }

    private void post(String path, HttpParams params, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        Internet.getInstance(mContext).post(path, params, null, callBack, error);
    }

    private static HttpParams params(String... keyValues) {
        HttpParams params = new HttpParams();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }

    // ---------------------------------------------------------------- account (public/)

    /** Login with the station's phone number and password; data is the UserBean. */
    public void land(String tel, String password, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("public/land", params("tel", tel, "password", password), callBack, error);
    }

    /** Sends a verification SMS; type is "agent_register" or "agent_repass". */
    public void sendCode(String tel, String type, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("public/send_verify", params("tel", tel, "type", type), callBack, error);
    }

    /** Registers a station account with the code from sendCode and its verify_list token. */
    public void login_register(String tel, String code, String password, String verifyList,
                               NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("public/user_register", params("tel", tel, "code", code, "password", password,
                "verify_list", verifyList), callBack, error);
    }

    /** Agreement link and intro text shown on the register screen. */
    public void login_register_info(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("public/register_info", null, callBack, error);
    }

    /** Sets a new password with the code from sendCode and its verify_list token. */
    public void login_forgetpass(String tel, String code, String password, String verifyList,
                                 NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("public/user_changepass", params("tel", tel, "code", code, "password", password,
                "verify_list", verifyList), callBack, error);
    }

    /**
     * Real-name verification of the station (type: 1..5 kind of shop, service: 1 or 2); photos are
     * Base64 JPEG by field name.
     */
    public void agent_auth(String idcard, String name, String tel, String title, String areaName, int type,
                           String address, int service, String addressDetail, Map<String, String> photos,
                           NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        HttpParams params = params("idcard", idcard, "name", name, "tel", tel, "title", title,
                "area_name", areaName, "address", address, "address_detail", addressDetail);
        params.put("type", type);
        params.put("service", service);
        for (Map.Entry<String, String> photo : photos.entrySet()) {
            params.put(photo.getKey(), photo.getValue());
        }
        post("agent/agent_auth", params, callBack, error);
    }

    // ---------------------------------------------------------------- home and mine

    /** Agent profile and home-page data. */
    public void getIndex(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/home", null, callBack, error);
    }

    /** Latest app version. */
    public void check_version(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/check_version", null, callBack, error);
    }

    /** Server-provided links shown on the mine and settings pages. */
    public void centerInfo(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/center_info", null, callBack, error);
    }

    /** Today's SMS counters. */
    public void todaySmsStatus(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/today_sms_status", null, callBack, error);
    }

    /** Today's parcel counters. */
    public void todayPackageStatus(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/today_package_status", null, callBack, error);
    }

    /** Sign used to open the server's report web pages. */
    public void businessStatusIndexSign(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("appAgent/businessStatusIndexSign", null, callBack, error);
    }

    /** Training video list. */
    public void getXueTangUrl(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/xuetang_url", null, callBack, error);
    }

    // ---------------------------------------------------------------- put-in

    /** Shelves (vclass "1", sid "") or the floors of shelf sid (vclass "2"). */
    public void getShelves(String vclass, String sid, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/get_shelves", params("vclass", vclass, "sid", sid), callBack, error);
    }

    /** The list of reasons for handing out a parcel by hand (despite the name). */
    public void getShelves(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("public/take_package_reason", null, callBack, error);
    }

    /** Express companies that match a tracking number. */
    public void public_express_company(String expressNum, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("public/express_company", params("express_num", expressNum), callBack, error);
    }

    /** Known recipients whose phone number contains the given digits. */
    public void agent_get_my_user(String clientTel, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/get_my_user", params("client_tel", clientTel), callBack, error);
    }

    /** Puts one parcel into storage; data holds the pickup code (pcode). */
    public void agent_put_storage_v2(String comcode, String clientName, String clientTel, String remark,
                                     String expressNum, String expressCom, String rackNum, String floorNum,
                                     String daofuPrice, String clientNameTmp, String pcode,
                                     NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/put_storage_v2", params("comcode", comcode, "client_name", clientName,
                "client_tel", clientTel, "remark", remark, "express_num", expressNum,
                "express_com", expressCom, "rack_num", rackNum, "floor_num", floorNum,
                "daofu_price", daofuPrice, "client_name_tmp", clientNameTmp, "pcode", pcode), callBack, error);
    }

    /** End-of-line put-in of a scanned parcel onto a shelf (vclass/sid as in getShelves). */
    public void put_storage_second(String expressNum, String vclass, String sid,
                                   NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/put_storage_second", params("express_num", expressNum, "vclass", vclass, "sid", sid),
                callBack, error);
    }

    /** Shelves a parcel that waits for shelving. */
    public void putRack(String agentName, String rackNum, String floorNum, String expressNum,
                        NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/put_rack", params("agent_name", agentName, "rack_num", rackNum, "floor_num", floorNum,
                "express_num", expressNum), callBack, error);
    }

    // ---------------------------------------------------------------- parcels

    /** Parcel list by state, keyword and save-time range, one page at a time. */
    public void getPackageList(String state, int page, String keyword, String startTime, String endTime,
                               NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        HttpParams params = params("state", state, "keyword", keyword, "start_time", startTime,
                "end_time", endTime);
        params.put("page", page);
        post("agent/get_package_list", params, callBack, error);
    }

    /** Detail and tracking log of one parcel. */
    public void getPackageInfo(String pid, String expressNum, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/get_package_info", params("pid", pid, "express_num", expressNum), callBack, error);
    }

    /** Proof photo of a checked-out parcel. */
    public void getRecordLog(String expressNum, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/get_record_log", params("express_num", expressNum), callBack, error);
    }

    /** Hands a parcel out by hand with a reason. */
    public void getPackage(String pid, String expressNum, String reason,
                           NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/take_package", params("pid", pid, "express_num", expressNum, "reason", reason),
                callBack, error);
    }

    /** Moves a parcel to another shelf and floor. */
    public void movePacket(String pid, String rackNum, String floorNum,
                           NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/remove_package", params("pid", pid, "rack_num", rackNum, "floor_num", floorNum),
                callBack, error);
    }

    /** Puts a wrongly picked-up parcel back into storage. */
    public void agent_restore_storage(String pid, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/restore_storage", params("pid", pid), callBack, error);
    }

    /** Sends the pickup SMS of a parcel again. */
    public void sendMsg(String pid, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/package_sendsms", params("pid", pid), callBack, error);
    }

    // ---------------------------------------------------------------- checkout

    /** Parcels waiting for pickup that match keyword; ptype "" any, "1" phone, "2" pickup code, "3" express no. */
    public void get_putoff_package(String keyword, String ptype, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/get_putoff_package", params("keyword", keyword, "ptype", ptype), callBack, error);
    }

    /** Checks out the parcels with the comma-separated ids. */
    public void putOffStorage(String ids, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/put_off_storage", params("ids", ids), callBack, error);
    }

    /** Checks out the parcels with the comma-separated ids from a kiosk; source is e.g. "pad". */
    public void putOffStorage(String ids, String source, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/put_off_storage_v2", params("ids", ids, "source", source), callBack, error);
    }

    /**
     * Checks out one parcel by its express number and a second code; manual is "1" when typed in
     * and confirmed, "" when both codes were scanned.
     */
    public void putOffStorage(String id, String manual, String expressNum, String checkCode,
                              NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/put_off_storage", params("id", id, "manual", manual, "express_num", expressNum,
                "check_code", checkCode), callBack, error);
    }

    /** Kiosk info: QR code image, intro and confirm text. */
    public void putOffStorageInfo(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/get_weixin_info", null, callBack, error);
    }

    /** Looks up a recipient by phone number on the pickup kiosk. */
    public void agent_pad_out_getuser(String clientTel, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/pad_out_getuser", params("client_tel", clientTel), callBack, error);
    }

    /** Uploads the checkout proof photo of a parcel as multipart (field "image"). */
    public void uploadImgFile(File file, String expressNum, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        HttpParams params = new HttpParams();
        params.put("image", file);
        params.put("express_num", expressNum == null ? "" : expressNum);
        Internet.getInstance(mContext).uploadFile("agent/add_record_image", params, callBack, error);
    }

    /** Picked-up parcels, one page at a time. */
    public void agent_get_package_outlist(int page, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        post("agent/get_package_outlist", params, callBack, error);
    }

    /** Receipt data of one pickup from the picked-up list. */
    public void agent_print_package_outlist(String id, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/print_package_outlist", params("id", id), callBack, error);
    }

    // ---------------------------------------------------------------- SMS records

    /** SMS records by status ("0" all), phone, content and send-time range, one page at a time. */
    public void agentSmsList(String status, int page, String smsTel, String smsContent, String startTime,
                             String endTime, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        HttpParams params = params("status", status, "sms_tel", smsTel, "sms_content", smsContent,
                "start_time", startTime, "end_time", endTime);
        params.put("page", page);
        post("agent/agentSmsList", params, callBack, error);
    }

    // ---------------------------------------------------------------- mail-out orders

    /** Mail-out orders by state and time range, one page at a time. */
    public void getPostExpressageList(String state, int page, String startTime, String endTime,
                                      NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        HttpParams params = params("state", state, "start_time", startTime, "end_time", endTime);
        params.put("page", page);
        post("agent/mailing_order_list", params, callBack, error);
    }

    /** One mail-out order. */
    public void getPostExpressageDetails(int id, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        post("agent/mailing_order_detail", params, callBack, error);
    }

    /** Takes a waybill number for an order; the caller builds the parameters. */
    public void applyKdnbill(HttpParams params, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/apply_kdnbill", params, callBack, error);
    }

    /** Creates a mail-out order; the caller builds the parameters. */
    public void mailingPackageProcess(HttpParams params, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/mailingPackageProcess", params, callBack, error);
    }

    /** Package types for mail-out orders. */
    public void getExpressType(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/package_type", null, callBack, error);
    }

    /** Province / city / district tree. */
    public void getProvinces(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/city_json", null, callBack, error);
    }

    /** Express companies that can issue waybills for mail-out orders. */
    public void getExpressCompany(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/express_company", null, callBack, error);
    }

    // ---------------------------------------------------------------- balance and recharge

    /** Cash balance log of a month ("yyyy-MM"), one page at a time. */
    public void agent_agent_balance(String month, int page, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        HttpParams params = params("month", month);
        params.put("page", page);
        post("agent/agent_balance", params, callBack, error);
    }

    /** SMS balance log of a month ("yyyy-MM"), one page at a time. */
    public void agent_agent_sms_balance(String month, int page, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        HttpParams params = params("month", month);
        params.put("page", page);
        post("agent/agent_sms_balance", params, callBack, error);
    }

    /** Cash recharge options. */
    public void agent_recharge_info(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/recharge_info", null, callBack, error);
    }

    /** SMS credit recharge options. */
    public void agent_sms_recharge_info(NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/sms_recharge_info", null, callBack, error);
    }

    /** Payment order string for a recharge; type is "balance_recharge" or "sms_recharge". */
    public void agent_pay_info(String price, String type, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/pay_info", params("price", price, "type", type), callBack, error);
    }

    /** Buys SMS credit from the cash balance. */
    public void sms_recharge_balance(String price, NetWorkDataProcessingCallBack callBack, NetWorkError error) {
        post("agent/sms_recharge_balance", params("price", price), callBack, error);
    }
}
