/*
 * Stand-in for the payment server (billing) and the map SDK's search server, for the paymap part.
 * Payment: SDK sign-in, the merchant's configuration and trades (pay, query, refund, reversal,
 * close). It is a plain billing stand-in: every trade stays unpaid (waiting for the payer) unless a
 * test's own call to setPaid marks its order number paid.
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
    }

    /** A test's own call: the payer has paid the trade with this order number. */
    public static void setPaid(String outTradeNo) {
        PAID.add(outTradeNo);
    }

    private static void init(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        String token = form.get("token");
        if (isEmpty(token) || isEmpty(form.get("tsk"))) {
            envelope(ex, "1101", "token and tsk are required", null);
            return;
        }
        SESSIONS.add(token);
        envelope(ex, "0000", null, Collections.singletonMap("token", token));
    }

    private static void conf(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("QFTOKEN");
        if (token == null || !SESSIONS.contains(token)) {
            envelope(ex, "1105", "not signed in", null);
            return;
        }
        String icons = "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/icons/";
        Map<String, Object> conf = new LinkedHashMap<>();
        conf.put("txcurrcd", "HKD");
        conf.put("currency_sign", "HK$");
        conf.put("rate", 100);
        conf.put("shop_name", "Shop " + token);
        conf.put("trade_page_config", Arrays.asList(
                channel("wechat", "WeChat Pay", icons + "wechat.png", "800201", "800208"),
                channel("alipay", "Alipay", icons + "alipay.png", "800101", "800108"),
                channel("octopus", "Octopus", icons + "octopus.png", OCTOPUS, null)));
        envelope(ex, "0000", null, conf);
    }

    private static Map<String, Object> channel(String type, String name, String icon, String qrcode, String scan) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("ptype", type);
        c.put("pname", name);
        c.put("icon", icon);
        c.put("qrcode", page(qrcode, "Ask the payer to scan with " + name));
        if (scan != null) {
            c.put("scan", page(scan, "Scan the payer's " + name + " code"));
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
            entity(ex, error("1150", "txamt, pay_type and out_trade_no are required"));
            return;
        }
        synchronized (TRADES) {
            for (Map<String, Object> t : TRADES.values()) {
                if (outTradeNo.equals(t.get("out_trade_no")) && "payment".equals(t.get("order_type"))) {
                    entity(ex, error("1108", "duplicate out_trade_no"));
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
            entity(ex, error("1297", "the original trade is not paid"));
            return;
        }
        if (amount <= 0 || amount > parseLong((String) orig.get("txamt"))) {
            entity(ex, error("1296", "refund amount exceeds the trade amount"));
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
            entity(ex, error("1297", "no such trade"));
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
}
