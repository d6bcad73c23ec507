// Stand-in for the station's backend server, not the real service: the station's SMS records.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * SMS routes: agent/agentSmsList, the pickup SMS records of the logged-in station (made by put-ins
 * and resends through {@link StationData#addSms}), newest first, filtered and paged.
 */
final class SmsApi {

    /** Error code of a page with no rows; the app ends its list on it. */
    static final int CODE_NO_MORE = 9011;

    /** status "0" and "1": every record (search screen, first tab). */
    static final String STATUS_ALL = "0";
    static final String STATUS_ALL_TAB = "1";
    /** status "2": delivered ({@link StationData#SMS_SUCCESS}). */
    static final String STATUS_SUCCESS = "2";
    /** status "3": failed ({@link StationData#SMS_FAIL}); these rows offer a resend. */
    static final String STATUS_FAIL = "3";
    /** status "4": sent, no delivery report yet ({@link StationData#SMS_PENDING}). */
    static final String STATUS_PENDING = "4";

    private SmsApi() {
    }

    static void register(StationServer s, StationData d) {
        s.route("agent/agentSmsList", req -> smsList(req, d));
    }

    /**
     * Parameters: status (see the STATUS_ constants; "" = all), page (from 1), sms_tel and
     * sms_content (parts of the phone number / text), start_time and end_time ("yyyy-MM-dd" whole
     * days, or "yyyy-MM-dd HH:mm:ss") on the time the SMS was sent. Reply data:
     * {page, pagenum (number of pages), total, sms_list:[SmsRecordBean.SmsRecordDate]}; code 9011
     * when the page has no rows.
     */
    private static Object smsList(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String wanted = statusOf(req.param("status"));
        String tel = req.param("sms_tel");
        String content = req.param("sms_content");
        long from = d.parseTime(req.param("start_time"), false);
        long to = d.parseTime(req.param("end_time"), true);
        int page = req.page();

        List<StationData.SmsRecord> rows = new ArrayList<>();
        for (StationData.SmsRecord r : d.smsOf(a.auid)) {
            if (wanted != null && !wanted.equals(r.status)) {
                continue;
            }
            if (!tel.isEmpty() && (r.tel == null || !r.tel.contains(tel))) {
                continue;
            }
            if (!content.isEmpty() && (r.content == null || !r.content.contains(content))) {
                continue;
            }
            if ((from > 0 && r.createTime < from) || (to > 0 && r.createTime > to)) {
                continue;
            }
            rows.add(r);
        }
        rows.sort((x, y) -> {
            int c = Long.compare(y.createTime, x.createTime);
            return c != 0 ? c : Long.compare(number(y.id), number(x.id));
        });

        JSONArray list = new JSONArray();
        for (StationData.SmsRecord r : StationServer.page(rows, page, CODE_NO_MORE, "暂无短信记录")) {
            list.add(toJson(d, r));
        }
        JSONObject data = new JSONObject(true);
        data.put("page", page);
        data.put("pagenum", StationServer.pageCount(rows.size()));
        data.put("total", rows.size());
        data.put("sms_list", list);
        return StationServer.ok(data, "获取成功");
    }

    /** The SmsRecordBean.SmsRecordDate fields: sendtime = time sent, sms_date = delivery report time. */
    static JSONObject toJson(StationData d, StationData.SmsRecord r) {
        JSONObject o = new JSONObject(true);
        o.put("p_express_num", r.expressNum);
        o.put("sendtime", d.formatTime(r.createTime));
        o.put("sms_com", r.company);
        o.put("sms_content", r.content);
        o.put("sms_date", d.formatTime(r.sendTime));
        o.put("sms_errcode", r.errcode);
        o.put("sms_pid", r.pid);
        o.put("sms_status", r.status);
        o.put("sms_tel", r.tel);
        return o;
    }

    /** The record status a status code asks for; null = all. */
    private static String statusOf(String code) throws ApiException {
        switch (code) {
            case "":
            case STATUS_ALL:
            case STATUS_ALL_TAB:
                return null;
            case STATUS_SUCCESS:
                return StationData.SMS_SUCCESS;
            case STATUS_FAIL:
                return StationData.SMS_FAIL;
            case STATUS_PENDING:
                return StationData.SMS_PENDING;
            default:
                throw new ApiException(StationServer.CODE_ERROR, "短信状态错误");
        }
    }

    private static long number(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
