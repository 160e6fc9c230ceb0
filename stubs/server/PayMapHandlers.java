/*
 * Stand-in for the payment server (billing) and the map SDK's search server, for the paymap part.
 * Payment: SDK sign-in, the merchant's configuration and trades (pay, query, refund, reversal,
 * close). It is a plain billing stand-in: every trade stays unpaid (waiting for the payer) unless a
 * test's own call to setPaid marks its order number paid.
 * Map: the AOI services (an area's centre, AOI marker positions, the AOIs at a point), reverse and
 * forward geocoding and input tips, answered from the small tables of AOIS and PLACES below. AOI
 * positions go out AES-encrypted under this server's own key.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PayMapHandlers {
    private static final Gson GSON = new Gson();
    private static final Set<String> SESSIONS = ConcurrentHashMap.newKeySet();
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static final Map<String, Map<String, Object>> TRADES = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final AtomicLong SEQUENCE = new AtomicLong(20000000L);
    /** The pay type of Octopus card payment: its trades carry a token and ticket for the card app. */
    private static final String OCTOPUS = "803710";

    private PayMapHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/sdk/v1/init", PayMapHandlers::init);
        server.handle("/mch/v1/conf", PayMapHandlers::conf);
        server.handle("/trade/v1/payment", PayMapHandlers::payment);
        server.handle("/trade/v1/query", PayMapHandlers::query);
        server.handle("/trade/v1/refund", PayMapHandlers::refund);
        server.handle("/trade/v1/reversal", ex -> cancel(ex, 3));
        server.handle("/trade/v1/close", ex -> cancel(ex, 2));
        server.handle("/api/xy/aoi/scope", PayMapHandlers::aoiScope);
        server.handle("/api/xy/aoi/codes", PayMapHandlers::aoiCodes);
        server.handle("/api/xy/aoi/point", PayMapHandlers::aoiPoint);
        server.handle("/geocoder/v1/regeo", PayMapHandlers::regeo);
        server.handle("/geocoder/v1/geo", PayMapHandlers::geo);
        server.handle("/assistant/v1/inputtips", PayMapHandlers::inputtips);
    }

    /** A test's own call: the payer has paid the trade with this order number. */
    public static void setPaid(String outTradeNo) {
        PAID.add(outTradeNo);
    }

    private static void init(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        String token = form.get("token");
        if (isEmpty(token) || isEmpty(form.get("tsk"))) {
            envelope(ex, "1101", "token和tsk不能为空", null);
            return;
        }
        SESSIONS.add(token);
        envelope(ex, "0000", null, Collections.singletonMap("token", token));
    }

    private static void conf(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("QFTOKEN");
        if (token == null || !SESSIONS.contains(token)) {
            envelope(ex, "1105", "未登录", null);
            return;
        }
        String icons = "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/icons/";
        Map<String, Object> conf = new LinkedHashMap<>();
        conf.put("txcurrcd", "HKD");
        conf.put("currency_sign", "HK$");
        conf.put("rate", 100);
        conf.put("shop_name", "商户" + token);
        conf.put("trade_page_config", Arrays.asList(
                channel("wechat", "微信支付", icons + "wechat.png", "800201", "800208"),
                channel("alipay", "支付宝", icons + "alipay.png", "800101", "800108"),
                channel("octopus", "八达通", icons + "octopus.png", OCTOPUS, null)));
        envelope(ex, "0000", null, conf);
    }

    private static Map<String, Object> channel(String type, String name, String icon, String qrcode, String scan) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("ptype", type);
        c.put("pname", name);
        c.put("icon", icon);
        c.put("qrcode", page(qrcode, "请付款人使用" + name + "扫码付款"));
        if (scan != null) {
            c.put("scan", page(scan, "请扫描付款人的" + name + "付款码"));
        }
        return c;
    }

    private static Map<String, String> page(String busicd, String guide) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("busicd", busicd);
        p.put("guide_text", guide);
        return p;
    }

    private static void payment(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        long amount = parseLong(form.get("txamt"));
        String outTradeNo = form.get("out_trade_no");
        String payType = form.get("pay_type");
        if (amount <= 0 || isEmpty(outTradeNo) || isEmpty(payType)) {
            entity(ex, error("1150", "交易金额、支付方式和商户订单号不能为空"));
            return;
        }
        synchronized (TRADES) {
            for (Map<String, Object> t : TRADES.values()) {
                if (outTradeNo.equals(t.get("out_trade_no")) && "payment".equals(t.get("order_type"))) {
                    entity(ex, error("1108", "商户订单号重复"));
                    return;
                }
            }
        }
        Map<String, Object> trade = newTrade("payment", amount, form.get("txcurrcd"), payType, outTradeNo, form.get("txdtm"));
        if (OCTOPUS.equals(payType)) {
            trade.put("token", UUID.randomUUID().toString());
            trade.put("ticket", UUID.randomUUID().toString());
        } else if (isEmpty(form.get("auth_code"))) {
            trade.put("qrcode", "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/qr/" + trade.get("syssn"));
        }
        entity(ex, withState(trade));
    }

    private static void query(HttpExchange ex) throws IOException {
        Map<String, String> q = BackendServer.query(ex);
        String syssn = q.get("syssn");
        String outTradeNo = q.get("out_trade_no");
        List<String> payTypes = isEmpty(q.get("pay_type")) ? null : Arrays.asList(q.get("pay_type").split(","));
        String start = q.get("start_time");
        String end = q.get("end_time");
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (TRADES) {
            for (Map<String, Object> t : TRADES.values()) {
                String time = (String) t.get("sysdtm");
                if ((isEmpty(syssn) || syssn.equals(t.get("syssn")))
                        && (isEmpty(outTradeNo) || outTradeNo.equals(t.get("out_trade_no")))
                        && (payTypes == null || payTypes.contains(t.get("pay_type")))
                        && (isEmpty(start) || time.compareTo(start) >= 0)
                        && (isEmpty(end) || time.compareTo(end) <= 0)) {
                    found.add(withState(t));
                }
            }
        }
        int page = (int) Math.max(1, parseLong(q.get("page")));
        int size = (int) Math.max(1, isEmpty(q.get("page_size")) ? 10 : parseLong(q.get("page_size")));
        int from = Math.min(found.size(), (page - 1) * size);
        envelope(ex, "0000", null, found.subList(from, Math.min(found.size(), from + size)));
    }

    private static void refund(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        Map<String, Object> orig = TRADES.get(form.get("syssn"));
        long amount = parseLong(form.get("txamt"));
        if (orig == null || !"0000".equals(withState(orig).get("respcd"))) {
            entity(ex, error("1297", "原交易未支付"));
            return;
        }
        if (amount <= 0 || amount > parseLong((String) orig.get("txamt"))) {
            entity(ex, error("1296", "退款金额超过交易金额"));
            return;
        }
        Map<String, Object> refund = newTrade("refund", amount, (String) orig.get("txcurrcd"),
                (String) orig.get("pay_type"), form.get("out_trade_no"), form.get("txdtm"));
        refund.put("orig_syssn", orig.get("syssn"));
        refund.put("paid", true);
        orig.put("cancel", 5);
        entity(ex, withState(refund));
    }

    /** Close (2) ends an unpaid trade; reversal (3) cancels a trade whether paid or not. */
    private static void cancel(HttpExchange ex, int how) throws IOException {
        Map<String, String> form = form(ex);
        Map<String, Object> trade = TRADES.get(form.get("syssn"));
        if (trade == null) {
            entity(ex, error("1297", "交易不存在"));
            return;
        }
        if (how == 2 && "0000".equals(withState(trade).get("respcd"))) {
            // a paid trade cannot be closed: answered without a trade number
            Map<String, Object> refused = new LinkedHashMap<>(withState(trade));
            refused.put("syssn", "");
            entity(ex, refused);
            return;
        }
        trade.put("cancel", how);
        trade.put("paid", true);
        entity(ex, withState(trade));
    }

    private static Map<String, Object> newTrade(String type, long amount, String currency, String payType,
                                                String outTradeNo, String time) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("syssn", String.valueOf(SEQUENCE.incrementAndGet()));
        t.put("txamt", String.valueOf(amount));
        t.put("txcurrcd", currency);
        t.put("pay_type", payType);
        t.put("sysdtm", isEmpty(time) ? "" : time);
        t.put("out_trade_no", outTradeNo);
        t.put("order_type", type);
        t.put("cancel", 0);
        TRADES.put((String) t.get("syssn"), t);
        return t;
    }

    /** A trade as answered now: paid ("0000") once marked, otherwise waiting for the payer (1143). */
    private static Map<String, Object> withState(Map<String, Object> trade) {
        Map<String, Object> answer = new LinkedHashMap<>(trade);
        boolean paid = Boolean.TRUE.equals(trade.get("paid")) || PAID.contains(String.valueOf(trade.get("out_trade_no")));
        answer.remove("paid");
        answer.put("respcd", paid ? "0000" : "1143");
        if (paid && answer.get("paydtm") == null) {
            answer.put("paydtm", answer.get("sysdtm"));
        }
        return answer;
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("respcd", code);
        e.put("errmsg", message);
        e.put("txamt", "0");
        return e;
    }

    private static void envelope(HttpExchange ex, String code, String error, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("respcd", code);
        body.put("resperr", error);
        body.put("data", data);
        BackendServer.reply(ex, 200, GSON.toJson(body));
    }

    private static void entity(HttpExchange ex, Map<String, Object> trade) throws IOException {
        BackendServer.reply(ex, 200, GSON.toJson(trade));
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : BackendServer.body(ex).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- map ----

    /** AOIs: code, name, city code, then the rectangle min lng, min lat, max lng, max lat. */
    private static final Object[][] AOIS = {
            {"755A001", "科技园北区", "755", 113.940, 22.540, 113.955, 22.552},
            {"755A002", "海港广场", "755", 113.955, 22.530, 113.970, 22.541},
            {"755A003", "花园小区", "755", 113.930, 22.525, 113.942, 22.536},
            {"010A001", "大学城", "010", 116.330, 39.960, 116.360, 39.980},
    };

    /** Places: id, name, province, city, city code, district, adcode, street, number, lng, lat. */
    private static final Object[][] PLACES = {
            {"P001", "科技园大厦", "广东省", "深圳市", "0755", "南山区", "440305", "科技路", "8号", 113.9475, 22.5460},
            {"P002", "科技园地铁站", "广东省", "深圳市", "0755", "南山区", "440305", "深南大道", "9999号", 113.9510, 22.5405},
            {"P003", "海港广场商场", "广东省", "深圳市", "0755", "南山区", "440305", "后海路", "2号", 113.9620, 22.5355},
            {"P004", "花园小区图书馆", "广东省", "深圳市", "0755", "南山区", "440305", "花园路", "15号", 113.9360, 22.5300},
            {"P005", "中心站", "广东省", "深圳市", "0755", "福田区", "440304", "福华路", "1号", 114.0580, 22.5330},
            {"P006", "大学图书馆", "北京市", "北京市", "010", "海淀区", "110108", "学院路", "37号", 116.3465, 39.9698},
            {"P007", "大学南门", "北京市", "北京市", "010", "海淀区", "110108", "学院路", "1号", 116.3470, 39.9640},
    };

    private static final byte[] AOI_KEY = UUID.randomUUID().toString().substring(0, 16).getBytes(StandardCharsets.UTF_8);
    private static final List<String> AOI_CODE_REQUESTS = Collections.synchronizedList(new ArrayList<>());

    /** The AOI codes asked for by AOI marker requests, in order. */
    public static List<String> aoiCodeRequests() {
        return new ArrayList<>(AOI_CODE_REQUESTS);
    }

    private static Map<String, Object> json(HttpExchange ex) throws IOException {
        @SuppressWarnings("unchecked")
        Map<String, Object> body = GSON.fromJson(BackendServer.body(ex), Map.class);
        return body == null ? new LinkedHashMap<>() : body;
    }

    private static void aoiReply(HttpExchange ex, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 0);
        body.put("result", Collections.singletonMap("data", data));
        BackendServer.reply(ex, 200, GSON.toJson(body));
    }

    private static void aoiError(HttpExchange ex, String msg) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 1);
        body.put("result", Collections.singletonMap("msg", msg));
        BackendServer.reply(ex, 200, GSON.toJson(body));
    }

    private static boolean aoiAuthorized(HttpExchange ex, Map<String, Object> body) {
        Map<String, String> q = BackendServer.query(ex);
        return !isEmpty(q.get("partnerID")) && !isEmpty(q.get("serviceCode")) && !isEmpty((String) body.get("token"));
    }

    private static Object[] aoi(String code) {
        for (Object[] a : AOIS) {
            if (a[0].equals(code)) {
                return a;
            }
        }
        return null;
    }

    /** The centre of the given AOIs of a city. */
    private static void aoiScope(HttpExchange ex) throws IOException {
        Map<String, Object> body = json(ex);
        if (!aoiAuthorized(ex, body)) {
            aoiError(ex, "partnerID、serviceCode和token不能为空");
            return;
        }
        String[] codes = GSON.fromJson(String.valueOf(body.get("aoiCodes")), String[].class);
        double minX = 180, minY = 90, maxX = -180, maxY = -90;
        int found = 0;
        for (String code : codes == null ? new String[0] : codes) {
            Object[] a = aoi(code);
            if (a != null && a[2].equals(body.get("cityCode"))) {
                minX = Math.min(minX, (double) a[3]);
                minY = Math.min(minY, (double) a[4]);
                maxX = Math.max(maxX, (double) a[5]);
                maxY = Math.max(maxY, (double) a[6]);
                found++;
            }
        }
        if (found == 0) {
            aoiError(ex, "该城市没有所查的AOI");
            return;
        }
        Map<String, Object> centre = new LinkedHashMap<>();
        centre.put("x", String.valueOf((minX + maxX) / 2));
        centre.put("y", String.valueOf((minY + maxY) / 2));
        aoiReply(ex, centre);
    }

    /** The marker position of each known AOI asked for, encrypted. */
    private static void aoiCodes(HttpExchange ex) throws IOException {
        Map<String, Object> body = json(ex);
        if (isEmpty((String) body.get("token")) || isEmpty((String) body.get("codes"))) {
            aoiError(ex, "token和codes不能为空");
            return;
        }
        Map<String, String> positions = new LinkedHashMap<>();
        for (String code : ((String) body.get("codes")).split(",")) {
            AOI_CODE_REQUESTS.add(code);
            Object[] a = aoi(code);
            if (a != null) {
                double x = ((double) a[3] + (double) a[5]) / 2;
                double y = ((double) a[4] + (double) a[6]) / 2;
                positions.put(code, encrypt("POINT(" + x + " " + y + ")"));
            }
        }
        aoiReply(ex, positions);
    }

    private static String encrypt(String text) {
        try {
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
            Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(AOI_KEY, "AES"),
                    new javax.crypto.spec.IvParameterSpec(AOI_KEY));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(padded));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The AOIs of the city that contain the point. */
    private static void aoiPoint(HttpExchange ex) throws IOException {
        Map<String, Object> body = json(ex);
        if (!aoiAuthorized(ex, body)) {
            aoiError(ex, "partnerID、serviceCode和token不能为空");
            return;
        }
        double x = ((Number) body.get("x")).doubleValue();
        double y = ((Number) body.get("y")).doubleValue();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object[] a : AOIS) {
            if ((body.get("cityCode") == null || a[2].equals(body.get("cityCode")))
                    && x >= (double) a[3] && x <= (double) a[5] && y >= (double) a[4] && y <= (double) a[6]) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("aoiCode", a[0]);
                item.put("aoiName", a[1]);
                item.put("cityCode", a[2]);
                found.add(item);
            }
        }
        aoiReply(ex, found);
    }

    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String address(Object[] p) {
        return "" + p[2] + p[3] + p[5] + p[7] + p[8];
    }

    private static String location(Object[] p) {
        return p[9] + "," + p[10];
    }

    private static void search(HttpExchange ex, String key, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "0");
        body.put("info", "OK");
        body.put(key, data);
        BackendServer.reply(ex, 200, GSON.toJson(body));
    }

    private static void searchError(HttpExchange ex, String info) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "1");
        body.put("info", info);
        BackendServer.reply(ex, 200, GSON.toJson(body));
    }

    /** The address of the nearest place, with the places within 1 km around the point. */
    private static void regeo(HttpExchange ex) throws IOException {
        Map<String, Object> body = json(ex);
        double x = parseDouble(body.get("x"));
        double y = parseDouble(body.get("y"));
        if (Double.isNaN(x) || Double.isNaN(y)) {
            searchError(ex, "坐标x和y不能为空");
            return;
        }
        Object[] nearest = null;
        double best = Double.MAX_VALUE;
        List<Map<String, Object>> pois = new ArrayList<>();
        for (Object[] p : PLACES) {
            double d = distance(x, y, (double) p[9], (double) p[10]);
            if (d < best) {
                best = d;
                nearest = p;
            }
            if (d <= 1000) {
                Map<String, Object> poi = new LinkedHashMap<>();
                poi.put("id", p[0]);
                poi.put("name", p[1]);
                poi.put("address", address(p));
                poi.put("location", location(p));
                poi.put("distance", (int) Math.round(d));
                pois.add(poi);
            }
        }
        pois.sort((a, b) -> Integer.compare((int) a.get("distance"), (int) b.get("distance")));
        Map<String, Object> regeocode = new LinkedHashMap<>();
        regeocode.put("formatAddress", address(nearest));
        regeocode.put("province", nearest[2]);
        regeocode.put("city", nearest[3]);
        regeocode.put("cityCode", nearest[4]);
        regeocode.put("district", nearest[5]);
        regeocode.put("adCode", nearest[6]);
        regeocode.put("streetName", nearest[7]);
        regeocode.put("streetNumber", nearest[8]);
        regeocode.put("location", x + "," + y);
        regeocode.put("distance", Math.round(best));
        regeocode.put("pois", pois);
        search(ex, "regeocode", regeocode);
    }

    /** The places whose name or address holds the text, in the city when one is given. */
    private static void geo(HttpExchange ex) throws IOException {
        Map<String, Object> body = json(ex);
        String text = (String) body.get("address");
        String city = (String) body.get("city");
        if (isEmpty(text)) {
            searchError(ex, "地址不能为空");
            return;
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object[] p : PLACES) {
            boolean inCity = isEmpty(city) || city.equals(p[3]) || city.equals(p[4]);
            if (inCity && (((String) p[1]).contains(text) || address(p).contains(text))) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("formatAddress", address(p));
                g.put("province", p[2]);
                g.put("city", p[3]);
                g.put("district", p[5]);
                g.put("adCode", p[6]);
                g.put("location", location(p));
                found.add(g);
            }
        }
        search(ex, "geocodes", found);
    }

    /** The places whose name holds the keyword, in the area (adcode prefix), nearest first. */
    private static void inputtips(HttpExchange ex) throws IOException {
        Map<String, String> q = BackendServer.query(ex);
        String keyword = q.get("keywords");
        if (isEmpty(keyword)) {
            searchError(ex, "关键字不能为空");
            return;
        }
        String area = q.get("adcode");
        area = isEmpty(area) ? "" : area.replaceAll("0+$", "");
        String location = q.get("location");
        List<Object[]> found = new ArrayList<>();
        for (Object[] p : PLACES) {
            if (((String) p[1]).toLowerCase().contains(keyword.toLowerCase()) && ((String) p[6]).startsWith(area)) {
                found.add(p);
            }
        }
        if (!isEmpty(location) && location.contains(",")) {
            double x = parseDouble(location.split(",")[0]);
            double y = parseDouble(location.split(",")[1]);
            found.sort((a, b) -> Double.compare(distance(x, y, (double) a[9], (double) a[10]),
                    distance(x, y, (double) b[9], (double) b[10])));
        }
        List<Map<String, Object>> tips = new ArrayList<>();
        for (Object[] p : found) {
            Map<String, Object> tip = new LinkedHashMap<>();
            tip.put("id", p[0]);
            tip.put("name", p[1]);
            tip.put("district", "" + p[2] + p[3] + p[5]);
            tip.put("adcode", p[6]);
            tip.put("address", "" + p[7] + p[8]);
            tip.put("location", location(p));
            tips.add(tip);
        }
        search(ex, "tips", tips);
    }

    private static double parseDouble(Object value) {
        try {
            return value == null ? Double.NaN : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
