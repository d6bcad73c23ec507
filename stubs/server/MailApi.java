// Stand-in for the station's backend server, not the real service: mail-out orders (寄件), their
// waybill numbers and printable waybill labels.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.oned.Code128Writer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static server.StationServer.Raw.esc;

/**
 * Mail-out routes: agent/city_json, agent/package_type, agent/express_company (reference data
 * from files under {@code stubs/server/data/}), agent/mailingPackageProcess (new order),
 * agent/mailing_order_list, agent/mailing_order_detail and agent/apply_kdnbill (waybill number).
 * <p>
 * An order moves {@link #STATE_WAIT_BILL} → {@link #STATE_WAIT_PICKUP} (apply_kdnbill), the first
 * two list tabs of the app; its third tab (state 9, shipped) stays empty, as no route here hands
 * an order to a courier. Orders are kept per station in {@code data.ext(account, "mail.orders", ...)}; the reference
 * data is loaded once into {@code data.ext("mail.cities" / "mail.packageTypes" /
 * "mail.companies", ...)}, where a test may change it.
 */
final class MailApi {

    /** Created, waiting for a waybill number (the row offers 取号). */
    static final int STATE_WAIT_BILL = 1;
    /** Waybill number issued and label printable, waiting for the courier to pick it up. */
    static final int STATE_WAIT_PICKUP = 3;

    static final int CODE_NO_ROWS = 901;

    static final String DATA_DIR = "stubs/server/data/";

    /** Blank modules left and right of a label barcode, as scanners need. */
    private static final int QUIET_ZONE = 10;

    private MailApi() {
    }

    /** A parcel type of the pick list. */
    static final class PackageType {
        int id;
        String name;
    }

    /** An express company that issues waybill numbers: prefix + zero-padded sequence. */
    static final class Company {
        int id;
        String name;
        String code;
        String prefix;
        int digits;
        long start;
    }

    /** One end of an order, the sender or the receiver. */
    static final class Party {
        String name = "";
        String tel = "";
        String prv = "";
        String city = "";
        String area = "";
        String address = "";
        String postcode = "";

        /** Province, city and district run together. */
        String place() {
            return prv + city + area;
        }
    }

    /** A mail-out order; field meanings follow the app's PostExpressageDetailBean. */
    static final class Order {
        int id;
        String auid;
        String num;
        Party sender = new Party();
        Party receiver = new Party();
        int packageType;
        String packageTypeName = "";
        /** Grams. */
        int weight;
        String remark = "";
        /** Fen. */
        int price;
        String expressCode = "";
        String expressName = "";
        String expressNum = "";
        int state = STATE_WAIT_BILL;
        long createTime;
        long billTime;
    }

    static void register(StationServer s, StationData d) {
        s.route("agent/city_json", req -> StationServer.ok(cities(d), "获取成功"));
        s.route("agent/package_type", req -> packageTypeList(d));
        s.route("agent/express_company", req -> companyList(d));
        s.route("agent/mailingPackageProcess", req -> createOrder(req, d));
        s.route("agent/mailing_order_list", req -> orderList(req, d));
        s.route("agent/mailing_order_detail", req -> orderDetail(req, d));
        s.route("agent/apply_kdnbill", req -> applyBill(req, d));
    }

    // ------------------------------------------------------------------ reference data

    /** The province → city → district tree (the app's ProvinceBean list). */
    static JSONArray cities(StationData d) {
        return d.ext("mail.cities", () -> JSON.parseArray(readData("mail_city.json")));
    }

    static List<PackageType> packageTypes(StationData d) {
        return d.ext("mail.packageTypes", () -> {
            List<PackageType> list = new ArrayList<>();
            for (Object o : JSON.parseArray(readData("mail_package_type.json"))) {
                JSONObject j = (JSONObject) o;
                PackageType t = new PackageType();
                t.id = j.getIntValue("id");
                t.name = j.getString("package_type");
                list.add(t);
            }
            return list;
        });
    }

    static List<Company> companies(StationData d) {
        return d.ext("mail.companies", () -> {
            List<Company> list = new ArrayList<>();
            for (Object o : JSON.parseArray(readData("mail_express_company.json"))) {
                JSONObject j = (JSONObject) o;
                Company c = new Company();
                c.id = j.getIntValue("id");
                c.name = j.getString("me_express_company");
                c.code = j.getString("me_express_code");
                c.prefix = j.getString("prefix") == null ? "" : j.getString("prefix");
                c.digits = j.getIntValue("digits");
                c.start = j.getLongValue("start");
                list.add(c);
            }
            return list;
        });
    }

    private static Object packageTypeList(StationData d) {
        JSONArray out = new JSONArray();
        for (PackageType t : packageTypes(d)) {
            JSONObject o = new JSONObject(true);
            o.put("id", t.id);
            o.put("package_type", t.name);
            out.add(o);
        }
        return StationServer.ok(out, "获取成功");
    }

    private static Object companyList(StationData d) {
        JSONArray out = new JSONArray();
        for (Company c : companies(d)) {
            JSONObject o = new JSONObject(true);
            o.put("id", c.id);
            o.put("me_express_company", c.name);
            o.put("me_express_code", c.code);
            out.add(o);
        }
        return StationServer.ok(out, "获取成功");
    }

    /** A data file from the source tree (working directory = project root). */
    static String readData(String name) {
        try {
            return new String(Files.readAllBytes(Paths.get(DATA_DIR + name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_DIR + name, e);
        }
    }

    // ------------------------------------------------------------------ orders

    static List<Order> ordersOf(StationData d, StationData.Account a) {
        return d.ext(a, "mail.orders", ArrayList::new);
    }

    static Order findOrder(StationData d, StationData.Account a, int id) {
        for (Order o : ordersOf(d, a)) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    static String stateName(int state) {
        switch (state) {
            case STATE_WAIT_BILL:
                return "待取号";
            case STATE_WAIT_PICKUP:
                return "待揽收";
            default:
                return String.valueOf(state);
        }
    }

    /** agent/mailingPackageProcess: a new order in state 1 from the 寄件下单 form. */
    private static Object createOrder(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String[] from = area(d, req.require("sender_area", "请选择寄件地区"), "寄件地区不正确");
        String[] to = area(d, req.require("receiver_area", "请选择收件地区"), "收件地区不正确");
        Party sender = party(req, "sender", "寄件人", from);
        Party receiver = party(req, "receiver", "收件人", to);
        PackageType type = packageType(d, req.intParam("package_type", 0));
        if (type == null) {
            throw new ApiException(StationServer.CODE_ERROR, "请选择物品类型");
        }
        int weight = req.has("weight") ? grams(req.param("weight")) : 1;

        Order o = new Order();
        o.id = Integer.parseInt(d.nextId("mail.order", 1));
        o.auid = a.auid;
        o.createTime = d.now();
        o.num = "JJ" + d.formatDate(o.createTime).replace("-", "") + String.format("%06d", o.id);
        o.sender = sender;
        o.receiver = receiver;
        o.packageType = type.id;
        o.packageTypeName = type.name;
        o.weight = weight;
        o.remark = req.param("remark");
        ordersOf(d, a).add(o);
        return StationServer.ok(toJson(d, o), "下单成功");
    }

    /** agent/mailing_order_list: the station's orders of one state (none/"0" = all), newest first, 10 a page. */
    private static Object orderList(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String state = req.param("state");
        int page = req.page();
        long from = d.parseTime(req.param("start_time"), false);
        long to = d.parseTime(req.param("end_time"), true);

        List<Order> rows = new ArrayList<>();
        for (Order o : ordersOf(d, a)) {
            if (!state.isEmpty() && !"0".equals(state) && !String.valueOf(o.state).equals(state)) {
                continue;
            }
            if ((from > 0 && o.createTime < from) || (to > 0 && o.createTime > to)) {
                continue;
            }
            rows.add(o);
        }
        rows.sort(Comparator.comparingInt((Order o) -> o.id).reversed());
        JSONArray list = new JSONArray();
        for (Order o : StationServer.page(rows, page, CODE_NO_ROWS, "暂无寄件订单")) {
            list.add(toJson(d, o));
        }
        JSONObject data = new JSONObject(true);
        data.put("current_page", String.valueOf(page));
        data.put("last_page", String.valueOf(StationServer.pageCount(rows.size())));
        data.put("total", String.valueOf(rows.size()));
        data.put("data", list);
        return StationServer.ok(data, "获取成功");
    }

    /** agent/mailing_order_detail: one order with its Base64 label HTML. */
    private static Object orderDetail(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        Order o = requireOrder(req, d, a);
        JSONObject j = toJson(d, o);
        j.put("printTemplate", Base64.getEncoder().encodeToString(
                labelHtml(d, a, o).getBytes(StandardCharsets.UTF_8)));
        return StationServer.ok(j, "获取成功");
    }

    /**
     * agent/apply_kdnbill: issues the next waybill number of the chosen company, records weight,
     * price and package type, and moves the order to state 3.
     */
    private static Object applyBill(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        Order o = requireOrder(req, d, a);
        if (o.state != STATE_WAIT_BILL) {
            throw new ApiException(StationServer.CODE_ERROR, "该订单已取号：" + o.expressNum);
        }
        Company company = company(d, req.intParam("expressId", 0));
        if (company == null) {
            throw new ApiException(StationServer.CODE_ERROR, "请选择快递公司");
        }
        int weight = req.has("weight") ? grams(req.param("weight")) : Math.max(1, o.weight);
        int price = (int) StationData.parseCents(req.require("price", "请填写价格"), true, 10_000_000, "价格格式不正确");
        PackageType type = null;
        int typeId = req.intParam("package_type", 0);
        if (typeId != 0) {
            type = packageType(d, typeId);
            if (type == null) {
                throw new ApiException(StationServer.CODE_ERROR, "物品类型不存在");
            }
        }

        long seq = Long.parseLong(d.nextId("mail.waybill." + company.code, company.start));
        String digits = String.valueOf(seq);
        while (digits.length() < company.digits) {
            digits = "0" + digits;
        }
        o.expressCode = company.code;
        o.expressName = company.name;
        o.expressNum = company.prefix + digits;
        o.weight = weight;
        o.price = price;
        if (type != null) {
            o.packageType = type.id;
            o.packageTypeName = type.name;
        }
        o.billTime = d.now();
        o.state = STATE_WAIT_PICKUP;
        return StationServer.ok(toJson(d, o), "取号成功，运单号 " + o.expressNum);
    }

    private static Order requireOrder(ApiRequest req, StationData d, StationData.Account a) throws ApiException {
        int id = req.intParam("id", 0);
        Order o = id > 0 ? findOrder(d, a, id) : null;
        if (o == null) {
            throw new ApiException(StationServer.CODE_ERROR, "订单不存在");
        }
        return o;
    }

    /** The PostExpressageDetailBean fields but printTemplate (the detail route adds it). */
    static JSONObject toJson(StationData d, Order o) {
        JSONObject j = new JSONObject(true);
        j.put("id", o.id);
        putParty(j, "m_sender", o.sender);
        putParty(j, "m_receive", o.receiver);
        j.put("m_express", o.expressCode);
        j.put("m_express_num", o.expressNum);
        j.put("m_package_type", o.packageType);
        j.put("m_package_type_name", o.packageTypeName);
        j.put("m_weight", o.weight);
        j.put("m_remark", o.remark);
        j.put("m_price", o.price);
        j.put("m_create_time", d.formatTime(o.createTime));
        j.put("m_bill_time", d.formatTime(o.billTime));
        j.put("m_state", o.state);
        j.put("m_state_name", stateName(o.state));
        j.put("m_num", o.num);
        j.put("m_aid", aid(o.auid));
        j.put("m_express_name", o.expressName);
        return j;
    }

    /** p as key (the name), key_tel, _prv, _city, _area, _village (the whole address), _address, _postcode. */
    private static void putParty(JSONObject j, String key, Party p) {
        j.put(key, p.name);
        j.put(key + "_tel", p.tel);
        j.put(key + "_prv", p.prv);
        j.put(key + "_city", p.city);
        j.put(key + "_area", p.area);
        j.put(key + "_village", p.place() + p.address);
        j.put(key + "_address", p.address);
        j.put(key + "_postcode", p.postcode);
    }

    private static long aid(String auid) {
        try {
            return Long.parseLong(auid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ validation

    /** "省-市-区" checked against the city tree → {province, city, district}. */
    private static String[] area(StationData d, String text, String message) throws ApiException {
        String[] parts = text.split("-");
        if (parts.length != 3) {
            throw new ApiException(StationServer.CODE_ERROR, message);
        }
        for (int i = 0; i < 3; i++) {
            parts[i] = parts[i].trim();
        }
        JSONArray level = cities(d);
        for (String label : parts) {
            JSONObject found = null;
            if (level != null) {
                for (Object n : level) {
                    if (label.equals(((JSONObject) n).getString("label"))) {
                        found = (JSONObject) n;
                        break;
                    }
                }
            }
            if (found == null) {
                throw new ApiException(StationServer.CODE_ERROR, message);
            }
            level = found.getJSONArray("children");
        }
        return parts;
    }

    /**
     * One end of a new order from the parameters prefix_name, _tel (a mobile number, 11 digits
     * from 1, or a landline with area code), _address and _zipcode (6 digits), checked in that
     * order; who ("寄件人" / "收件人") names it in the messages. area is its checked 省-市-区.
     */
    private static Party party(ApiRequest req, String prefix, String who, String[] area) throws ApiException {
        Party p = new Party();
        p.name = req.require(prefix + "_name", "请填写" + who + "姓名");
        p.tel = req.require(prefix + "_tel", "请填写" + who + "电话");
        if (!StationData.isPhone(p.tel)) {
            throw new ApiException(StationServer.CODE_ERROR, who + "电话格式不正确");
        }
        p.address = req.require(prefix + "_address", "请填写" + who + "详细地址");
        p.postcode = req.require(prefix + "_zipcode", "请填写" + who + "邮编");
        if (!p.postcode.matches("\\d{6}")) {
            throw new ApiException(StationServer.CODE_ERROR, who + "邮编格式不正确");
        }
        p.prv = area[0];
        p.city = area[1];
        p.area = area[2];
        return p;
    }

    /** A positive weight in grams; fractions round up. */
    private static int grams(String text) throws ApiException {
        try {
            BigDecimal g = new BigDecimal(text).setScale(0, RoundingMode.CEILING);
            if (g.signum() > 0 && g.compareTo(BigDecimal.valueOf(1_000_000)) <= 0) {
                return g.intValueExact();
            }
        } catch (NumberFormatException | ArithmeticException e) {
            // falls through to the error
        }
        throw new ApiException(StationServer.CODE_ERROR, "重量格式不正确");
    }

    private static PackageType packageType(StationData d, int id) {
        for (PackageType t : packageTypes(d)) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private static Company company(StationData d, int id) {
        for (Company c : companies(d)) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ waybill label

    /**
     * The waybill label as HTML for the app's print preview: laid out in the left 855/987 of the
     * page width, the part the app keeps when it crops the rendered page for an 80x130 mm label.
     * The waybill number is drawn as a Code 128 barcode.
     */
    static String labelHtml(StationData d, StationData.Account a, Order o) {
        StringBuilder h = new StringBuilder();
        h.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
                .append("<title>").append(esc(o.num)).append("</title><style>")
                .append("*{box-sizing:border-box;margin:0;padding:0}")
                .append("body{background:#fff;color:#000;font-family:sans-serif;font-size:13px}")
                .append(".label{width:86.6%;border:2px solid #000}")
                .append(".row{border-bottom:1px solid #000;padding:4px 6px}")
                .append(".row:last-child{border-bottom:none}")
                .append(".head{font-size:20px;font-weight:bold}")
                .append(".head span{float:right;font-size:14px;font-weight:normal}")
                .append(".bar svg{display:block;width:100%;height:56px}")
                .append(".num{text-align:center;font-size:16px;font-weight:bold;letter-spacing:1px}")
                .append(".tag{display:inline-block;border:1px solid #000;padding:0 3px;margin-right:6px;font-weight:bold}")
                .append(".big{font-size:16px;font-weight:bold}")
                .append(".small{font-size:11px}")
                .append(".cut{border-top:1px dashed #000;margin:6px 0}")
                .append("</style></head><body><div class=\"label\">");
        boolean issued = !o.expressNum.isEmpty();
        h.append("<div class=\"row head\">").append(esc(issued ? o.expressName : "未取号"))
                .append("<span>").append(esc(issued ? o.expressCode : stateName(o.state))).append("</span></div>");
        if (issued) {
            h.append("<div class=\"row bar\">").append(barcodeSvg(o.expressNum)).append("</div>")
                    .append("<div class=\"row num\">").append(esc(o.expressNum)).append("</div>");
        } else {
            h.append("<div class=\"row\">取号后可打印面单</div>");
        }
        partyRow(h, "收", o.receiver, true);
        partyRow(h, "寄", o.sender, false);
        h.append("<div class=\"row\">物品：").append(esc(o.packageTypeName))
                .append("　重量：").append(kg(o.weight)).append("kg")
                .append("　运费：").append(StationData.formatCents(o.price)).append("元</div>");
        if (!o.remark.isEmpty()) {
            h.append("<div class=\"row\">备注：").append(esc(o.remark)).append("</div>");
        }
        h.append("<div class=\"row small\">订单号：").append(esc(o.num))
                .append("<br>下单：").append(esc(d.formatTime(o.createTime)));
        if (issued) {
            h.append("　取号：").append(esc(d.formatTime(o.billTime)));
        }
        h.append("<br>收寄网点：").append(esc(a == null ? "" : a.name)).append("</div>");
        if (issued) {
            h.append("<div class=\"cut\"></div><div class=\"row small\">寄件联　")
                    .append(esc(o.expressName)).append(" ").append(esc(o.expressNum)).append("<br>收：")
                    .append(esc(o.receiver.name)).append(" ").append(esc(o.receiver.place()))
                    .append("</div>");
        }
        h.append("</div></body></html>");
        return h.toString();
    }

    /** A label row: tag, name and phone (big for the receiver), then the address and postcode. */
    private static void partyRow(StringBuilder h, String tag, Party p, boolean big) {
        h.append("<div class=\"row\"><span class=\"tag\">").append(tag).append("</span>")
                .append(big ? "<span class=\"big\">" : "").append(esc(p.name)).append(" ").append(esc(p.tel))
                .append(big ? "</span><br>" : "<br>")
                .append(esc(p.place() + p.address)).append(" ").append(esc(p.postcode)).append("</div>");
    }

    /** A Code 128 barcode of the text as inline SVG bars (one unit per module, stretched to the width). */
    static String barcodeSvg(String text) {
        boolean[] modules = new Code128Writer().encode(text);
        StringBuilder svg = new StringBuilder();
        svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"").append(-QUIET_ZONE).append(" 0 ")
                .append(modules.length + 2 * QUIET_ZONE)
                .append(" 50\" preserveAspectRatio=\"none\" shape-rendering=\"crispEdges\">");
        int i = 0;
        while (i < modules.length) {
            if (!modules[i]) {
                i++;
                continue;
            }
            int start = i;
            while (i < modules.length && modules[i]) {
                i++;
            }
            svg.append("<rect x=\"").append(start).append("\" y=\"0\" width=\"").append(i - start)
                    .append("\" height=\"50\"/>");
        }
        return svg.append("</svg>").toString();
    }

    private static String kg(int grams) {
        return BigDecimal.valueOf(grams, 3).stripTrailingZeros().toPlainString();
    }
}
