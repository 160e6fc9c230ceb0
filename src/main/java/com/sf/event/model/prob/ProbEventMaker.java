/*
 * Builds analytics events as protobuf Message records and returns them as Base64 strings inside
 * EventEntity objects tagged with the app id. Every event method starts from getCommonParam, which
 * stamps one timestamp, a salted hash from SecurityUtils, the optional user ids, location, carrier
 * and network type, then adds its own event id, type, page fields and properties. getBatchParam
 * builds the Messages envelope with app, user and device data. ProbModelCache, created in the
 * constructor with this maker, fills such envelopes with decoded events, while makeSelfCountQuery
 * builds a one-event envelope itself. The static Base64 helpers encode and decode in both
 * directions.
 */
package com.sf.event.model.prob;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.sf.event.EventMaker;
import com.sf.event.QueryModelCache;
import com.sf.event.model.EventEntity;
import com.sf.event.model.QueryModel;
import com.sf.event.track.EventTrack;
import com.sf.event.utils.AppUtils;
import com.sf.event.utils.DeviceUtils;
import com.sf.event.utils.NetworkUtils;
import com.sf.event.utils.SecurityUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public class ProbEventMaker implements EventMaker {

    /**
     * Read on every call for context, app id, user ids, location and device id; the constructor
     * dereferences it, so it must not be null.
     */
    private EventTrack eventTrack;
    /**
     * Read once at construction and reused for every batch envelope.
     */
    private final String appVersion;
    private QueryModelCache queryModelCache;

    public ProbEventMaker(EventTrack eventTrack) {
        this.eventTrack = eventTrack;
        this.appVersion = AppUtils.getAppVersion(eventTrack.getContext());
        // The cache gets this maker so it can call getBatchParam and the Base64 helpers when it
        // opens and closes batches.
        queryModelCache = new ProbModelCache(eventTrack.getAppId(), this);
    }

    @Override
    public QueryModelCache getQueryModelCache() {
        return queryModelCache;
    }

    /**
     * One timestamp feeds both the app key hash and the time field, so the two always match;
     * callers later read it back with builder.getTime() as the entity's creation time.
     */
    private MessageOuterClass.Message.Builder getCommonParam() {
        MessageOuterClass.Message.Builder builder = MessageOuterClass.Message.newBuilder();
        //公共参数
        long timestamp = System.currentTimeMillis();
        builder.setAppKey(SecurityUtils.salty_md5(timestamp, eventTrack));
        String uid = eventTrack.getUid();
        // Null or empty ids are left unset rather than written as empty strings, because
        // TextUtils.isEmpty is true for both.
        if (!TextUtils.isEmpty(uid)) {
            builder.setUid(uid);
        }
        String loginType = eventTrack.getLoginType();
        if (!TextUtils.isEmpty(loginType)) {
            builder.setLoginType(loginType);
        }
        String sec_uid = eventTrack.getSecUid();
        if (!TextUtils.isEmpty(sec_uid)) {
            builder.setSecUid(sec_uid);
        }
        builder.setTime(timestamp);
        double[] location = eventTrack.getLocation();
        // Index 0 is latitude and index 1 is longitude, the order EventTrack.getLocation uses; an
        // unset location is sent as -1 for both.
        builder.setLatitude(location[0]);
        builder.setLongitude(location[1]);
        builder.setCarrier(NetworkUtils.getCarrier(eventTrack.getContext()));
        builder.setNetType(NetworkUtils.getNetworkType(eventTrack.getContext()));
        return builder;
    }


    /**
     * 添加设备信息
     */
    private void addDeviceInfo(MessageOuterClass.Messages.Builder builder) {

        // Fills the envelope's app and device fields; the OS version joins API level and release
        // name, for example 33 and "13" give "33,13".
        builder.setAppV(appVersion);
        builder.setSdk(EventTrack.ANDROID);
        builder.setSdkV("1.0.0");
        builder.setManu(android.os.Build.MANUFACTURER);
        builder.setModel(android.os.Build.MODEL);
        builder.setOs(EventTrack.ANDROID);
        builder.setOsV(android.os.Build.VERSION.SDK_INT + "," + android.os.Build.VERSION.RELEASE);
        Pair<Integer, Integer> point = DeviceUtils.getScreenRealSize(eventTrack.getContext());
        // The pair holds width first and height second, so second goes to height and first to
        // width.
        builder.setSH(point.second);
        builder.setSW(point.first);
    }


    @Override
    public EventEntity deviceInfo(boolean isUpdate) {
        // isUpdate chooses "update" or "install", used as both event id and type.
        MessageOuterClass.Message.Builder builder = getCommonParam();
        //事件参数
        if (isUpdate) {
            builder.setEventId("update");
            builder.setType("update");
        } else {
            builder.setEventId("install");
            builder.setType("install");
        }
        // The entity carries the Base64 body and the same timestamp stamped in getCommonParam.
        return new EventEntity(eventTrack.getAppId(), encodeToStr(builder.build()), builder.getTime());
    }

    @Override
    public EventEntity errorInfo(boolean isCrash, Throwable throwable, String logLevel, String pageName, String pageUrl) {
        // A crash gets event id "fatal" and any other error "error", while the type stays "error"
        // in both cases.
        MessageOuterClass.Message.Builder builder = getCommonParam();
        //事件参数
        builder.setEventId(isCrash ? "fatal" : "error");
        builder.setType("error");
        if (!TextUtils.isEmpty(pageName)) {
            builder.setPageName(pageName);
        }
        if (!TextUtils.isEmpty(pageUrl)) {
            builder.setPageUrl(pageUrl);
        }
        // The whole stack trace is rendered into a string through a PrintWriter; throwable must
        // not be null.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        String erroMsg = sw.toString();
        if (!TextUtils.isEmpty(erroMsg)) {
            builder.setErrorLog(erroMsg);
        }
        if (!TextUtils.isEmpty(logLevel)) {
            builder.setErrorLevel(logLevel);
        }

        return new EventEntity(eventTrack.getAppId(), encodeToStr(builder.build()), builder.getTime());
    }

    @Override
    public EventEntity onAutoEventInfo(String pageUrl, String eventId, java.util.Map<String, String> properties) {
        MessageOuterClass.Message.Builder builder = getCommonParam();
        //事件参数
        builder.setEventId(eventId);
        builder.setType("event");
        if (!TextUtils.isEmpty(pageUrl)) {
            builder.setPageUrl(pageUrl);
        }

        // A null or empty map adds nothing, and entries with an empty key or value are skipped.
        if (properties != null && !properties.isEmpty()) {
            for (java.util.Map.Entry<String, String> entry : properties.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    builder.putProperties(entry.getKey(), entry.getValue());
                }
            }
        }

        return new EventEntity(eventTrack.getAppId(), encodeToStr(builder.build()), builder.getTime());
    }

    @Override
    public EventEntity pageVisitInfo(boolean isSession, String pageName, String pageUrl, String pagePre, java.util.Map<String, String> properties) {
        MessageOuterClass.Message.Builder builder = getCommonParam();
        //事件参数
        builder.setEventId(isSession ? "app_start" : "view_page");
        builder.setType("event");
        if (!TextUtils.isEmpty(pageName)) {
            builder.setPageName(pageName);
        }
        if (!TextUtils.isEmpty(pageUrl)) {
            builder.setPageUrl(pageUrl);
        }
        if (!TextUtils.isEmpty(pagePre)) {
            builder.setPageRef(pagePre);
        }

        if (properties != null && !properties.isEmpty()) {
            for (java.util.Map.Entry<String, String> entry : properties.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    builder.putProperties(entry.getKey(), entry.getValue());
                }
            }
        }

        return new EventEntity(eventTrack.getAppId(), encodeToStr(builder.build()), builder.getTime());
    }

    @Override
    public EventEntity recordEvent(String eventId, String eventType, String pageName, String pageClazz, java.util.Map<String, String> properties) {
        MessageOuterClass.Message.Builder builder = getCommonParam();
        //事件参数
        builder.setEventId(eventId);
        builder.setType(eventType);
        if (!TextUtils.isEmpty(pageName)) {
            builder.setPageName(pageName);
        }
        if (!TextUtils.isEmpty(pageClazz)) {
            // The page class name is written into the page URL field.
            builder.setPageUrl(pageClazz);
        }

        if (properties != null && !properties.isEmpty()) {
            for (java.util.Map.Entry<String, String> entry : properties.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    builder.putProperties(entry.getKey(), entry.getValue());
                }
            }
        }
        MessageOuterClass.Message msg = builder.build();
        return new EventEntity(eventTrack.getAppId(), encodeToStr(msg), builder.getTime());
    }


    @Override
    public QueryModel makeSelfCountQuery(java.util.Map<String, String> properties) {
        // Unlike the other event methods, properties must not be null here and its entries are
        // copied without filtering empty keys or values.
        MessageOuterClass.Message.Builder builder = getCommonParam();
        //事件参数
        builder.setEventId("self_count");
        builder.setType("event");
        long now = builder.getTime();
        for (Map.Entry<String, String> entry : properties.entrySet())
            builder.putProperties(entry.getKey(), entry.getValue());

        MessageOuterClass.Message msg = builder.build();
        // The single self-count message is wrapped in the same batch envelope shape that
        // ProbModelCache produces.
        MessageOuterClass.Messages.Builder batchBuilder = getBatchParam();
        batchBuilder.setEventId("batch");
        batchBuilder.setType("batch");
        batchBuilder.addProperties(msg);
        MessageOuterClass.Messages msgBatch = batchBuilder.build();
        // The event's timestamp serves as creation time and as both ends of the covered time
        // range.
        return new QueryModel(eventTrack.getAppId(), now, encodeToStr(msgBatch), queryModelCache.getHeader(), now, now, 1, 1);
    }

    /**
     * Uses its own timestamp, separate from the events it will hold, for the envelope time and app
     * key; ProbModelCache calls it when a new batch begins.
     */
    public MessageOuterClass.Messages.Builder getBatchParam() {

        MessageOuterClass.Messages.Builder builder = MessageOuterClass.Messages.newBuilder();
        long timestamp = System.currentTimeMillis();
        builder.setAppId(eventTrack.getAppId());
        String appkey = SecurityUtils.salty_md5(timestamp, eventTrack);
        builder.setAppKey(appkey);
        builder.setPlatform(EventTrack.ANDROID);
        String uid = eventTrack.getUid();
        if (!TextUtils.isEmpty(uid)) {
            builder.setUid(uid);
        }
        builder.setDeviceId(eventTrack.getDeviceId());
        builder.setTime(timestamp);
        addDeviceInfo(builder);
        return builder;
    }

    /**
     * Base64.DEFAULT inserts line breaks; decodeToBytes uses the same flag, so a string from here
     * decodes back to the same bytes.
     */
    public static String encodeToStr(AbstractMessageLite msg) {
        return Base64.encodeToString(msg.toByteArray(), Base64.DEFAULT);
    }

    public static byte[] decodeToBytes(String msgStr) {
        return Base64.decode(msgStr, Base64.DEFAULT);
    }

    /**
     * Same encoding for a raw ByteString.
     */
    public static String encodeToStr(ByteString msg) {
        return Base64.encodeToString(msg.toByteArray(), Base64.DEFAULT);
    }
}
