/*
 * Stand-in for the address and GIS services of the address part.
 * Reverse geocoding for the AMap search stand-in (GET /address/regeo?lat=&lng=&radius=), answered from the
 * small table of PLACES below: the nearest place's province, city, district and township, with its
 * neighbourhood and building when the place lies within the asked radius (metres). Farther than
 * MAX_DISTANCE from every place, the address is empty.
 * The four-level address data the couriers download: a test's own call publishes a version (the address
 * JSON); /resource/digitalUser/findServiceRange answers the md5 and download URL of its zip (holding
 * next_servicecity17.json), or "null" before any is published; /address/fourlevel/<md5>.zip serves it.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AddressHandlers {
    private static final Gson GSON = new Gson();
    private static final int SUCCESS = 1000;
    private static final int BAD_REQUEST = 1001;
    /** Metres from the nearest place beyond which a point has no address here. */
    private static final double MAX_DISTANCE = 50000;

    /**
     * Places: province, city, city code, district, adcode, township, towncode, neighbourhood, building,
     * lng, lat (map coordinate system).
     */
    private static final Object[][] PLACES = {
            {"广东省", "深圳市", "0755", "福田区", "440304", "华强北街道", "440304010000", "华强北", "赛格广场", 114.0855, 22.5446},
            {"广东省", "深圳市", "0755", "福田区", "440304", "沙头街道", "440304008000", "车公庙", "天安数码城", 114.0275, 22.5342},
            {"广东省", "深圳市", "0755", "南山区", "440305", "粤海街道", "440305007000", "科技园", "科兴科学园", 113.9437, 22.5402},
            {"广东省", "深圳市", "0755", "南山区", "440305", "蛇口街道", "440305005000", "海上世界", "招商大厦", 113.9150, 22.4852},
            {"广东省", "深圳市", "0755", "宝安区", "440306", "西乡街道", "440306002000", "西乡", "宝安大道", 113.8710, 22.5780},
            {"广东省", "广州市", "020", "天河区", "440106", "石牌街道", "440106005000", "岗顶", "天河电脑城", 113.3390, 23.1350},
            {"北京市", "北京市", "010", "朝阳区", "110105", "望京街道", "110105026000", "望京", "望京SOHO", 116.4800, 39.9960},
            {"北京市", "北京市", "010", "海淀区", "110108", "中关村街道", "110108010000", "中关村", "海龙大厦", 116.3150, 39.9840},
            {"上海市", "上海市", "021", "浦东新区", "310115", "陆家嘴街道", "310115005000", "陆家嘴", "东方明珠", 121.4997, 31.2397},
            {"浙江省", "杭州市", "0571", "西湖区", "330106", "西溪街道", "330106004000", "黄龙", "黄龙体育中心", 120.1370, 30.2700},
    };

    private static volatile byte[] sAddressZip;
    private static volatile String sAddressMd5;

    private AddressHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/address/regeo", AddressHandlers::regeo);
        server.handle("/resource/digitalUser/findServiceRange", AddressHandlers::findServiceRange);
        server.handle("/address/fourlevel/", AddressHandlers::addressZip);
    }

    /** A test's own call: publishes a new version of the four-level address data (a JSON array of addresses). */
    public static synchronized String publishAddressData(String json) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("next_servicecity17.json"));
            zip.write(json.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] data = bytes.toByteArray();
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            sAddressMd5 = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        sAddressZip = data;
        return sAddressMd5;
    }

    private static void findServiceRange(HttpExchange ex) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", true);
        String md5 = sAddressMd5;
        if (md5 != null) {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("md5", md5);
            config.put("url", "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/address/fourlevel/" + md5 + ".zip");
            body.put("obj", config);
        }
        BackendServer.reply(ex, 200, GSON.toJson(body));
    }

    private static void addressZip(HttpExchange ex) throws IOException {
        byte[] data = sAddressZip;
        String path = ex.getRequestURI().getPath();
        if (data == null || !path.equals("/address/fourlevel/" + sAddressMd5 + ".zip")) {
            BackendServer.reply(ex, 404, "{\"success\":false}");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void regeo(HttpExchange ex) throws IOException {
        Map<String, String> query = BackendServer.query(ex);
        double lat;
        double lng;
        double radius;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lng = Double.parseDouble(query.get("lng"));
            radius = query.containsKey("radius") ? Double.parseDouble(query.get("radius")) : 1000;
        } catch (RuntimeException e) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", BAD_REQUEST);
            body.put("message", "经纬度不能为空");
            BackendServer.reply(ex, 200, GSON.toJson(body));
            return;
        }
        Object[] nearest = null;
        double best = Double.MAX_VALUE;
        for (Object[] place : PLACES) {
            double d = distance(lat, lng, (double) place[10], (double) place[9]);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        Map<String, Object> address = new LinkedHashMap<>();
        if (nearest != null && best <= MAX_DISTANCE) {
            boolean near = best <= radius;
            address.put("country", "中国");
            address.put("province", nearest[0]);
            address.put("city", nearest[1]);
            address.put("cityCode", nearest[2]);
            address.put("district", nearest[3]);
            address.put("adCode", nearest[4]);
            address.put("township", nearest[5]);
            address.put("towncode", nearest[6]);
            address.put("neighborhood", near ? nearest[7] : "");
            address.put("building", near ? nearest[8] : "");
            StringBuilder format = new StringBuilder().append(nearest[0]);
            if (!nearest[1].equals(nearest[0])) {
                format.append(nearest[1]);
            }
            format.append(nearest[3]).append(nearest[5]);
            if (near) {
                format.append(nearest[8]);
            }
            address.put("formatAddress", format.toString());
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", SUCCESS);
        body.put("address", address);
        BackendServer.reply(ex, 200, GSON.toJson(body));
    }

    /** Metres between two points on the earth's surface. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
