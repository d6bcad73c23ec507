// Stand-in for the station's backend server, not the real service: login, registration,
// passwords, real-name record, profile, version, links and today's counters.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Locale;

import static server.StationServer.Raw.esc;

/**
 * Account routes: public/land (login), public/register_info, public/send_verify,
 * public/user_register, public/user_changepass, agent/agent_auth (real-name record), agent/home
 * (profile), agent/check_version, agent/center_info, agent/today_sms_status,
 * agent/today_package_status, appAgent/businessStatusIndexSign, and the simple pages at
 * web/&lt;name&gt;.
 */
final class AccountApi {

    private static final long DAY = 24L * 60 * 60 * 1000;
    /** Page whose URL public/register_info gives as agree; the app opens agree + "2" as the privacy policy. */
    static final String AGREEMENT_PAGE = "agreement";
    /** Kinds of station of the real-name form (超市, 小卖部, 商铺, 物业, 个人): its type 1..5. */
    static final int STATION_TYPES = 5;
    /** Services of the real-name form, by its service 1..2. */
    static final String[] SERVICES = {"包裹代收", "包裹代收代寄"};
    /** Photo fields of the real-name form: ID front, back and hand-held, four shop photos. */
    static final String[] AUTH_PHOTOS = {"idcard_z", "idcard_b", "idcard_s", "story_1", "story_2", "story_3", "story_4"};

    private AccountApi() {
    }

    static void register(StationServer s, StationData d) {
        s.route("public/land", req -> land(req, d));
        s.route("public/register_info", req -> registerInfo(s, d));
        s.route("public/send_verify", req -> sendVerify(req, d));
        s.route("public/user_register", req -> userRegister(req, d));
        s.route("public/user_changepass", req -> changePassword(req, d));
        s.route("agent/agent_auth", req -> agentAuth(req, d));
        s.route("agent/home", req -> home(req.account(), d));
        s.route("agent/check_version", req -> checkVersion(s, d));
        s.route("agent/center_info", req -> centerInfo(s, d));
        s.route("agent/today_sms_status", req -> todaySmsStatus(req.account(), d));
        s.route("agent/today_package_status", req -> todayPackageStatus(req.account(), d));
        s.route("appAgent/businessStatusIndexSign", req -> businessSign(req.account(), d));
        s.routePrefix("web/", req -> page(req, d));
    }

    /** Phone + password → UserBean {auid, token, agent}; a new token on every login. */
    private static Object land(ApiRequest req, StationData d) throws ApiException {
        String tel = req.param("tel");
        String password = req.param("password");
        if (tel.isEmpty() || password.isEmpty()) {
            throw new ApiException(StationServer.CODE_ERROR, "请输入手机号和密码");
        }
        StationData.Account a = d.login(tel, password);
        return StationServer.ok(a.userJson(), "登录成功");
    }

    /** RegisterBean: the agreement page's URL and the intro block of the settings. */
    private static Object registerInfo(StationServer s, StationData d) {
        JSONObject intro = new JSONObject(true);
        intro.put("title", d.settings.registerTitle);
        intro.put("list", StationData.stringArray(d.settings.registerLines));
        JSONArray text = new JSONArray();
        text.add(intro);
        JSONObject data = new JSONObject(true);
        data.put("agree", s.resolve("web/" + AGREEMENT_PAGE));
        data.put("text", text);
        return StationServer.ok(data, "获取成功");
    }

    /**
     * Issues a code for registering (phone not yet registered) or for a new password (phone
     * registered); data.verify_list names the issue.
     */
    private static Object sendVerify(ApiRequest req, StationData d) throws ApiException {
        String tel = StationData.requireMobile(req.param("tel"));
        String type = req.param("type");
        if (StationData.VERIFY_REGISTER.equals(type)) {
            d.requireUnregistered(tel);
        } else if (StationData.VERIFY_REPASS.equals(type)) {
            d.requireRegistered(tel);
        } else {
            throw new ApiException(StationServer.CODE_ERROR, "验证码类型错误");
        }
        StationData.VerifyCode v = d.issueVerifyCode(tel, type);
        JSONObject data = new JSONObject(true);
        data.put("verify_list", v.token);
        return StationServer.ok(data, "验证码已发送");
    }

    /** Checks the code, creates the account and logs it in: UserBean like public/land. */
    private static Object userRegister(ApiRequest req, StationData d) throws ApiException {
        String tel = req.param("tel");
        String password = req.param("password");
        d.checkNewAccount(tel, password);
        d.useVerifyCode(tel, StationData.VERIFY_REGISTER, req.require("code", "请输入验证码"), req.param("verify_list"));
        StationData.Account a = d.addAccount(tel, password, "");
        d.issueToken(a);
        return StationServer.ok(a.userJson(), "注册成功");
    }

    /** Sets a new password after checking the code; the current login stays valid. */
    private static Object changePassword(ApiRequest req, StationData d) throws ApiException {
        String tel = StationData.requireMobile(req.param("tel"));
        String password = StationData.requirePassword(req.param("password"));
        StationData.Account a = d.requireRegistered(tel);
        d.useVerifyCode(tel, StationData.VERIFY_REPASS, req.require("code", "请输入验证码"), req.param("verify_list"));
        d.setPassword(a, password);
        return StationServer.ok(null, "修改成功");
    }

    /**
     * Checks the real-name form, copies it into the profile (area_name and type are checked but
     * kept nowhere: nothing shows them), keeps the photos sent (Base64 JPEG) and sets auditing "1"
     * (under review) until someone reviews it.
     */
    private static Object agentAuth(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        if ("2".equals(a.auditing)) {
            throw new ApiException(StationServer.CODE_ERROR, "已通过实名认证，无需重复提交");
        }
        int type = req.intParam("type", 0);
        if (type < 1 || type > STATION_TYPES) {
            throw new ApiException(StationServer.CODE_ERROR, "请选择类型");
        }
        req.require("area_name", "请输入小区名字");
        String title = req.require("title", "请输入驿站名称");
        String name = req.require("name", "请输入负责人姓名");
        String tel = req.require("tel", "请输入联系电话");
        if (!StationData.isPhone(tel)) {
            throw new ApiException(StationServer.CODE_ERROR, "联系电话格式不正确");
        }
        String idcard = req.require("idcard", "请输入身份证号").toUpperCase(Locale.ROOT);
        if (!validIdcard(idcard)) {
            throw new ApiException(StationServer.CODE_ERROR, "身份证号不正确");
        }
        String detail = req.param("address_detail");
        String address = req.param("address");
        if (address.isEmpty() && detail.isEmpty()) {
            throw new ApiException(StationServer.CODE_ERROR, "请输入详细地址");
        }
        String fullAddress = address.isEmpty() || address.equals(detail) ? detail
                : detail.isEmpty() || address.endsWith(detail) ? address : address + detail;
        int service = req.intParam("service", 0);
        if (service < 1 || service > SERVICES.length) {
            throw new ApiException(StationServer.CODE_ERROR, "必须勾选一种服务类型");
        }

        a.name = title;
        a.buildingName = title;
        a.linkMan = name;
        a.linkIdcard = idcard;
        a.address = fullAddress;
        a.serviceIntro = SERVICES[service - 1];
        for (String field : AUTH_PHOTOS) {
            if (req.has(field)) {
                a.authPhotos.put(field, Base64.getMimeDecoder().decode(req.param(field)));
            }
        }
        a.auditing = "1";
        return StationServer.ok(a.agentJson(), "提交成功，等待审核");
    }

    /** A 15-digit number, or 17 digits and a check character by the ISO 7064 mod 11-2 rule. */
    static boolean validIdcard(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** HomeBean: user_info (the agent fields and auid) and the notices. */
    private static Object home(StationData.Account a, StationData d) {
        JSONObject info = a.agentJson();
        info.put("auid", a.auid);
        JSONObject data = new JSONObject(true);
        data.put("user_info", info);
        JSONArray text = new JSONArray();
        if (!d.settings.notices.isEmpty()) {
            JSONObject notice = new JSONObject(true);
            notice.put("title", d.settings.noticeTitle);
            notice.put("list", StationData.stringArray(d.settings.notices));
            text.add(notice);
        }
        data.put("text", text);
        return StationServer.ok(data, "获取成功");
    }

    /** VersionBean from the server settings. */
    private static Object checkVersion(StationServer s, StationData d) {
        JSONObject data = new JSONObject(true);
        data.put("versioncode", d.settings.versionCode);
        data.put("versionname", d.settings.versionName);
        data.put("download", s.resolve(d.settings.download));
        data.put("content", d.settings.versionContent);
        return StationServer.ok(data, "获取成功");
    }

    /** SettingBean: {url: [{name, url, icon}]}. */
    private static Object centerInfo(StationServer s, StationData d) {
        JSONArray urls = new JSONArray();
        for (StationData.Link link : d.settings.centerLinks) {
            JSONObject o = new JSONObject(true);
            o.put("name", link.name);
            o.put("url", s.resolve(link.url));
            o.put("icon", s.resolve(link.icon));
            urls.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("url", urls);
        return StationServer.ok(data, "获取成功");
    }

    /** Today's SMS records of the station by delivery status. */
    private static Object todaySmsStatus(StationData.Account a, StationData d) {
        String today = d.formatDate(d.now());
        int success = 0;
        int fail = 0;
        int todo = 0;
        for (StationData.SmsRecord r : d.smsOf(a.auid)) {
            if (!today.equals(d.formatDate(r.createTime))) {
                continue;
            }
            if (StationData.SMS_SUCCESS.equals(r.status)) {
                success++;
            } else if (StationData.SMS_FAIL.equals(r.status)) {
                fail++;
            } else {
                todo++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("success_count", success);
        data.put("fail_count", fail);
        data.put("todo_count", todo);
        return StationServer.ok(data, "获取成功");
    }

    /**
     * Parcels put in today, picked up today, in stock now, and stranded (on a shelf, state 6, for
     * at least settings.strandedDays days: the parcels the stranded list shows).
     */
    private static Object todayPackageStatus(StationData.Account a, StationData d) {
        long now = d.now();
        String today = d.formatDate(now);
        long strandedBefore = now - d.settings.strandedDays * DAY;
        int racked = 0;
        int picked = 0;
        int inStock = 0;
        int stranded = 0;
        for (StationData.Parcel p : d.parcelsOf(a.auid)) {
            if (today.equals(d.formatDate(p.saveTime))) {
                racked++;
            }
            if (p.isPickedUp() && today.equals(d.formatDate(p.receiptTime))) {
                picked++;
            }
            if (p.isInStock()) {
                inStock++;
                if (StationData.STATE_IN_STOCK.equals(p.state) && p.saveTime <= strandedBefore) {
                    stranded++;
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("today_rack_pacage_count", racked);
        data.put("today_pick_pacage_count", picked);
        data.put("today_kuc_pacage_count", inStock);
        data.put("today_ziliu_pacage_count", stranded);
        return StationServer.ok(data, "获取成功");
    }

    /** Sign for the report pages ({@link StationData#webSign}); changes with every login. */
    private static Object businessSign(StationData.Account a, StationData d) {
        JSONObject data = new JSONObject(true);
        data.put("aid", a.auid);
        data.put("sign", d.webSign(a));
        return StationServer.ok(data, "获取成功");
    }

    /** A settings page as HTML. */
    private static Object page(ApiRequest req, StationData d) {
        String name = req.path().substring("web/".length());
        String[] page = d.settings.pages.get(name);
        if (page == null) {
            return StationServer.fail(StationServer.CODE_NOT_FOUND, "页面不存在");
        }
        return StationServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                + esc(page[0]) + "</title></head><body><h3>" + esc(page[0]) + "</h3><p>"
                + esc(page[1]) + "</p></body></html>");
    }
}
