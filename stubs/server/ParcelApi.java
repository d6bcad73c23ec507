// Stand-in for the station's backend server, not the real service: parcel put-in, shelving,
// checkout and management routes over StationData's parcels and SMS records.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static server.StationServer.Raw.esc;

/**
 * Parcel routes of the stand-in backend.
 * <ul>
 * <li>Put-in: agent/get_shelves, public/express_company, agent/get_my_user, agent/put_storage_v2,
 * agent/put_storage_second.</li>
 * <li>Checkout: agent/get_putoff_package, agent/put_off_storage, agent/put_off_storage_v2,
 * agent/add_record_image, agent/get_weixin_info (plus the page its QR code opens,
 * pickup/station), agent/pad_out_getuser, agent/get_package_outlist,
 * agent/print_package_outlist.</li>
 * <li>Management: agent/get_package_list, agent/get_package_info, agent/get_record_log,
 * agent/package_sendsms, agent/put_rack, public/take_package_reason, agent/take_package,
 * agent/restore_storage, agent/remove_package.</li>
 * </ul>
 * Parcel states are those of {@link StationData}: 66 waiting for a shelf, 6 in storage, 7 picked
 * up at the counter, 8 picked up on a kiosk/pad, 9 handed out by hand with a reason, -2 returned.
 * <p>
 * Pickup codes have the form of the app's printed labels, {@code <rack>-<floor>-<dd><nnn>}
 * (e.g. "A-3-07001": rack A, floor 3, day 07 of the month, number 001); a code is unique among
 * the station's parcels still in storage.
 * <p>
 * Sound keys sent in {@code data.sound} of error replies (the app plays the raw sound of that name):
 * <ul>
 * <li>put_off_01 — no parcel matches (unknown id, number, phone or code)</li>
 * <li>put_off_02 — the parcel has already been taken out (state 7, 8 or 9)</li>
 * <li>put_off_03 — the parcel was returned to the courier (state -2)</li>
 * <li>put_off_04 — the parcel is already in storage (end-of-line put-in of a stored parcel)</li>
 * <li>put_off_05 — the second code does not belong to the parcel (kiosk check)</li>
 * <li>put_off_06 — input missing (no number, no ids, no check code)</li>
 * <li>put_off_07 — no valid shelf chosen (end-of-line put-in)</li>
 * </ul>
 * Station layout (racks and their floors), checkout records and the pickup-code counters are kept
 * per account in {@link StationData#ext(StationData.Account, String, java.util.function.Supplier)}.
 */
final class ParcelApi {

    static final String SOUND_NOT_FOUND = "put_off_01";
    static final String SOUND_ALREADY_OUT = "put_off_02";
    static final String SOUND_RETURNED = "put_off_03";
    static final String SOUND_ALREADY_IN = "put_off_04";
    static final String SOUND_CODE_MISMATCH = "put_off_05";
    static final String SOUND_MISSING_INPUT = "put_off_06";
    static final String SOUND_NO_SHELF = "put_off_07";

    /** get_package_list: no rows on the asked page. */
    static final int CODE_NO_MORE_PACKAGES = 901;
    /** get_package_outlist: no rows on the asked page. */
    static final int CODE_NO_MORE_OUTLIST = 101;

    /** Company code that may be put in without a recipient phone (the app lets only it through). */
    static final String COMCODE_NO_PHONE_ALLOWED = "jitusudi";
    static final String COMCODE_OTHER = "qita";

    private static final String EXT_RACKS = "parcel.racks";
    private static final String EXT_PICKUPS = "parcel.pickups";
    private static final String EXT_QRCODE = "parcel.qrcode";

    private ParcelApi() {
    }

    // ------------------------------------------------------------------ data types

    /** One rack of the station with the names of its floors (VclassBean rows). */
    static final class Rack {
        final String sid;
        final String name;
        final List<String> floors = new ArrayList<>();

        Rack(String sid, String name, String... floors) {
            this.sid = sid;
            this.name = name;
            this.floors.addAll(Arrays.asList(floors));
        }

        /** sid of a floor: rack sid, "-", floor name. */
        String floorSid(String floor) {
            return sid + "-" + floor;
        }
    }

    /** An express company and the waybill-number patterns that identify it. */
    static final class Company {
        final String code;
        final String name;
        final Pattern[] rules;

        Company(String code, String name, String... regexes) {
            this.code = code;
            this.name = name;
            this.rules = new Pattern[regexes.length];
            for (int i = 0; i < regexes.length; i++) {
                rules[i] = Pattern.compile(regexes[i]);
            }
        }

        boolean matches(String number) {
            for (Pattern p : rules) {
                if (p.matcher(number).matches()) {
                    return true;
                }
            }
            return false;
        }
    }

    /** One checkout (a receipt): the parcels taken out together. */
    static final class Pickup {
        final String id;
        final long time;
        final List<String> pids = new ArrayList<>();

        Pickup(String id, long time) {
            this.id = id;
            this.time = time;
        }
    }

    /**
     * Express companies and their number rules (this stand-in's own plain rules, checked on the
     * upper-cased number): first matching companies are offered first.
     */
    static final List<Company> COMPANIES = Collections.unmodifiableList(Arrays.asList(
            new Company("shunfeng", "顺丰速运", "SF\\d{12,13}"),
            new Company("jitusudi", "极兔速递", "JT\\d{13}"),
            new Company("yuantong", "圆通速递", "YT\\d{13}", "8\\d{11}"),
            new Company("zhongtong", "中通快递", "7\\d{11}", "7\\d{13}"),
            new Company("shentong", "申通快递", "77\\d{13}"),
            new Company("yunda", "韵达快递", "[34]\\d{12}"),
            new Company("jd", "京东快递", "JD[A-Z0-9]{11,13}"),
            new Company("ems", "EMS", "[A-Z]{2}\\d{9}[A-Z]{2}", "1\\d{12}"),
            new Company("youzhengguonei", "邮政快递包裹", "9\\d{12}"),
            new Company("debangkuaidi", "德邦快递", "DPK\\d{12}"),
            new Company(COMCODE_OTHER, "其他快递")));

    // ------------------------------------------------------------------ registration

    static void register(StationServer s, StationData d) {
        s.route("agent/get_shelves", req -> getShelves(req, d));
        s.route("public/express_company", req -> expressCompany(req, d));
        s.route("agent/get_my_user", req -> getMyUser(req, d));
        s.route("agent/put_storage_v2", req -> putStorage(req, d));
        s.route("agent/put_storage_second", req -> putStorageSecond(req, d));

        s.route("agent/get_putoff_package", req -> getPutoffPackage(req, d));
        s.route("agent/put_off_storage", req -> putOffStorage(req, d, false));
        s.route("agent/put_off_storage_v2", req -> putOffStorage(req, d, true));
        s.route("agent/add_record_image", req -> addRecordImage(req, d));
        s.route("agent/get_weixin_info", req -> weixinInfo(req, d));
        s.route("pickup/station", req -> pickupPage(req, d));
        s.route("agent/pad_out_getuser", req -> padOutGetUser(req, d));
        s.route("agent/get_package_outlist", req -> packageOutlist(req, d));
        s.route("agent/print_package_outlist", req -> printPackageOutlist(req, d));

        s.route("agent/get_package_list", req -> packageList(req, d));
        s.route("agent/get_package_info", req -> packageInfo(req, d));
        s.route("agent/get_record_log", req -> recordLog(req, d));
        s.route("agent/package_sendsms", req -> packageSendSms(req, d));
        s.route("agent/put_rack", req -> putRack(req, d));
        s.route("public/take_package_reason", req -> StationServer.ok(StationData.stringArray(d.settings.takeReasons), "获取成功"));
        s.route("agent/take_package", req -> takePackage(req, d));
        s.route("agent/restore_storage", req -> restoreStorage(req, d));
        s.route("agent/remove_package", req -> removePackage(req, d));
    }

    // ------------------------------------------------------------------ station layout

    /** The station's racks (created on first use as racks A..D with floors 1..5); mutable. */
    static List<Rack> racks(StationData d, StationData.Account a) {
        return d.ext(a, EXT_RACKS, () -> {
            List<Rack> list = new ArrayList<>();
            String[] names = {"A", "B", "C", "D"};
            for (int i = 0; i < names.length; i++) {
                list.add(new Rack(String.valueOf(i + 1), names[i], "1", "2", "3", "4", "5"));
            }
            return list;
        });
    }

    static Rack rackBySid(StationData d, StationData.Account a, String sid) {
        for (Rack r : racks(d, a)) {
            if (r.sid.equals(sid)) {
                return r;
            }
        }
        return null;
    }

    static Rack rackByName(StationData d, StationData.Account a, String name) {
        for (Rack r : racks(d, a)) {
            if (r.name.equalsIgnoreCase(name)) {
                return r;
            }
        }
        return null;
    }

    /** agent/get_shelves: vclass "1" → racks, "2" → floors of rack sid; [{sid, name}]. */
    private static Object getShelves(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String vclass = req.param("vclass");
        JSONArray out = new JSONArray();
        if ("1".equals(vclass) || vclass.isEmpty()) {
            for (Rack r : racks(d, a)) {
                out.add(vclassRow(r.sid, r.name));
            }
            return StationServer.ok(out, "获取成功");
        }
        if (!"2".equals(vclass)) {
            throw new ApiException(StationServer.CODE_ERROR, "参数错误");
        }
        String sid = req.require("sid", "请先选择货架号");
        Rack rack = rackBySid(d, a, sid);
        if (rack == null) {
            throw new ApiException(StationServer.CODE_ERROR, "货架不存在");
        }
        for (String f : rack.floors) {
            out.add(vclassRow(rack.floorSid(f), f));
        }
        return StationServer.ok(out, "获取成功");
    }

    private static JSONObject vclassRow(String sid, String name) {
        JSONObject o = new JSONObject(true);
        o.put("sid", sid);
        o.put("name", name);
        return o;
    }

    // ------------------------------------------------------------------ companies and users

    /** Companies whose rules match the number, in table order. */
    static List<Company> companiesOf(String expressNum) {
        String n = expressNum == null ? "" : expressNum.trim().toUpperCase(Locale.ROOT);
        List<Company> out = new ArrayList<>();
        for (Company c : COMPANIES) {
            if (c.matches(n)) {
                out.add(c);
            }
        }
        return out;
    }

    static Company companyByCode(String code) {
        for (Company c : COMPANIES) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /**
     * public/express_company: [{comcode, comname, puted}] — the companies whose number rules
     * match first, then the others (for the picker); "其他快递" comes first when none matches.
     * puted is 1 when the logged-in station still has a parcel with this number in storage.
     */
    private static Object expressCompany(ApiRequest req, StationData d) throws ApiException {
        String num = req.require("express_num", "请输入快递单号");
        List<Company> ordered = new ArrayList<>(companiesOf(num));
        if (ordered.isEmpty()) {
            ordered.add(companyByCode(COMCODE_OTHER));
        }
        for (Company c : COMPANIES) {
            if (!ordered.contains(c)) {
                ordered.add(c);
            }
        }
        int puted = 0;
        if (req.account() != null && findInStorageByNumber(d, req.account(), num) != null) {
            puted = 1;
        }
        JSONArray out = new JSONArray();
        for (Company c : ordered) {
            JSONObject o = new JSONObject(true);
            o.put("comcode", c.code);
            o.put("comname", c.name);
            o.put("puted", puted);
            out.add(o);
        }
        return StationServer.ok(out, "获取成功");
    }

    /**
     * agent/get_my_user: recipients of earlier parcels whose phone contains client_tel, newest
     * first, [{name, tel}]; an error (the app's "new user" prompt) when there is none.
     */
    private static Object getMyUser(ApiRequest req, StationData d) throws ApiException {
        String fragment = req.require("client_tel", "请输入手机号");
        List<StationData.Parcel> list = d.parcelsOf(req.account().auid);
        list.sort(Comparator.comparingLong((StationData.Parcel p) -> p.saveTime).reversed());
        Map<String, String> users = new LinkedHashMap<>();
        for (StationData.Parcel p : list) {
            if (p.clientTel.isEmpty() || !p.clientTel.contains(fragment)) {
                continue;
            }
            String known = users.get(p.clientTel);
            if (known == null) {
                users.put(p.clientTel, p.clientName);
            } else if (known.isEmpty() && !p.clientName.isEmpty()) {
                users.put(p.clientTel, p.clientName);
            }
        }
        if (users.isEmpty()) {
            throw new ApiException(StationServer.CODE_ERROR, "新用户");
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, String> e : users.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("name", e.getValue());
            o.put("tel", e.getKey());
            out.add(o);
            if (out.size() >= 20) {
                break;
            }
        }
        return StationServer.ok(out, "获取成功");
    }

    // ------------------------------------------------------------------ put-in

    /**
     * agent/put_storage_v2: stores one parcel on rack_num/floor_num (state 6, new pickup code,
     * pickup SMS) or, when no rack is given, as waiting for a shelf (state 66, no code yet, the SMS
     * goes out at agent/put_rack). data {pcode, pid, state, sms_status}.
     */
    private static Object putStorage(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String expressNum = req.require("express_num", "请输入快递单号").toUpperCase(Locale.ROOT);
        String comcode = req.param("comcode");
        Company company = comcode.isEmpty() ? null : companyByCode(comcode);
        if (comcode.isEmpty()) {
            List<Company> guess = companiesOf(expressNum);
            company = guess.isEmpty() ? null : guess.get(0);
        }
        if (company == null) {
            throw new ApiException(StationServer.CODE_ERROR, comcode.isEmpty() ? "请选择快递公司" : "未知的快递公司");
        }
        String tel = req.param("client_tel");
        if (tel.isEmpty() && !COMCODE_NO_PHONE_ALLOWED.equals(company.code)) {
            throw new ApiException(StationServer.CODE_ERROR, "请输入收件人手机号");
        }
        if (!tel.isEmpty() && !StationData.isMobile(tel)) {
            throw new ApiException(StationServer.CODE_ERROR, "收件人手机号格式不正确");
        }
        if (findInStorageByNumber(d, a, expressNum) != null) {
            throw new ApiException(StationServer.CODE_ERROR, "该快递单号已入库，请勿重复入库");
        }
        String rackName = req.param("rack_num");
        String floor = req.param("floor_num");
        Rack rack = null;
        if (!rackName.isEmpty()) {
            rack = checkShelf(d, a, rackName, floor);
        }
        String pcode = "";
        if (rack != null) {
            pcode = newPickupCode(d, a, rack.name, floor, req.param("pcode"), null);
        }

        StationData.Parcel p = new StationData.Parcel();
        p.auid = a.auid;
        p.expressNum = expressNum;
        String comName = req.param("express_com");
        p.expressCompany = comName.isEmpty() ? company.name : comName;
        p.clientTel = tel;
        String name = req.param("client_name");
        // with no typed name, the name this phone had on the station's earlier parcels is used
        p.clientName = name.isEmpty() ? knownName(d, a, tel) : name;
        p.remark = req.param("remark");
        p.daofuPrice = req.param("daofu_price");
        if (rack != null) {
            p.rackNum = rack.name;
            p.floorNum = floor;
            p.pcode = pcode;
            p.state = StationData.STATE_IN_STOCK;
        } else {
            p.state = StationData.STATE_WAIT_RACK;
        }
        d.addParcel(p);
        String people = people(a);
        if (rack != null) {
            p.addLog(p.saveTime, "包裹入库，货架" + shelfText(p) + "，取件码" + p.pcode, people);
        } else {
            p.addLog(p.saveTime, "包裹入库，待上架", people);
        }
        StationData.SmsRecord sms = rack != null ? sendPickupSms(d, a, p) : null;

        JSONObject data = new JSONObject(true);
        data.put("pcode", p.pcode);
        data.put("pid", p.pid);
        data.put("state", p.state);
        data.put("sms_status", sms == null ? "" : sms.status);
        return StationServer.ok(data, putInMessage(rack != null, sms));
    }

    /**
     * agent/put_storage_second (end-of-line put-in): express_num plus vclass and the sid chosen on
     * the screen: with vclass "2" and a floor's sid the parcel goes on that floor; with a rack's sid
     * alone, on the rack's floor with the fewest parcels in storage. A parcel waiting for a shelf is
     * shelved; an unknown number is stored as a new parcel without recipient (no SMS). data {pcode,
     * pid}; errors carry data.sound.
     */
    private static Object putStorageSecond(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String expressNum = req.param("express_num").toUpperCase(Locale.ROOT);
        if (expressNum.isEmpty()) {
            throw soundError("请扫描或输入快递单号", SOUND_MISSING_INPUT);
        }
        String sid = req.param("sid");
        Rack rack = rackBySid(d, a, sid);
        String floor = rack == null ? null : emptiestFloor(d, a, rack);
        if ("2".equals(req.param("vclass"))) {
            for (Rack r : racks(d, a)) {
                for (String f : r.floors) {
                    if (r.floorSid(f).equals(sid)) {
                        rack = r;
                        floor = f;
                    }
                }
            }
        }
        if (rack == null) {
            throw soundError(sid.isEmpty() ? "请先选择货架号" : "货架不存在", SOUND_NO_SHELF);
        }
        StationData.Parcel stored = findInStorageByNumber(d, a, expressNum);
        if (stored != null && StationData.STATE_IN_STOCK.equals(stored.state)) {
            throw soundError("该包裹已入库，取件码" + stored.pcode, SOUND_ALREADY_IN);
        }
        String people = people(a);
        StationData.Parcel p;
        StationData.SmsRecord sms = null;
        if (stored != null) {
            p = stored;
            shelve(d, a, p, rack.name, floor);
            p.addLog(d.now(), "末端入库上架，货架" + shelfText(p) + "，取件码" + p.pcode, people);
            sms = sendPickupSms(d, a, p);
        } else {
            List<Company> guess = companiesOf(expressNum);
            Company c = guess.isEmpty() ? companyByCode(COMCODE_OTHER) : guess.get(0);
            p = new StationData.Parcel();
            p.auid = a.auid;
            p.expressNum = expressNum;
            p.expressCompany = c.name;
            p.rackNum = rack.name;
            p.floorNum = floor;
            p.pcode = newPickupCode(d, a, rack.name, floor, "", null);
            p.state = StationData.STATE_IN_STOCK;
            d.addParcel(p);
            p.addLog(p.saveTime, "末端入库，货架" + shelfText(p) + "，取件码" + p.pcode, people);
        }
        JSONObject data = new JSONObject(true);
        data.put("pcode", p.pcode);
        data.put("pid", p.pid);
        return StationServer.ok(data, putInMessage(true, sms));
    }

    private static String putInMessage(boolean shelved, StationData.SmsRecord sms) {
        if (!shelved) {
            return "入库成功，待上架";
        }
        if (sms == null) {
            return "入库成功";
        }
        if (StationData.SMS_SUCCESS.equals(sms.status)) {
            return "入库成功，取件短信已发送";
        }
        return "入库成功，短信发送失败：" + sms.errcode;
    }

    /** The rack named rackName with floor as one of its floors, or an ApiException. */
    private static Rack checkShelf(StationData d, StationData.Account a, String rackName, String floor) throws ApiException {
        Rack rack = rackByName(d, a, rackName);
        if (rack == null) {
            throw new ApiException(StationServer.CODE_ERROR, "货架" + rackName + "不存在");
        }
        if (floor.isEmpty()) {
            if (!rack.floors.isEmpty()) {
                throw new ApiException(StationServer.CODE_ERROR, "请选择货架层号");
            }
        } else if (!rack.floors.contains(floor)) {
            throw new ApiException(StationServer.CODE_ERROR, "货架" + rack.name + "没有第" + floor + "层");
        }
        return rack;
    }

    private static String emptiestFloor(StationData d, StationData.Account a, Rack rack) {
        if (rack.floors.isEmpty()) {
            return "";
        }
        String best = rack.floors.get(0);
        int bestCount = Integer.MAX_VALUE;
        for (String f : rack.floors) {
            int n = 0;
            for (StationData.Parcel p : d.parcelsOf(a.auid)) {
                if (StationData.STATE_IN_STOCK.equals(p.state) && rack.name.equals(p.rackNum) && f.equals(p.floorNum)) {
                    n++;
                }
            }
            if (n < bestCount) {
                best = f;
                bestCount = n;
            }
        }
        return best;
    }

    /** Puts a parcel on rack/floor in state 6 with a new pickup code. */
    private static void shelve(StationData d, StationData.Account a, StationData.Parcel p, String rack, String floor)
            throws ApiException {
        p.pcode = newPickupCode(d, a, rack, floor, "", p);
        p.rackNum = rack;
        p.floorNum = floor;
        p.state = StationData.STATE_IN_STOCK;
    }

    /**
     * A pickup code free among the station's parcels in storage. A numeric wanted value (the
     * app's label counter) gives {@code <rack>-<floor>-<dd><nnn>} from that number on, skipping
     * taken ones; other non-empty text is used as it is or refused when taken; empty takes the
     * next number of the station's daily counter. The code of except (the parcel that gets the
     * new code, or null) does not count as taken.
     */
    static String newPickupCode(StationData d, StationData.Account a, String rack, String floor, String wanted,
                                StationData.Parcel except) throws ApiException {
        String w = wanted == null ? "" : wanted.trim();
        if (!w.isEmpty() && !w.matches("\\d{1,9}")) {
            if (pickupCodeTaken(d, a, w, except)) {
                throw new ApiException(StationServer.CODE_ERROR, "取件码" + w + "已被占用");
            }
            return w;
        }
        String day = String.format(Locale.ROOT, "%02d", LocalDate.now(d.zone()).getDayOfMonth());
        String prefix = rack + (floor == null || floor.isEmpty() ? "" : "-" + floor) + "-" + day;
        String counter = "parcel.pcode." + a.auid + "." + d.formatDate(d.now());
        long n = w.isEmpty() ? Long.parseLong(d.nextId(counter, 1)) : Long.parseLong(w);
        while (true) {
            String code = prefix + String.format(Locale.ROOT, "%03d", n);
            if (!pickupCodeTaken(d, a, code, except)) {
                return code;
            }
            n = w.isEmpty() ? Long.parseLong(d.nextId(counter, 1)) : n + 1;
        }
    }

    /** Whether a parcel in storage other than except holds the code. */
    static boolean pickupCodeTaken(StationData d, StationData.Account a, String code, StationData.Parcel except) {
        for (StationData.Parcel p : d.parcelsOf(a.auid)) {
            if (p != except && p.isInStock() && code.equalsIgnoreCase(p.pcode)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ SMS

    /**
     * Records the pickup SMS of a parcel with a pickup code (none when it has no phone). It fails
     * when the phone cannot receive SMS — in this stand-in a number starting with "100" (service
     * numbers); {@link StationData#addSms} fails it when the station has no SMS credit left and
     * charges one credit for the others.
     */
    static StationData.SmsRecord sendPickupSms(StationData d, StationData.Account a, StationData.Parcel p) {
        if (p.clientTel.isEmpty()) {
            return null;
        }
        StationData.SmsRecord r = new StationData.SmsRecord();
        r.auid = a.auid;
        r.pid = p.pid;
        r.expressNum = p.expressNum;
        r.tel = p.clientTel;
        r.company = p.expressCompany;
        String station = a.buildingName.isEmpty() ? a.name : a.buildingName;
        r.content = "【" + (station.isEmpty() ? "驿站" : station) + "】您的" + p.expressCompany + "包裹(尾号"
                + tail(p.expressNum, 4) + ")已到驿站，取件码" + p.pcode + "，请及时领取。";
        if (p.clientTel.startsWith("100")) {
            r.status = StationData.SMS_FAIL;
            r.errcode = "号码无法接收短信";
        } else {
            r.status = StationData.SMS_SUCCESS;
            r.sendTime = d.now();
        }
        d.addSms(r);
        if (StationData.SMS_SUCCESS.equals(r.status)) {
            p.addLog(r.createTime, "取件短信已发送至" + maskTel(r.tel), people(a));
        } else {
            p.addLog(r.createTime, "取件短信发送失败：" + r.errcode, people(a));
        }
        return r;
    }

    /** agent/package_sendsms (pid): sends the pickup SMS again; error with the reason when it fails. */
    private static Object packageSendSms(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        StationData.Parcel p = parcelByPid(d, a, req.require("pid", "缺少包裹编号"));
        if (StationData.STATE_WAIT_RACK.equals(p.state)) {
            throw new ApiException(StationServer.CODE_ERROR, "包裹尚未上架，没有取件码");
        }
        if (!StationData.STATE_IN_STOCK.equals(p.state)) {
            throw new ApiException(StationServer.CODE_ERROR, "包裹已不在库中，无需通知");
        }
        if (p.clientTel.isEmpty()) {
            throw new ApiException(StationServer.CODE_ERROR, "该包裹没有收件人手机号");
        }
        StationData.SmsRecord r = sendPickupSms(d, a, p);
        JSONObject data = new JSONObject(true);
        data.put("sms_id", r.id);
        data.put("sms_status", r.status);
        data.put("sms_amount", String.valueOf(a.smsAmount));
        if (!StationData.SMS_SUCCESS.equals(r.status)) {
            return StationServer.fail(StationServer.CODE_ERROR, r.errcode, data);
        }
        return StationServer.ok(data, "短信发送成功");
    }

    // ------------------------------------------------------------------ checkout

    /**
     * agent/get_putoff_package (keyword, ptype): parcels in storage (66 or 6) matching keyword —
     * ptype "1" phone (whole number, or its last 4 digits), "2" pickup code (whole code, or its end
     * of at least 4 characters), "3" waybill number, "" any of these; an empty keyword lists every
     * parcel in storage. data {package: [{id, client_name, client_tel, pcode, express_com,
     * express_num}]}; none → error with data.sound (put_off_01 unknown, 02 taken out, 03 returned).
     */
    private static Object getPutoffPackage(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String keyword = req.param("keyword");
        String ptype = req.param("ptype");
        List<StationData.Parcel> hits = inStorage(d, a, p -> keyword.isEmpty() || matchesKeyword(p, keyword, ptype),
                keyword.isEmpty() ? "暂无待取包裹" : "未找到待取包裹");
        hits.sort(Comparator.comparingLong((StationData.Parcel p) -> p.saveTime));
        JSONArray list = new JSONArray();
        for (StationData.Parcel p : hits) {
            list.add(putOffRow(p));
        }
        JSONObject data = new JSONObject(true);
        data.put("package", list);
        return StationServer.ok(data, "获取成功");
    }

    static boolean matchesKeyword(StationData.Parcel p, String keyword, String ptype) {
        String k = keyword.trim();
        switch (ptype == null ? "" : ptype) {
            case "1":
                return phoneFits(p, k);
            case "2":
                return codeFits(p, k, true);
            case "3":
                return p.expressNum.equalsIgnoreCase(k);
            default:
                return phoneFits(p, k) || codeFits(p, k, true) || p.expressNum.equalsIgnoreCase(k);
        }
    }

    /** k is the parcel's recipient phone or its last 4 digits. */
    private static boolean phoneFits(StationData.Parcel p, String k) {
        return !p.clientTel.isEmpty() && (p.clientTel.equals(k) || (k.length() == 4 && p.clientTel.endsWith(k)));
    }

    /** k is the parcel's pickup code (any case) or, with orTail, its last 4 or more characters. */
    private static boolean codeFits(StationData.Parcel p, String k, boolean orTail) {
        return !p.pcode.isEmpty() && (p.pcode.equalsIgnoreCase(k)
                || (orTail && k.length() >= 4 && p.pcode.toUpperCase(Locale.ROOT).endsWith(k.toUpperCase(Locale.ROOT))));
    }

    /**
     * The station's parcels in storage that match. None: an error saying that a matching parcel
     * was taken out or returned, else notFoundMsg.
     */
    private static List<StationData.Parcel> inStorage(StationData d, StationData.Account a,
            Predicate<StationData.Parcel> match, String notFoundMsg) throws ApiException {
        List<StationData.Parcel> hits = new ArrayList<>();
        StationData.Parcel gone = null;
        for (StationData.Parcel p : d.parcelsOf(a.auid)) {
            if (!match.test(p)) {
                continue;
            }
            if (p.isInStock()) {
                hits.add(p);
            } else if (p.isPickedUp() && (gone == null || !gone.isPickedUp())
                    || StationData.STATE_RETURNED.equals(p.state) && gone == null) {
                gone = p; // the first one taken out, else the first one returned
            }
        }
        if (!hits.isEmpty()) {
            return hits;
        }
        throw gone != null ? goneError(gone) : soundError(notFoundMsg, SOUND_NOT_FOUND);
    }

    /** The error for a parcel out of storage: taken out, returned, or else not in storage. */
    private static ApiException goneError(StationData.Parcel p) {
        if (p.isPickedUp()) {
            return soundError("该包裹已出库（" + p.expressNum + "）", SOUND_ALREADY_OUT);
        }
        if (StationData.STATE_RETURNED.equals(p.state)) {
            return soundError("该包裹已退回（" + p.expressNum + "）", SOUND_RETURNED);
        }
        return soundError("该包裹不在库中（" + p.expressNum + "）", SOUND_NOT_FOUND);
    }

    /**
     * agent/put_off_storage and agent/put_off_storage_v2. Forms: ids (comma list of pids), or id
     * (one pid), or express_num with check_code (kiosk: the check code must be the parcel's pickup
     * code, its recipient phone or the phone's last 4 digits; it may be left out only when manual
     * is "1", i.e. confirmed on the screen). All parcels must be in storage or nothing is taken.
     * v2 with a source (e.g. "pad") marks them picked up on a kiosk (8), otherwise 7; each
     * checkout is kept as a {@link Pickup} record. Success has no data; errors carry data.sound.
     */
    private static Object putOffStorage(ApiRequest req, StationData d, boolean v2) throws ApiException {
        StationData.Account a = req.account();
        List<StationData.Parcel> take = new ArrayList<>();
        String ids = req.has("ids") ? req.param("ids") : req.param("id");
        if (!ids.isEmpty()) {
            Set<String> seen = new LinkedHashSet<>();
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    seen.add(id.trim());
                }
            }
            for (String id : seen) {
                StationData.Parcel p = d.findParcel(a.auid, id);
                if (p == null) {
                    throw soundError("包裹不存在（" + id + "）", SOUND_NOT_FOUND);
                }
                if (!p.isInStock()) {
                    throw goneError(p);
                }
                take.add(p);
            }
        } else if (req.has("express_num")) {
            String num = req.param("express_num");
            String check = req.param("check_code");
            List<StationData.Parcel> hits = inStorage(d, a, p -> p.expressNum.equalsIgnoreCase(num),
                    "未找到该快递单号的包裹");
            StationData.Parcel found = hits.get(hits.size() - 1);
            if (check.isEmpty()) {
                if (!"1".equals(req.param("manual"))) {
                    throw soundError("请扫描取件码", SOUND_MISSING_INPUT);
                }
            } else if (!phoneFits(found, check) && !codeFits(found, check, false)) {
                throw soundError("取件码与快递单号不符", SOUND_CODE_MISMATCH);
            }
            take.add(found);
        }
        if (take.isEmpty()) {
            throw soundError("请选择要出库的包裹", SOUND_MISSING_INPUT);
        }

        String source = v2 ? req.param("source") : "";
        String state = v2 && !source.isEmpty() ? StationData.STATE_PICKED_SELF : StationData.STATE_PICKED;
        long now = d.now();
        Pickup record = new Pickup(d.nextId("parcel.pickup", 1), now);
        String how = !source.isEmpty() ? "自助取件（" + source + "）" : ids.isEmpty() ? "扫码出库" : "出库";
        for (StationData.Parcel p : take) {
            p.state = state;
            p.receiptTime = now;
            p.reason = "";
            p.addLog(now, "包裹已" + how + "，取件码" + p.pcode, people(a));
            record.pids.add(p.pid);
        }
        pickups(d, a).add(record);
        return StationServer.ok(null, take.size() == 1 ? "出库成功" : "出库成功，共" + take.size() + "件");
    }

    /** The PutOffPacageBean fields of a parcel. */
    static JSONObject putOffRow(StationData.Parcel p) {
        JSONObject o = new JSONObject(true);
        o.put("id", p.pid);
        o.put("client_name", p.clientName);
        o.put("client_tel", p.clientTel);
        o.put("pcode", p.pcode);
        o.put("express_com", p.expressCompany);
        o.put("express_num", p.expressNum);
        return o;
    }

    /** Checkout records of the station, oldest first; mutable. */
    static List<Pickup> pickups(StationData d, StationData.Account a) {
        return d.ext(a, EXT_PICKUPS, ArrayList::new);
    }

    /**
     * agent/add_record_image (multipart: a file in field "image", and express_num, a comma
     * list allowed): stores the checkout photo and links it to the newest parcel of each number.
     * data {image: url, key}.
     */
    private static Object addRecordImage(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        ApiRequest.Upload file = req.file("image");
        if (file == null || file.bytes.length == 0) {
            throw new ApiException(StationServer.CODE_ERROR, "请上传图片");
        }
        String nums = req.param("express_num").trim();
        List<StationData.Parcel> targets = new ArrayList<>();
        for (String n : nums.split(",")) {
            StationData.Parcel p = newestByNumber(d, a, n.trim());
            if (p != null && !targets.contains(p)) {
                targets.add(p);
            }
        }
        if (targets.isEmpty()) {
            throw new ApiException(StationServer.CODE_ERROR, nums.isEmpty() ? "缺少快递单号" : "未找到该快递单号的包裹");
        }
        String type = file.contentType == null || file.contentType.startsWith("application/octet-stream")
                ? "image/jpeg" : file.contentType;
        String key = d.storeFile(file.bytes, type, file.fileName);
        for (StationData.Parcel p : targets) {
            p.imageKey = key;
            p.addLog(d.now(), "上传出库拍照", people(a));
        }
        JSONObject data = new JSONObject(true);
        data.put("image", req.server().fileUrl(key));
        data.put("key", key);
        return StationServer.ok(data, "上传成功");
    }

    /**
     * agent/get_weixin_info: [{qrcode, intro, confirm}] for the self-service kiosk; qrcode is the
     * URL of a QR image that opens the station's pickup page (pickup/station?aid=...); the texts
     * come from the settings.
     */
    private static Object weixinInfo(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String page = req.server().resolve("pickup/station?aid=" + a.auid);
        String[] cached = d.ext(a, EXT_QRCODE, () -> new String[2]);
        if (!page.equals(cached[0]) || d.file(cached[1] == null ? "" : cached[1]) == null) {
            cached[1] = d.storeFile(qrPng(page, 280), "image/png", "qrcode.png");
            cached[0] = page;
        }
        JSONObject o = new JSONObject(true);
        o.put("qrcode", req.server().fileUrl(cached[1]));
        o.put("intro", d.settings.kioskIntro);
        o.put("confirm", d.settings.kioskConfirm);
        JSONArray out = new JSONArray();
        out.add(o);
        return StationServer.ok(out, "获取成功");
    }

    /** A QR code of text as PNG bytes. */
    static byte[] qrPng(String text, int size) throws ApiException {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new ApiException(StationServer.CODE_SERVER_ERROR, "二维码生成失败: " + e.getMessage());
        }
    }

    /**
     * pickup/station?aid=..&tel=..: the page the kiosk QR code opens; with an 11-digit tel it lists
     * that recipient's parcels in storage and their pickup codes.
     */
    private static Object pickupPage(ApiRequest req, StationData d) {
        StationData.Account a = d.findByAuid(req.param("aid"));
        if (a == null) {
            return StationServer.fail(StationServer.CODE_NOT_FOUND, "驿站不存在");
        }
        String station = a.buildingName.isEmpty() ? a.name : a.buildingName;
        String tel = req.param("tel");
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>自助取件</title></head><body>");
        sb.append("<h3>").append(esc(station.isEmpty() ? "驿站" : station)).append(" · 自助取件</h3>");
        sb.append("<form method=\"get\"><input type=\"hidden\" name=\"aid\" value=\"").append(esc(a.auid))
                .append("\"><input name=\"tel\" placeholder=\"收件人手机号\" value=\"").append(esc(tel))
                .append("\"><button type=\"submit\">查询</button></form>");
        if (tel.matches("\\d{11}")) {
            List<StationData.Parcel> mine = new ArrayList<>();
            for (StationData.Parcel p : d.parcelsOf(a.auid)) {
                if (p.isInStock() && tel.equals(p.clientTel)) {
                    mine.add(p);
                }
            }
            if (mine.isEmpty()) {
                sb.append("<p>没有待取的包裹</p>");
            } else {
                sb.append("<ul>");
                for (StationData.Parcel p : mine) {
                    sb.append("<li>").append(esc(p.expressCompany)).append(" 尾号").append(esc(tail(p.expressNum, 4)))
                            .append("：取件码 <b>").append(esc(p.pcode.isEmpty() ? "待上架" : p.pcode)).append("</b></li>");
                }
                sb.append("</ul>");
            }
        } else if (!tel.isEmpty()) {
            sb.append("<p>请输入11位手机号</p>");
        }
        sb.append("</body></html>");
        return StationServer.Raw.html(sb.toString());
    }

    /**
     * agent/pad_out_getuser (client_tel: a phone, its last 4 digits or a pickup code): the
     * recipient of matching parcels in storage, data {tel (middle digits masked), name, count}.
     */
    private static Object padOutGetUser(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String keyword = req.param("client_tel");
        if (keyword.isEmpty()) {
            throw soundError("请输入电话号码或者取件码", SOUND_MISSING_INPUT);
        }
        List<StationData.Parcel> hits = inStorage(d, a, p -> matchesKeyword(p, keyword, ""), "没有找到您的包裹");
        StationData.Parcel first = hits.get(0);
        String name = "";
        for (StationData.Parcel p : hits) {
            if (name.isEmpty() && !p.clientName.isEmpty()) {
                name = p.clientName;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("tel", maskTel(first.clientTel));
        data.put("name", name);
        data.put("count", hits.size());
        return StationServer.ok(data, "获取成功");
    }

    /**
     * agent/get_package_outlist (page): checkout records newest first, 10 a page, data {list:
     * [{id, name, tel, code (pickup codes, comma-joined), time}], page}; 101 when the page is empty.
     */
    private static Object packageOutlist(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        int page = req.page();
        List<Pickup> all = new ArrayList<>(pickups(d, a));
        Collections.reverse(all);
        JSONArray list = new JSONArray();
        for (Pickup r : StationServer.page(all, page, CODE_NO_MORE_OUTLIST, "暂无取件记录")) {
            List<StationData.Parcel> parcels = parcelsOf(d, a, r);
            StringBuilder codes = new StringBuilder();
            String name = "";
            String tel = "";
            for (StationData.Parcel p : parcels) {
                if (codes.length() > 0) {
                    codes.append(",");
                }
                codes.append(p.pcode.isEmpty() ? p.expressNum : p.pcode);
                if (name.isEmpty()) {
                    name = p.clientName;
                }
                if (tel.isEmpty()) {
                    tel = p.clientTel;
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("id", r.id);
            o.put("name", name);
            o.put("tel", tel);
            o.put("code", codes.toString());
            o.put("time", d.formatTime(r.time));
            list.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("page", String.valueOf(page));
        data.put("total", all.size());
        return StationServer.ok(data, "获取成功");
    }

    /** agent/print_package_outlist (id): the parcels of one checkout, data {package: [PutOffPacageBean rows], time}. */
    private static Object printPackageOutlist(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String id = req.require("id", "缺少取件记录编号");
        for (Pickup r : pickups(d, a)) {
            if (r.id.equals(id)) {
                JSONArray rows = new JSONArray();
                for (StationData.Parcel p : parcelsOf(d, a, r)) {
                    rows.add(putOffRow(p));
                }
                JSONObject data = new JSONObject(true);
                data.put("package", rows);
                data.put("time", d.formatTime(r.time));
                return StationServer.ok(data, "获取成功");
            }
        }
        throw new ApiException(StationServer.CODE_ERROR, "取件记录不存在");
    }

    private static List<StationData.Parcel> parcelsOf(StationData d, StationData.Account a, Pickup r) {
        List<StationData.Parcel> out = new ArrayList<>();
        for (String pid : r.pids) {
            StationData.Parcel p = d.findParcel(a.auid, pid);
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ management

    /**
     * agent/get_package_list (state, page, keyword, start_time, end_time): parcels newest first,
     * 10 a page, data {package: [PackageBean], page, total}; 901 when the page has no rows.
     * state: ""/"0" all, "66" waiting for a shelf, "2" in storage (6), "3" picked up (7, 8),
     * "-1" handled or returned (9, -2); a parcel state code ("6", "7", ...) filters on itself.
     * keyword: part of the waybill number, phone or name, or the pickup code. The times
     * ("yyyy-MM-dd" whole days, or "yyyy-MM-dd HH:mm:ss") bound save_time, inclusive.
     */
    private static Object packageList(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String state = req.param("state");
        String keyword = req.param("keyword");
        long start = d.parseTime(req.param("start_time"), false);
        long end = d.parseTime(req.param("end_time"), true);
        int page = req.page();
        List<StationData.Parcel> rows = new ArrayList<>();
        for (StationData.Parcel p : d.parcelsOf(a.auid)) {
            if (!stateMatches(state, p.state)) {
                continue;
            }
            if (!keyword.isEmpty() && !keywordMatches(p, keyword)) {
                continue;
            }
            if ((start > 0 && p.saveTime < start) || (end > 0 && p.saveTime > end)) {
                continue;
            }
            rows.add(p);
        }
        boolean byPickup = "3".equals(state) || "-1".equals(state);
        rows.sort(Comparator.comparingLong((StationData.Parcel p) -> byPickup ? p.receiptTime : p.saveTime)
                .thenComparingLong(p -> p.saveTime).reversed());
        JSONArray list = new JSONArray();
        for (StationData.Parcel p : StationServer.page(rows, page, CODE_NO_MORE_PACKAGES, "暂无数据")) {
            list.add(p.toPackageJson(d, a));
        }
        JSONObject data = new JSONObject(true);
        data.put("package", list);
        data.put("page", String.valueOf(page));
        data.put("total", rows.size());
        return StationServer.ok(data, "获取成功");
    }

    static boolean stateMatches(String filter, String state) {
        switch (filter == null ? "" : filter) {
            case "":
            case "0":
                return true;
            case "2":
                return StationData.STATE_IN_STOCK.equals(state);
            case "3":
                return StationData.STATE_PICKED.equals(state) || StationData.STATE_PICKED_SELF.equals(state);
            case "-1":
                return StationData.STATE_HANDED_OUT.equals(state) || StationData.STATE_RETURNED.equals(state);
            default:
                return filter.equals(state);
        }
    }

    private static boolean keywordMatches(StationData.Parcel p, String keyword) {
        String k = keyword.trim();
        return p.expressNum.toUpperCase(Locale.ROOT).contains(k.toUpperCase(Locale.ROOT))
                || (!p.clientTel.isEmpty() && p.clientTel.contains(k))
                || (!p.clientName.isEmpty() && p.clientName.contains(k))
                || codeFits(p, k, true);
    }

    /** agent/get_package_info (pid or express_num): data {info: PacketInfoBean.InfoBean, running: log newest first}. */
    private static Object packageInfo(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        StationData.Parcel p = parcelByPidOrNumber(req, d, a);
        JSONObject data = new JSONObject(true);
        JSONObject info = p.toPackageJson(d, a);
        info.put("remark", p.remark);
        info.put("daofu_price", p.daofuPrice);
        info.put("reason", p.reason);
        data.put("info", info);
        data.put("running", running(d, p));
        return StationServer.ok(data, "获取成功");
    }

    /**
     * agent/get_record_log (express_num, or pid): the parcel's records — data {image: url of the
     * checkout photo ("" when none), running: every put-in, shelving, move, SMS, take-out and
     * photo entry, newest first}.
     */
    private static Object recordLog(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        StationData.Parcel p = parcelByPidOrNumber(req, d, a);
        JSONObject data = new JSONObject(true);
        data.put("image", p.imageKey.isEmpty() ? "" : req.server().fileUrl(p.imageKey));
        data.put("express_num", p.expressNum);
        data.put("running", running(d, p));
        return StationServer.ok(data, "获取成功");
    }

    private static JSONArray running(StationData d, StationData.Parcel p) {
        JSONArray out = new JSONArray();
        for (int i = p.log.size() - 1; i >= 0; i--) {
            StationData.LogEntry e = p.log.get(i);
            JSONObject o = new JSONObject(true);
            o.put("time", d.formatTime(e.time));
            o.put("remark", e.remark);
            o.put("people", e.people == null ? "" : e.people);
            out.add(o);
        }
        return out;
    }

    /**
     * agent/put_rack (agent_name, rack_num, floor_num, express_num): shelves the parcel with that
     * number waiting for a shelf (66 → 6), gives it a pickup code and sends the pickup SMS; data {pcode}.
     */
    private static Object putRack(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String num = req.require("express_num", "输入或扫描快递编号");
        String rackName = req.require("rack_num", "请选择存货架号");
        String floor = req.param("floor_num");
        Rack rack = checkShelf(d, a, rackName, floor);
        StationData.Parcel waiting = findInStorageByNumber(d, a, num);
        if (waiting == null) {
            throw new ApiException(StationServer.CODE_ERROR, "未找到待上架的包裹");
        }
        if (StationData.STATE_IN_STOCK.equals(waiting.state)) {
            throw new ApiException(StationServer.CODE_ERROR, "该包裹已上架，取件码" + waiting.pcode);
        }
        shelve(d, a, waiting, rack.name, floor);
        String people = req.param("agent_name").isEmpty() ? people(a) : req.param("agent_name");
        waiting.addLog(d.now(), "包裹上架，货架" + shelfText(waiting) + "，取件码" + waiting.pcode, people);
        StationData.SmsRecord sms = sendPickupSms(d, a, waiting);
        JSONObject data = new JSONObject(true);
        data.put("pcode", waiting.pcode);
        data.put("pid", waiting.pid);
        data.put("sms_status", sms == null ? "" : sms.status);
        String msg = sms == null || StationData.SMS_SUCCESS.equals(sms.status) ? "上架成功" : "上架成功，短信发送失败：" + sms.errcode;
        return StationServer.ok(data, msg);
    }

    /** agent/take_package (pid, express_num, reason): hands a parcel in storage out by hand (→ 9). */
    private static Object takePackage(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String reason = req.require("reason", "请选择处理原因");
        StationData.Parcel p = parcelByPidOrNumber(req, d, a);
        if (!p.isInStock()) {
            throw new ApiException(StationServer.CODE_ERROR,
                    StationData.STATE_RETURNED.equals(p.state) ? "该包裹已退回" : "该包裹已出库");
        }
        long now = d.now();
        p.state = StationData.STATE_HANDED_OUT;
        p.receiptTime = now;
        p.reason = reason;
        p.addLog(now, "包裹已处理：" + reason, people(a));
        JSONObject data = new JSONObject(true);
        data.put("pid", p.pid);
        data.put("state", p.state);
        return StationServer.ok(data, "处理成功");
    }

    /**
     * agent/restore_storage (pid): a parcel taken out by mistake (7, 8, 9) goes back into storage
     * on its shelf (6; 66 when it never had one), keeping its pickup code unless another parcel
     * now holds it (it is shelved again with a new code); it leaves its checkout record.
     */
    private static Object restoreStorage(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        StationData.Parcel p = parcelByPid(d, a, req.require("pid", "缺少包裹编号"));
        if (!p.isPickedUp()) {
            throw new ApiException(StationServer.CODE_ERROR, p.isInStock() ? "该包裹仍在库中，无需再入库" : "该包裹无法再入库");
        }
        String old = p.pcode;
        p.receiptTime = 0;
        p.reason = "";
        if (p.rackNum.isEmpty()) {
            p.pcode = "";
            p.state = StationData.STATE_WAIT_RACK;
        } else if (old.isEmpty() || pickupCodeTaken(d, a, old, p)) {
            shelve(d, a, p, p.rackNum, p.floorNum);
        } else {
            p.state = StationData.STATE_IN_STOCK;
        }
        for (java.util.Iterator<Pickup> it = pickups(d, a).iterator(); it.hasNext(); ) {
            Pickup r = it.next();
            r.pids.remove(p.pid);
            if (r.pids.isEmpty()) {
                it.remove();
            }
        }
        p.addLog(d.now(), "取错再入库" + (p.pcode.isEmpty() ? "，待上架" : "，取件码" + p.pcode), people(a));
        JSONObject data = new JSONObject(true);
        data.put("pid", p.pid);
        data.put("pcode", p.pcode);
        data.put("state", p.state);
        return StationServer.ok(data, "再入库成功" + (p.pcode.isEmpty() || p.pcode.equals(old) ? "" : "，新取件码" + p.pcode));
    }

    /** agent/remove_package (pid, rack_num, floor_num): moves a parcel in storage to another shelf with a new pickup code. */
    private static Object removePackage(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        StationData.Parcel p = parcelByPid(d, a, req.require("pid", "缺少包裹编号"));
        String rackName = req.require("rack_num", "请选择货架号");
        String floor = req.param("floor_num");
        Rack rack = checkShelf(d, a, rackName, floor);
        if (StationData.STATE_WAIT_RACK.equals(p.state)) {
            throw new ApiException(StationServer.CODE_ERROR, "该包裹尚未上架，请先上架");
        }
        if (!StationData.STATE_IN_STOCK.equals(p.state)) {
            throw new ApiException(StationServer.CODE_ERROR, "该包裹已不在库中");
        }
        if (rack.name.equals(p.rackNum) && floor.equals(p.floorNum)) {
            throw new ApiException(StationServer.CODE_ERROR, "包裹已在该货架上");
        }
        String from = shelfText(p);
        shelve(d, a, p, rack.name, floor);
        p.addLog(d.now(), "包裹移库：" + from + " → " + shelfText(p) + "，新取件码" + p.pcode, people(a));
        JSONObject data = new JSONObject(true);
        data.put("pid", p.pid);
        data.put("pcode", p.pcode);
        return StationServer.ok(data, "移动成功，新取件码" + p.pcode);
    }

    // ------------------------------------------------------------------ helpers

    private static StationData.Parcel parcelByPid(StationData d, StationData.Account a, String pid) throws ApiException {
        StationData.Parcel p = d.findParcel(a.auid, pid);
        if (p == null) {
            throw new ApiException(StationServer.CODE_ERROR, "包裹不存在");
        }
        return p;
    }

    /** The parcel of pid, else the newest parcel with express_num. */
    private static StationData.Parcel parcelByPidOrNumber(ApiRequest req, StationData d, StationData.Account a)
            throws ApiException {
        if (req.has("pid")) {
            return parcelByPid(d, a, req.param("pid"));
        }
        String num = req.require("express_num", "缺少快递单号");
        StationData.Parcel p = newestByNumber(d, a, num);
        if (p == null) {
            throw new ApiException(StationServer.CODE_ERROR, "包裹不存在");
        }
        return p;
    }

    /** The latest non-empty recipient name of this phone on the station's parcels, or "". */
    private static String knownName(StationData d, StationData.Account a, String tel) {
        String name = "";
        long when = -1;
        for (StationData.Parcel p : d.parcelsOf(a.auid)) {
            if (!tel.isEmpty() && tel.equals(p.clientTel) && !p.clientName.isEmpty() && p.saveTime >= when) {
                name = p.clientName;
                when = p.saveTime;
            }
        }
        return name;
    }

    private static StationData.Parcel newestByNumber(StationData d, StationData.Account a, String num) {
        StationData.Parcel best = null;
        for (StationData.Parcel p : d.parcelsOf(a.auid)) {
            if (!num.isEmpty() && p.expressNum.equalsIgnoreCase(num) && (best == null || p.saveTime >= best.saveTime)) {
                best = p;
            }
        }
        return best;
    }

    /** The station's parcel with this number that is still in storage (66 or 6), or null. */
    static StationData.Parcel findInStorageByNumber(StationData d, StationData.Account a, String num) {
        for (StationData.Parcel p : d.parcelsOf(a.auid)) {
            if (p.isInStock() && p.expressNum.equalsIgnoreCase(num.trim())) {
                return p;
            }
        }
        return null;
    }

    private static ApiException soundError(String msg, String sound) {
        JSONObject data = new JSONObject(true);
        data.put("sound", sound);
        return new ApiException(StationServer.CODE_ERROR, msg, data);
    }

    private static String people(StationData.Account a) {
        if (!a.linkMan.isEmpty()) {
            return a.linkMan;
        }
        return a.name.isEmpty() ? a.tel : a.name;
    }

    private static String shelfText(StationData.Parcel p) {
        return p.rackNum + (p.floorNum.isEmpty() ? "" : "-" + p.floorNum);
    }

    private static String tail(String s, int n) {
        return s.length() <= n ? s : s.substring(s.length() - n);
    }

    static String maskTel(String tel) {
        if (tel == null || tel.length() < 7) {
            return tel == null ? "" : tel;
        }
        return tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4);
    }
}
