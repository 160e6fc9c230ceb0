/*
 * Turns user actions and background checks into analytics events. Each helper collects fields into
 * a string map and passes it to the shared SfGatherHelper instance's trackEvent, along with an
 * event id, an event name and a page label. Other helpers do the same through a TrackBuilder
 * chain: create, then put or putEventName calls, ending in trace(). The class keeps no state
 * between calls. Almost every helper builds a fresh map, but traceCommonFuncEvent,
 * traceShunShouPai and traceMicroAppEvent work on a map the caller supplies. Nested interfaces
 * group related helpers as static methods, and GatherConfig holds event id strings.
 */
package com.elmelix.unite.comuser.module.point;

import android.util.Log;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.utils.AppInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Holder of static helpers only: there are no fields, so each call is independent and the order in
 * which helpers are called does not matter to this class.
 */
public class SfGatherBiz {
    /**
     * Sends the version check result and its error text under event 10185. Both strings are stored
     * exactly as given, and a null value is also stored, because HashMap accepts null values.
     */
    public static void tracePdVersion(String result, String errorInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "收派版本号校验");
        params.put("result", result);
        params.put("errorInfo", errorInfo);
        // This is the argument order every map-based helper uses: event id, event name, page label
        // (here this class's simple name), then the map. All of them go to the same SfGatherHelper
        // singleton.
        SfGatherHelper.getInstance().trackEvent("10185", "收派版本号校验", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * Event 10153 carries only its event name. No caller data is recorded.
     */
    public static void traceLocationClose() {
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "未打开系统定位收派列表提示");
        SfGatherHelper.getInstance().trackEvent("10153", "未打开系统定位收派列表提示", SfGatherBiz.class.getSimpleName(), params);
    }

    public static void traceAggregateAddressEvent(boolean isChecked) {
        Map<String, String> params = new HashMap<>();
        // Checked gives "1" and unchecked gives "2". The one-touch call and call-tips switches use
        // "0" for off, so anyone reading the data must decode each switch by its own event id
        // (15826 here).
        params.put("status", isChecked ? "1" : "2");
        SfGatherHelper.getInstance().trackEvent("15826", "地址聚合功能设置", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * Routes a plugin launch to one of three events by source. Source 5 becomes a workbench item
     * click (10037), source 3 becomes a recent-use click (10038), and any other value becomes the
     * generic launch event 8100.
     */
    public static void tracePluginStartEvent(String name, String serviceId, String version, int source, int type, int appBusinessType, Class pageClazz) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("version", version);
        params.put("type", String.valueOf(type));
        params.put("by", String.valueOf(appBusinessType));
        params.put("eventname", "插件启动埋点");
        params.put("source", String.valueOf(source));
        // A null pageClazz falls back to this class. The log line and the page labels below then
        // always have a class to call getName on.
        Class pageName = pageClazz == null ? SfGatherBiz.class : pageClazz;
        Log.e("mmc", "埋点8100: " + "name:" + name + "  version:" + version + "  source:" + source + "  type:" + type + "  class:" + pageName.getName());
        // 5：工作台启动，3：看板最近使用
        if (source == 5) {
            // Example: source 5 with type 2 calls traceClickWorkItem(name, serviceId, version,
            // "2", "1"), so event 10037 carries by "1". The map built above, including
            // appBusinessType, is not sent on this path, and serviceId is reported only on this
            // path.
            traceClickWorkItem(name, serviceId, version, String.valueOf(type), "1");
        } else if (source == 3) {
            // Source 3 and the default branch send the same map, with name, version, type, by,
            // source and eventname. They differ only in event id, event name, and the page label
            // from pageName.
            SfGatherHelper.getInstance().trackEvent("10038", "点击看板最近使用", pageName.getName(), params);
        } else {
            SfGatherHelper.getInstance().trackEvent("8100", "插件启动埋点", pageName.getName(), params);
        }
    }

    /**
     * Sends the switch state as "1" or "0" and the business type under "by", under event 8200.
     */
    public static void traceOneTouchCallEvent(boolean isChecked, int appBusinessType) {
        Map<String, String> params = new HashMap<>();
        params.put("status", isChecked ? "1" : "0");
        params.put("by", String.valueOf(appBusinessType));
        SfGatherHelper.getInstance().trackEvent("8200", "一键呼叫功能设置", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * Pass-through for callers that choose their own event id and name. Only the page label is
     * fixed.
     */
    public static void traceCommonFuncEvent(String eventId, String eventname, Map<String, String> params) {
        // A null map is replaced by an empty one, so trackEvent always receives a map. A non-null
        // map is handed on as the same object the caller holds.
        if (params == null) {
            params = new HashMap<>();
        }
        SfGatherHelper.getInstance().trackEvent(eventId, eventname, SfGatherBiz.class.getSimpleName(), params);
    }

    public static void traceMineTabItemEvent(String name, int status, String pageClazz) {
        // Nothing is tracked when StringUtil.isEmpty reports the name empty. The caller gets no
        // signal that the event was dropped.
        if (StringUtil.isEmpty(name)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("item", name);
        // -1 表示不上报状态
        if (status != -1) {
            params.put("status", String.valueOf(status));
        }
        Log.e("mmc", "埋点8101: " + "name:" + name + "  pageClazz:" + pageClazz + "  status:" + status);
        // The page label comes from the caller's string, not from this class.
        SfGatherHelper.getInstance().trackEvent("8101", "我的选项", pageClazz, params);
    }

    /**
     * Convenience overload that always passes the -1 sentinel, so its events never carry a status
     * key.
     */
    public static void traceMineTabItemEvent(String name, String pageClazz) {
        traceMineTabItemEvent(name, -1, pageClazz);
    }

    /**
     * Same "1"/"0" status and "by" layout as traceOneTouchCallEvent, but under event 8111.
     */
    public static void traceCallTipsEvent(boolean isCheck, int appBusinessType) {
        Map<String, String> params = new HashMap<>();
        params.put("status", isCheck ? "1" : "0");
        params.put("by", String.valueOf(appBusinessType));
        SfGatherHelper.getInstance().trackEvent("8111", "通话运单提示开关", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * Only the tab title is sent. The page label is taken from the caller's string.
     */
    public static void traceHomeTabEvent(String title, String pageClazz) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        SfGatherHelper.getInstance().trackEvent("8102", "tab点击", pageClazz, params);
    }

    /**
     * The install type integer is sent as its decimal string under the key "click".
     */
    public static void traceInstallProxyEvent(int installType) {
        Map<String, String> params = new HashMap<>();
        params.put("click", String.valueOf(installType));
        SfGatherHelper.getInstance().trackEvent("9001", "代理升级", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * times passes through as a string, while rate is converted from int; for example, rate 4
     * becomes "4".
     */
    public static void traceRatingEvent(String times, int rate) {
        Map<String, String> params = new HashMap<>();
        params.put("times", times);
        params.put("rate", String.valueOf(rate));
        Log.e("mmc", "times:" + times + "  rate:" + rate);
        SfGatherHelper.getInstance().trackEvent("8005", "顺丰小哥评分", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * Event 25000 carries a component's name and its content, both exactly as given.
     */
    public static void traceFYIOEvent(String componentName, String componentContent) {
        Map<String, String> params = new HashMap<>();
        params.put("componentName", componentName);
        params.put("componentContent", componentContent);
        SfGatherHelper.getInstance().trackEvent("25000", "全埋点", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * from and to pass through unchanged, alongside the item id, under event 99009.
     */
    public static void traceUserNewsEvent(String id, String from, String to) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("from", from);
        params.put("to", to);
        SfGatherHelper.getInstance().trackEvent("99009", "查看小哥咨询详情埋点", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * All three numbers are converted to strings. time is sent under "timeStamp" and skipType
     * under "skip".
     */
    public static void traceAdSkipEvent(long id, long time, int skipType) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("timeStamp", String.valueOf(time));
        params.put("skip", String.valueOf(skipType));
        SfGatherHelper.getInstance().trackEvent("10017", "启动页浏览图片或视频", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 抢单浮窗显示/隐藏时长
     *
     * @param type     类型
     * @param interval 时长
     */
    public static void traceGrabBarTimeEvent(String type, String interval) {
        // The id "10023" is repeated inside the map under "eventtype" as well as being passed as
        // the event id, so the payload names its own event.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("interval", interval);
        params.put("eventname", "抢单浮窗");
        params.put("eventtype", "10023");
        Log.e("mmc", "traceGrabBarTimeEvent:type=" + type + "  interval=" + interval);
        SfGatherHelper.getInstance().trackEvent("10023", "抢单浮窗", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 点击下载顺丰小哥数据
     */
    public static void traceDownloadFYOSSData() {
        // As in the upload helper below, the payload repeats the event name and id (1103) inside
        // the map.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击下载顺丰小哥数据");
        params.put("eventtype", "1103");
        Log.e("mmc", "traceDownloadFYOSSData");
        SfGatherHelper.getInstance().trackEvent("1103", "点击下载顺丰小哥数据", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 点击上传顺丰小哥数据
     */
    public static void traceUploadFYOSSData() {
        // Mirrors traceDownloadFYOSSData, but with id 1104.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击上传顺丰小哥数据");
        params.put("eventtype", "1104");
        Log.e("mmc", "traceUploadFYOSSData");
        SfGatherHelper.getInstance().trackEvent("1104", "点击上传顺丰小哥数据", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 顺手拍通用事件
     *
     * @param eventType
     * @param params
     */
    public static void traceShunShouPai(String eventType, Map<String, String> params) {
        // The caller's map is modified in place. Any eventname and eventtype the caller set are
        // overwritten, and the caller's map still holds the new values after the call.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("eventname", "顺丰小哥打开顺手拍");
        // eventType is used twice: as the eventtype field and as the event id passed to
        // trackEvent. It must therefore be a string the tracking side accepts as an event id.
        params.put("eventtype", eventType);
        // The debug log is written only when AppInfoUtil.isDebug() returns true.
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherBiz", "SfGatherBiz.traceFengChuang-eventId: " + eventType);
        }
        SfGatherHelper.getInstance().trackEvent(eventType, "顺丰小哥打开顺手拍", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 点击数据看板
     */
    public static void tracePanelTime(long startTime, long endTime, Class clazz) {
        // Start and end times are sent as decimal strings. No duration is computed here, so
        // whoever reads the data must subtract them.
        Map<String, String> params = new HashMap<>();
        params.put("startTime", "" + startTime);
        params.put("endTime", "" + endTime);
        params.put("eventname", "点击数据看板");
        // clazz supplies both the event name (its simple name) and the page label (its full name).
        // A null clazz throws NullPointerException before anything is tracked.
        SfGatherHelper.getInstance().trackEvent("25002", clazz.getSimpleName(), clazz.getName(), params);
    }

    /**
     * 港澳版登录点击
     */
    public static void traceLoginClick(Class clazz) {
        // Uses the same name-and-label-from-clazz scheme as tracePanelTime, under event 101.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击顺丰小哥-港澳版登录");
        SfGatherHelper.getInstance().trackEvent("101", clazz.getSimpleName(), clazz.getName(), params);
    }

    /**
     * 通用自定义事件(提供eventId 和按钮名称)
     *
     * @param clazz
     */
    public static void traceByEventID(String eventId, String eventname, Class clazz) {
        // The caller picks the event id. The button name goes only into the map; the event name
        // argument comes from clazz's simple name.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", eventname);
        Log.e("mmc", "埋点::" + eventId + ",eventName : " + eventname);
        SfGatherHelper.getInstance().trackEvent(eventId, clazz.getSimpleName(), clazz.getName(), params);
    }

    /**
     * 平台公告点击事件(1115)
     */
    public static void traceAnnountTabEvent() {
        // Sent with an empty map, so the event has no fields beyond its id, name and label.
        Map<String, String> params = new HashMap<>();
        SfGatherHelper.getInstance().trackEvent("1115", "点击平台公告", SfGatherBiz.class.getSimpleName(), params);
    }


    /**
     * 紧急公告点击
     */
    public static void traceHomeAnnountEmergencyEvent(String id, String msgType, String title, String toPageName, Class clazz) {
        // Uses event 25009, which traceAnnountItemEventNewPage also uses. The two send different
        // sets of keys under that shared id.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("msgType", msgType);
        params.put("title", title);
        params.put("toPageName", toPageName);
        params.put("eventName", "点击紧急公告");
        SfGatherHelper.getInstance().trackEvent("25009", clazz.getSimpleName(), clazz.getName(), params);
    }

    /**
     * 应用消息点击
     *
     * @param clazz
     */
    public static void traceAnnountAppEvent(String id, String msgType, String toPageName, Class clazz) {
        // Sends the same three fields as traceAnnountItemEvent; only the event id differs (99008
        // here, 99010 there).
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("msgType", msgType);
        params.put("toPageName", toPageName);
        SfGatherHelper.getInstance().trackEvent("99008", clazz.getSimpleName(), clazz.getName(), params);
    }

    /**
     * 公告点击
     *
     * @param clazz
     */
    public static void traceAnnountItemEvent(String id, String msgType, String toPageName, Class clazz) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("msgType", msgType);
        params.put("toPageName", toPageName);
        SfGatherHelper.getInstance().trackEvent("99010", clazz.getSimpleName(), clazz.getName(), params);
    }

    /**
     * 公告点击(改)
     *
     * @param clazz
     */
    public static void traceAnnountItemEventNewPage(String id, String msgType, String toPageName, Class clazz, String currentplageName, String content, String title) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("msgType", msgType);
        params.put("toPageName", toPageName);
        // source is derived from the current page name: "pickup_page" gives "1" and
        // "delivery_page" gives "2". Any other value, including null, adds no source key, because
        // equals is called on the literal.
        if ("pickup_page".equals(currentplageName)) {
            params.put("source", "1");
        } else if ("delivery_page".equals(currentplageName)) {
            params.put("source", "2");
        }
        params.put("content", content);
        params.put("title", title);
        SfGatherHelper.getInstance().trackEvent("25009", clazz.getSimpleName(), clazz.getName(), params);
    }

    /**
     * Single-field event 1148 that records the target page name.
     */
    public static void traceStudyEvent(String toPageName, Class clazz) {
        Map<String, String> params = new HashMap<>();
        params.put("toPageName", toPageName);
        SfGatherHelper.getInstance().trackEvent("1148", clazz.getSimpleName(), clazz.getName(), params);
    }

    public static void traceReceiveDialog(int op) {
        Map<String, String> param = new HashMap<>();
        param.put("eventname", "代签收视觉应用之小哥操作");
        // op is sent as its decimal string under "option". The event name passed to trackEvent is
        // different text from the eventname stored in the map.
        param.put("option", String.valueOf(op));
        SfGatherHelper.getInstance().trackEvent("10171", "代签收SDK图片校验", SfGatherBiz.class.getSimpleName(), param);
    }

    /**
     * 小哥主动设置忙碌状态
     *
     * @param openStatusTime 状态开启时间
     * @param result         开关状态
     * @param opentime       在忙碌状态的时长
     */
    public static void traceBusySet(long openStatusTime, long opentime, String result) {
        // Both durations are sent as decimal strings, and the on/off result is sent under the key
        // "type".
        Map<String, String> param = new HashMap<>();
        param.put("openStartTime", String.valueOf(openStatusTime));
        param.put("opentime", String.valueOf(opentime));
        param.put("type", result);
        param.put("eventname", "小哥主动设置忙碌状态");
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceBusySet:10050,openStartTime:" + openStatusTime + ",opentime:" + opentime + ",onOff:" + result);
        }
        // The event name and page label are fixed strings, not derived from a class, so this event
        // is attributed to the same page wherever it is called from.
        SfGatherHelper.getInstance().trackEvent("10050", "我的", "MineFragment", param);
    }

    /**
     * SDS推送提醒小哥设置忙碌状态
     *
     * @param is_busy_Again 小哥的选择
     */
    public static void tracePushBusySet(String is_busy_Again) {
        Map<String, String> param = new HashMap<>();
        // The user's choice string is sent as given under "option". Both labels are fixed to
        // HomeActivity.
        param.put("option", is_busy_Again);
        param.put("eventname", "SDS推送提醒小哥设置忙碌状态");
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceBusySet:10051,option:" + is_busy_Again);
        }
        SfGatherHelper.getInstance().trackEvent("10051", "HomeActivity", "HomeActivity", param);
    }

    /**
     * 点击SDS推送是否关闭忙碌状态
     *
     * @param is_busy_Again 小哥的选择
     */

    public static void tracePushOpenBusyState(String is_busy_Again) {
        // Same layout as tracePushBusySet, but under event 10067.
        Map<String, String> param = new HashMap<>();
        param.put("option", is_busy_Again);
        param.put("eventname", "点击SDS推送是否关闭忙碌状态");
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "tracePushOpenBusyState:10067,option:" + is_busy_Again);
        }
        SfGatherHelper.getInstance().trackEvent("10067", "HomeActivity", "HomeActivity", param);
    }


    /**
     * 埋点上传推送弹窗数据事件
     */

    public static void traceDialogPushClickEvent(long id, int clickType) {
        // Both numbers are converted to strings. The id is a long, so large ids keep their full
        // value as text.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("clickType", String.valueOf(clickType));
        SfGatherHelper.getInstance().trackEvent("1106", "推送弹窗已点击", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 提交被拉黑手机号
     *
     * @param phone
     */
    public static void traceApplyPhoneEvent(String phone) {
        // The phone string is recorded unchanged under "mobile".
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        SfGatherHelper.getInstance().trackEvent("1112", "提交被拉黑手机号", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 运营浮窗点击率，已弃用
     */
    @Deprecated
    public static void traceGrabTaskEvent(long userId, String taskName, String clickName, long showTime, long hideTime) {
        // Five fields, with the numbers converted to strings, sent under event 99012.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(userId));
        params.put("name", taskName);
        params.put("clickName", clickName);
        params.put("showTime", String.valueOf(showTime));
        params.put("dismissTime", String.valueOf(hideTime));
        Log.e("mmc", "埋点99012: " + "name:" + taskName + "  showTime:" + showTime + "  dismissTime:" + hideTime);
        SfGatherHelper.getInstance().trackEvent("99012", "点击运营浮窗", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * banner点击
     */
    public static void traceBannerEvent(int bannerType, long bannerId, String bannerTitle, String url) {
        // bannerType appears only in the log line. The map carries the id, the title, and the url
        // under "extend".
        Map<String, String> params = new HashMap<>();
        params.put("bannerid", String.valueOf(bannerId));
        params.put("title", bannerTitle);
        params.put("extend", url);
        params.put("eventname", "点击banner");
        Log.e("mmc", "25008: source:" + bannerType + "  id:" + bannerId + "  extend:" + url + " title:" + bannerTitle);
        SfGatherHelper.getInstance().trackEvent("25008", "banner查看", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * Tracks an event described entirely by the caller's map: the event id and name are read from
     * the map, not from parameters.
     */
    public static void traceMicroAppEvent(Map<String, String> params) {
        // Checks run in order: null or empty map, then eventid, then eventname, then the three
        // service keys. The first failure returns quietly and nothing is tracked.
        if (params == null || params.isEmpty()) {
            return;
        }
        if (!legalParam(params, "eventid")) {
            return;
        }
        String eventid = params.get("eventid");
        if (!legalParam(params, "eventname")) {
            return;
        }

        String eventname = params.get("eventname");
        // Example: a map with non-empty eventid, eventname, servicename, serviceid and
        // serviceversions reaches trackEvent. If serviceid is removed, the call returns here with
        // nothing sent.
        if (!legalParam(params, "servicename")
                || !legalParam(params, "serviceid")
                || !legalParam(params, "serviceversions")) {
            return;
        }
        // type "4" is written into the caller's map, replacing any type the caller set, and stays
        // in that map after the call returns.
        params.put("type", "4");
        Log.e("mmc", "traceMicroAppEvent eventid = " + eventid + "  eventname = " + eventname);
        SfGatherHelper.getInstance().trackEvent(eventid, eventname, SfGatherBiz.class.getSimpleName(), params);

    }

    /**
     * Returns true only when the map is non-null, contains the key, and StringUtil.isEmpty does
     * not report the key's value empty.
     */
    private static boolean legalParam(Map<String, String> params, String key) {
        if (params == null) {
            return false;
        }
        if (!params.containsKey(key) || StringUtil.isEmpty(params.get(key))) {
            return false;
        }
        return true;
    }

    /**
     * Event 10076 carries only its event name.
     */
    public static void traceMineUnpayEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击累计未交款");
        Log.e("mmc", "10076: 点击累计未交款");
        SfGatherHelper.getInstance().trackEvent("10076", "点击累计未交款", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 点击未签约主动支付弹窗
     *
     * @param type 选项
     */
    public static void traceUnPayDialogBtnEvent(int type) {
        // This overload sends only option, under event 10107.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击未签约主动支付弹窗");
        params.put("option", String.valueOf(type));
        SfGatherHelper.getInstance().trackEvent("10107", "点击未签约主动支付弹窗", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 点击我的公款支付浮窗
     *
     * @param type 选项
     */
    public static void traceUnPayDialogBtnEvent(int type, String name) {
        // The two-argument overload goes to a different event (10163) and adds the name under
        // "content", so choosing an overload also chooses the event.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击我的公款支付浮窗");
        params.put("option", String.valueOf(type));
        params.put("content", name);
        SfGatherHelper.getInstance().trackEvent("10163", "点击我的公款支付浮窗", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 云打印
     *
     * @param masterWaybillNo
     * @param templateCode
     * @param sysCode
     */
    public static void traceCloudPrint(String masterWaybillNo, String templateCode,
                                       String sysCode) {
        // os is always "1" here. The other three strings pass through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("masterWaybillNo", masterWaybillNo);
        params.put("os", "1");
        params.put("templateCode", templateCode);
        params.put("sysCode", sysCode);
        SfGatherHelper.getInstance().trackEvent("25014", "使用云打印", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * 点击工作台(10030)
     */
    public static void traceClickWorkPanel() {
        // The event name and page label are fixed to the workbench, whatever class calls this. The
        // workbench helpers down to traceClickWorkItem share these labels.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击工作台");
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceClickWorkPanel:10030");
        }
        SfGatherHelper.getInstance().trackEvent("10030", "工作台", "HomeFragmentThird", params);
    }

    /**
     * 点击工作台banner(10031)
     *
     * @param source
     * @param bannerId
     * @param bannerTitle
     * @param url
     */
    public static void traceClickWorkBanner(int source, long bannerId, String bannerTitle, String url) {
        // The banner id is converted to a string. The title is sent as given and the url goes
        // under "extend".
        Map<String, String> params = new HashMap<>();
        params.put("bannerid", String.valueOf(bannerId));
        params.put("title", bannerTitle);
        params.put("extend", url);
        params.put("eventname", "点击工作台banner");
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceClickWorkBanner:10031");
        }
        SfGatherHelper.getInstance().trackEvent("10031", "工作台", "HomeFragmentThird", params);
    }

    /**
     * 点击消息入口(3001)
     */
    public static void traceClickWorkMsgCenter() {
        Map<String, String> params = new HashMap<>();
        // source is always "3" for this entry point.
        params.put("source", "3");
        params.put("eventname", "点击工作台消息入口");
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceClickWorkMsgCenter:3001");
        }
        SfGatherHelper.getInstance().trackEvent("3001", "工作台", "HomeFragmentThird", params);
    }

    /**
     * 点击搜索应用(10032)
     */
    public static void traceClickWorksearch() {
        // No fields beyond the event name.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击工作台搜索应用");
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceClickWorksearch:10032");
        }
        SfGatherHelper.getInstance().trackEvent("10032", "工作台", "HomeFragmentThird", params);
    }

    /**
     * 点击最新资讯(10033)
     *
     * @param id
     * @param type
     * @param extend
     */
    public static void traceClickWorkNews(String id, String type, String extend) {
        // id, type and extend all pass through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击工作台最新资讯");
        params.put("id", id);
        params.put("type", type);
        params.put("extend", extend);
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceClickWorkNews:10033");
        }
        SfGatherHelper.getInstance().trackEvent("10033", "工作台", "HomeFragmentThird", params);
    }

    /**
     * 点击短视频(10034)
     */
    public static void traceClickWorkVideo(String id) {
        // A single id field, sent as given.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击工作台短视频");
        params.put("id", id);
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceClickWorkVideo:10034");
        }
        SfGatherHelper.getInstance().trackEvent("10034", "工作台", "HomeFragmentThird", params);
    }

    /**
     * 点击滚动栏最新消息(10035)
     *
     * @param id
     * @param msgType 消息类型
     * @param url
     */
    public static void traceClickWorkMsg(String pdType, String id, String msgType, String url) {
        // pdType, id and msgType pass through unchanged, and url is sent under "extend".
        Map<String, String> params = new HashMap<>();
        params.put("pdType", pdType);
        params.put("id", id);
        params.put("msgType", msgType);
        params.put("extend", url);
        params.put("eventname", "点击工作台滚动栏最新消息");
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceClickWorkMsg:10035");
        }
        SfGatherHelper.getInstance().trackEvent("10035", "工作台", "HomeFragmentThird", params);
    }

    /**
     * 点击应用管理icon(10036)
     */
    public static void traceClickWorkSetting() {
        // Only the event name is sent, under event 10036.
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "点击应用管理icon");
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceClickWorkSetting:10036");
        }
        SfGatherHelper.getInstance().trackEvent("10036", "工作台", "HomeFragmentThird", params);
    }

    /**
     * 点击各应用(10037)
     *
     * @param name
     * @param serviceid
     * @param version
     * @param type      应用类型
     * @param source    打开方式
     */
    public static void traceClickWorkItem(String name, String serviceid, String version, String type, String source) {
        // source is sent under the key "by", not "source". tracePluginStartEvent calls this with
        // "1" for launches from the workbench.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("serviceid", serviceid);
        params.put("version", version);
        params.put("type", type);
        params.put("by", source);
        params.put("eventname", "点击工作台各应用");
        if (AppInfoUtil.isDebug()) {
            Log.d("SfGatherHelper", "traceClickWorkItem:10037");
        }
        SfGatherHelper.getInstance().trackEvent("10037", "工作台", "HomeFragmentThird", params);
    }

    /**
     * 浮窗出现的埋点
     *
     * @param showTime 出现时间
     * @param ID       浮窗的ID
     */
    public static void traceFloatWindow(long showTime, long ID) {
        // TrackBuilder usage: create takes the event id, event name and page label, chained put
        // calls add fields, and trace() ends the chain. Numbers are handed to put in their own
        // types, not converted to strings here.
        TrackBuilder.create("10044", "统一渠道工作台版顺丰小哥-浮窗出现", SfGatherBiz.class.getSimpleName())
                .putEventName("统一渠道工作台版顺丰小哥-浮窗出现")
                .put("showTime", showTime)
                .put("ID", ID)
                .trace();
    }

    /**
     * 弹窗的埋点
     *
     * @param showTime    出现时间
     * @param ID          弹窗的ID
     * @param channelName 未上报，固定使用事件名称
     * @param title       弹窗标题
     * @param channelOut  页面位置
     * @param extra       弹窗内容
     * @param clickType   是否点击
     * @param dissTime    消失时间
     */
    public static void tracePopWindowClick(long showTime, long ID, String channelName, String title, String channelOut, String extra, String clickType, long dissTime) {
        // clickType is a String here, while traceFloatWindowClick takes an int. dissTime, showTime
        // and ID go to put as longs.
        TrackBuilder.create("10045", "统一渠道工作台版顺丰小哥-弹窗", SfGatherBiz.class.getSimpleName())
                .putEventName("统一渠道工作台版顺丰小哥-弹窗")
                .put("channelName", "统一渠道工作台版顺丰小哥-弹窗")
                .put("title", title)
                .put("channelOut", channelOut)
                .put("extra", extra)
                .put("clickType", clickType)
                .put("dissTime", dissTime)
                .put("showTime", showTime)
                .put("ID", ID)
                .trace();
    }

    /**
     * APP阶段评价
     *
     * @param showTime
     * @param ID
     * @param title
     * @param rate
     * @param message
     * @param dissTime
     */
    public static void traceRatingWinClick(long showTime, long ID, String title, int rate, String message, long dissTime) {
        // The int rate and the long times go to put unconverted, and the message text passes
        // through as given.
        TrackBuilder.create("10119", "APP阶段评价", SfGatherBiz.class.getSimpleName())
                .putEventName("APP阶段评价")
                .put("title", title)
                .put("rate", rate)
                .put("message", message)
                .put("dissTime", dissTime)
                .put("showTime", showTime)
                .put("ID", ID)
                .trace();
    }

    /**
     * 浮窗点击的埋点
     *
     * @param showTime    出现时间
     * @param ID          浮窗的ID
     * @param channelName 未上报，固定使用事件名称
     * @param title       浮窗标题
     * @param channelOut  页面位置
     * @param extra       浮窗内容
     * @param clickType   是否点击
     * @param dissTime    消失时间
     */
    public static void traceFloatWindowClick(long showTime, long ID, String channelName, String title, String channelOut, String extra, int clickType, long dissTime, String systemCode, String businessScene) {
        // Compared with tracePopWindowClick, this also records systemCode and businessScene, and
        // clickType is an int.
        TrackBuilder.create("10046", "统一渠道工作台版顺丰小哥-浮窗点击", SfGatherBiz.class.getSimpleName())
                .putEventName("统一渠道工作台版顺丰小哥-浮窗点击")
                .put("channelName", "统一渠道工作台版顺丰小哥-浮窗点击")
                .put("title", title)
                .put("channelOut", channelOut)
                .put("extra", extra)
                .put("clickType", clickType)
                .put("dissTime", dissTime)
                .put("showTime", showTime)
                .put("systemCode", systemCode)
                .put("businessScene", businessScene)
                .put("ID", ID)
                .trace();
    }

    /**
     * 应用消息点击
     *
     * @param ID         消息ID
     * @param title      消息标题
     * @param channelOut 页面位置
     * @param extra      消息内容
     */
    public static void traceAppMessageClick(String ID, String title, String channelOut, String extra) {
        // ID is a String here, unlike the long ids of the window events above.
        TrackBuilder.create("10047", "统一渠道工作台版顺丰小哥-应用消息", SfGatherBiz.class.getSimpleName())
                .putEventName("统一渠道工作台版顺丰小哥-应用消息")
                .put("channelName", "统一渠道工作台版顺丰小哥-应用消息")
                .put("title", title)
                .put("channelOut", channelOut)
                .put("extra", extra)
                .put("ID", ID)
                .trace();
    }

    /**
     * 咨询消息的点击埋点
     *
     * @param ID         消息ID
     * @param title      消息标题
     * @param channelOut 页面位置
     * @param extra      消息内容
     */
    public static void traceInfoMessageClick(String ID, String title, String channelOut, String extra) {
        // Same field layout as traceAppMessageClick, but with event id 10048 and its own fixed
        // names.
        TrackBuilder.create("10048", "统一渠道工作台版顺丰小哥-咨询消息", SfGatherBiz.class.getSimpleName())
                .putEventName("统一渠道工作台版顺丰小哥-咨询消息")
                .put("channelName", "统一渠道工作台版顺丰小哥-咨询消息")
                .put("title", title)
                .put("channelOut", channelOut)
                .put("extra", extra)
                .put("ID", ID)
                .trace();
    }

    /**
     * banner的点击埋点
     *
     * @param ID         banner的ID
     * @param title      banner标题
     * @param channelOut 页面位置
     * @param extra      banner内容
     */
    public static void traceBannerClick(long ID, String title, String channelOut, String extra) {
        // create receives the long event name, while putEventName puts the short "banner". Both
        // are sent as written.
        TrackBuilder.create("10049", "统一渠道工作台版顺丰小哥-banner", SfGatherBiz.class.getSimpleName())
                .putEventName("banner")
                .put("channelName", "统一渠道工作台版顺丰小哥-banner")
                .put("title", title)
                .put("channelOut", channelOut)
                .put("extra", extra)
                .put("ID", ID)
                .trace();
    }

    /**
     * 检测到车辆蓝牙信号后采集当前扫描到的蓝牙广播ID次数最多的结果
     *
     * @param vehicleDeviceId     设定外部设备ID
     * @param vehicleMostTimes    最多的次数
     */
    public static void traceVehicleDetectorResult(String vehicleDeviceId, int vehicleMostTimes) {
        // The upload time is read from the system clock when this is called. The employee number
        // chain dereferences the courier info without a null check, so UserInfoManager must
        // already have a courier user.
        TrackBuilder.create("10053", "后台任务", "SfGatherBiz")
                .putEventName("收集车载蓝牙广播设备信息")
                .put("vehicleDeviceId", vehicleDeviceId)
                .put("vehicleUploadTime", System.currentTimeMillis())
                .put("vehicleUsername", UserInfoManager.getInstance().getCourierUserInfo().getEmpNum())
                .put("vehicleMostTimes",vehicleMostTimes)
                .trace();
    }

    /**
     * 丰创弹窗
     *
     * @param eventCode 事件ID
     * @param eventName 事件名称
     * @param option    小哥的选择
     */
    public static void traceShunShouPaiDialog(String eventCode, String eventName, String option) {
        // The caller supplies both the event id and the payload event name. The create name and
        // page label are fixed.
        TrackBuilder.create(eventCode, "丰创弹窗", SfGatherBiz.class.getSimpleName())
                .putEventName(eventName)
                .put("option", option)
                .trace();
    }

    public static void traceScanBleRefreshQR() {
        // The badge actions 10083 to 10085 each send only their event name, with this class's name
        // as a literal label.
        TrackBuilder.create("10083", "点击刷新二维码", "SfGatherBiz")
                .putEventName("点击刷新二维码")
                .trace();
    }

    public static void traceScanBleunPair() {
        TrackBuilder.create("10084", "点击解除配对工牌", "SfGatherBiz")
                .putEventName("点击解除配对工牌")
                .trace();
    }

    public static void traceScanBlefindDevice() {
        TrackBuilder.create("10085", "点击寻找工牌", "SfGatherBiz")
                .putEventName("点击寻找工牌")
                .trace();
    }
    public static void traceClicPoi(String poiName,String  poiId, String poiResult) {
        // The three arguments are sent under addressId, type and addressName, in that order.
        TrackBuilder.create("10104", "点击我的区域-单个打点图标", "MelraVanActivity")
                .putEventName("点击我的区域-单个打点图标")
                .put("addressId", poiName)
                .put("type", poiId)
                .put("addressName", poiResult)
                .trace();
    }

    public static void traceClicFcgBook(String iconName, String classify) {
        // iconName is sent under addressId and classify under addressName.
        TrackBuilder.create("10105", "点击我的区域-丰巢柜格口预约", "MelraVanActivity")
                .putEventName("点击我的区域-丰巢柜格口预约")
                .put("addressId", iconName)
                .put("addressName", classify)
                .trace();
    }

    public static void traceGisTokenTime(String interval) {
        // The elapsed time arrives already formatted as a string and is sent under "ElapsedTime".
        TrackBuilder.create("10118", "我的区域GIS的token获取时长", "MelraVanActivity")
                .putEventName("我的区域GIS的token获取时长")
                .put("ElapsedTime", interval)
                .trace();
    }

    public static void traceAoiTime(String interval) {
        // Same ElapsedTime layout as traceGisTokenTime, but under event 10112.
        TrackBuilder.create("10112", "调用SDS接口打点", "MelraVanActivity")
                .putEventName("调用SDS接口打点")
                .put("ElapsedTime", interval)
                .trace();
    }

    /**
     * 我的页面点击头像(10096)
     */
    public static void traceHeadOnClick() {
        // Tap event that sends only its name. The profile-page helpers through traceMySetting
        // follow this pattern with their own ids.
        TrackBuilder.create("10096", "点击我的-头像", "SfGatherBiz")
                .putEventName("点击我的-头像")
                .trace();
    }

    /**
     * 我的页面点击战力值区域（10097）
     */
    public static void traceFightValue() {
        TrackBuilder.create("10097", "点击我的-战力值区域", "SfGatherBiz")
                .putEventName("点击我的-战力值区域")
                .trace();
    }

    /**
     * 权益点击查看全部(10098)
     */
    public static void traceRightsShowAll() {
        TrackBuilder.create("10098", "点击权益-查看全部", "SfGatherBiz")
                .putEventName("点击权益-查看全部")
                .trace();
    }

    /**
     * 权益各项(10099)
     *
     * @param name 权益名称
     */
    public static void traceRightsShow(String name) {
        // The only profile-page helper here that adds a field: the rights item name.
        TrackBuilder.create("10099", "点击权益各项值", "SfGatherBiz")
                .putEventName("点击权益各项值")
                .put("name", name)
                .trace();
    }

    /**
     * 我的惩罚(10100)
     */
    public static void traceMyPunishment() {
        TrackBuilder.create("10100", "点击我的区域", "SfGatherBiz")
                .putEventName("点击我的惩罚")
                .trace();
    }

    /**
     * 我的区域(10101)
     */
    public static void traceMyArea() {
        TrackBuilder.create("10101", "点击我的区域", "SfGatherBiz")
                .putEventName("点击我的区域")
                .trace();
    }

    /**
     * 我的计提(10102)
     */
    public static void traceMyAccrue() {
        TrackBuilder.create("10102", "点击我的计提", "SfGatherBiz")
                .putEventName("点击我的计提")
                .trace();
    }

    /**
     * 我的设置(10103)
     */
    public static void traceMySetting() {
        TrackBuilder.create("10103", "点击我的设置", "SfGatherBiz")
                .putEventName("点击我的设置")
                .trace();
    }

    /**
     * 采集确认手机号-号码使用情况(10106)
     *
     * @param option    小哥的选择
     * @param workPhone 工作手机号码
     */
    public static void tracePhoneConfirmDialog(String option, String workPhone) {
        // option passes through, and workPhone is sent under "workMobile".
        TrackBuilder.create("10106", "确认手机号", "SfGatherBiz")
                .putEventName("确认手机号码采集-号码使用情况")
                .put("option", option)
                .put("workMobile", workPhone)
                .trace();
    }

    /**
     * 提醒检测未上传数据
     *
     * @param eventId
     * @param option  小哥的选择
     */
    public static void traceOfflineTask(String eventId, String option) {
        // Default name, kept for any event id not matched below.
        String eventName = "提醒检测未上传数据";
        // Example: "10115" selects its own payload name, while an id such as "10200" keeps the
        // default. In every case the event name argument of trackEvent stays the default text;
        // only the map's eventname changes.
        if ("10114".equals(eventId)) {
            eventName = "出现弹窗提醒就检测未上传数据";
        } else if ("10115".equals(eventId)) {
            eventName = "弹窗提醒检测未上传数据选择";
        } else if ("10116".equals(eventId)) {
            eventName = "进入数据上传页面";
        }
        Map<String, String> params = new HashMap<>();
        params.put("eventname", eventName);
        params.put("option", option);
        SfGatherHelper.getInstance().trackEvent(eventId, "提醒检测未上传数据", SfGatherBiz.class.getSimpleName(), params);
    }

    /**
     * Event 10247 with both labels fixed to the video page. The id is sent as given.
     */
    public static void shortVideoPlay(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "播放某期视频");
        params.put("id", id);
        Log.e("mmc", "埋点::10247,id : " + id);
        SfGatherHelper.getInstance().trackEvent("10247", "WorkVideoActivityV2", "WorkVideoActivityV2", params);
    }

    /**
     * 本地接收SDS请求经纬度
     *
     * @param sendTimeStamp
     * @param receiveTimeStamp
     * @param locationType
     * @param isGisLocation
     * @param errorCode
     */
    public static void traceSdsLocation(long sendTimeStamp, long receiveTimeStamp,
                                        String locationType, boolean isGisLocation, String errorCode, boolean openGPS, boolean gpsLocation, boolean autoGpsFlag) {
        Map<String, String> params = new HashMap<>();
        params.put("eventname", "本地接收SDS请求经纬度");
        params.put("sendTimeStamp", sendTimeStamp + "");
        params.put("receiveTimeStamp", receiveTimeStamp + "");
        // intervalMs is receive minus send. For example, sends of 1000 and 1250 give "250"; a
        // receive time earlier than the send time gives a negative value.
        params.put("intervalMs", (receiveTimeStamp - sendTimeStamp) + "");
        params.put("locationType", locationType);
        // gpsState is "1" for a GIS fix and "3" otherwise. Both error-string fields are blank for
        // a GIS fix, and otherwise both carry the same errorCode.
        params.put("gpsState", isGisLocation ? "1" : "3");
        params.put("AMAPErrorString", isGisLocation ? "" : errorCode);
        params.put("GISErrorString", isGisLocation ? "" : errorCode);
        // The three booleans become "true" or "false" through string concatenation.
        params.put("gps", openGPS + "");
        params.put("netGps", gpsLocation + "");
        params.put("gpsPermission", autoGpsFlag + "");
        SfGatherHelper.getInstance().trackEvent("10124", "本地接收SDS请求经纬度", SfGatherBiz.class.getSimpleName(), params);
    }


    /**
     * 点击我的区域-右侧栏icon
     *
     * @param iconName
     */
    public static void traceAreaIcon(String iconName) {
        // iconName is sent under "iconType".
        TrackBuilder.create("10135", "我的区域", "SfGatherBiz")
                .putEventName("点击我的区域——右侧栏icon")
                .put("iconType", iconName)
                .trace();
    }

    /**
     * 点击我的区域——AOI区域单元图层显示AOI件量
     */
    public static void traceAreaHeat() {
        // The area helpers 10127 to 10129, 10154 and 10155 send only their event names, sharing
        // one create name and label.
        TrackBuilder.create("10127", "我的区域", "SfGatherBiz")
                .putEventName("点击我的区域——AOI区域单元图层显示AOI件量")
                .trace();
    }

    /**
     * 点击我的区域——区域业务
     */
    public static void traceAreaBuiness() {
        TrackBuilder.create("10128", "我的区域", "SfGatherBiz")
                .putEventName("点击我的区域——区域业务")
                .trace();
    }

    /**
     * 点击我的区域补贴
     */
    public static void traceAreaAllowance() {
        TrackBuilder.create("10129", "我的区域", "SfGatherBiz")
                .putEventName("点击我的区域补贴")
                .trace();
    }

    /**
     * 点击新版我的-我的排班
     */
    public static void traceMyScheduling() {
        // Event 10131 carries only its event name.
        TrackBuilder.create("10131", "新版我的", "SfGatherBiz")
                .putEventName("点击新版我的-我的排班")
                .trace();
    }

    /**
     * 弹窗提醒确认常用手机号
     */
    public static void traceUsualPhoneComfirm(String option) {
        // The phone helpers 10146, 10147 and 10152 share one create name and label. option passes
        // through unchanged.
        TrackBuilder.create("10146", "常用手机号", "SfGatherBiz")
                .putEventName("弹窗提醒确认常用手机号")
                .put("option", option)
                .trace();
    }

    /**
     * 验证常用手机号
     */
    public static void traceChangeUsualPhone(String option) {
        TrackBuilder.create("10147", "常用手机号", "SfGatherBiz")
                .putEventName("验证常用手机号")
                .put("option", option)
                .trace();
    }


    /**
     * 常用手机号选择不验证原因
     *
     * @param option
     * @param reason
     */
    public static void traceUsualPhoneReason(String option, String reason) {
        // Same as the other phone helpers, with the reason text added.
        TrackBuilder.create("10152", "常用手机号", "SfGatherBiz")
                .putEventName("常用手机号选择不验证原因")
                .put("option", option)
                .put("reason", reason)
                .trace();
    }

    /**
     * 点击我的区域【修改更多】
     */
    public static void traceAreaChangeMore() {
        TrackBuilder.create("10154", "我的区域", "SfGatherBiz")
                .putEventName("点击我的区域【修改更多】")
                .trace();
    }

    /**
     * 点击我的区域提交修改
     */
    public static void traceAreaChangeMoreConfirm() {
        TrackBuilder.create("10155", "我的区域", "SfGatherBiz")
                .putEventName("点击我的区域提交修改")
                .trace();
    }

    /**
     * 小哥点击去填写(10162)
     */
    public static void traceFhdAppDialogConfirm() {
        // Events 10162 and 10166 share a create name and label. They differ in event id and
        // payload name.
        TrackBuilder.create("10162", "收到小蜜蜂推送", "SfGatherBiz")
                .putEventName("小哥点击去填写上班意愿")
                .trace();
    }

    /**
     * 推送小哥填写上班意愿(10166)
     */
    public static void traceReceiveFhdRest() {
        TrackBuilder.create("10166", "收到小蜜蜂推送", "SfGatherBiz")
                .putEventName("推送小哥填写上班意愿")
                .trace();
    }

    /**
     * RN插件升级下载量统计
     *
     * @param pluginId 插件名称
     * @param pluginVersion 插件版本号
     */
    public static void tracePluginDownLoadCount(String pluginId, String pluginVersion) {
        // pluginId is sent under "pluginName", with the version under "pluginVersion".
        TrackBuilder.create("10184", "RN插件升级下载量统计", "SfGatherBiz")
                .putEventName("RN插件升级下载量统计")
                .put("pluginName", pluginId)
                .put("pluginVersion", pluginVersion)
                .trace();
    }

    /**
     * 云打印解析
     *
     * @param eventId      事件ID
     * @param analysisType 事件名称
     * @param data         附加数据
     */
    public static void traceCloudPrinter(String eventId, String analysisType, Map<String, String> data) {
        // The caller provides the event id. analysisType becomes the payload event name, and data
        // is added through putMap; how a null map is handled is up to TrackBuilder.
        TrackBuilder.create(eventId, "云打印解析", "CloudPrintServiceImpl")
                .putEventName(analysisType)
                .putMap(data)
                .trace();
    }

    public static void traceSGSResponseFail(String apiNum, String response) {
        // The API number and the raw response are sent under "code" and "message".
        TrackBuilder.create("10238", "EncryptInterceptor", "SfGatherBiz")
                .putEventName("服务端解密失败")
                .put("code", apiNum)
                .put("message", response)
                .trace();
    }

    public static void traceSGSDecryptFail() {
        // Events 10238 to 10240 share one create name and label. This one and the next send only
        // their payload names.
        TrackBuilder.create("10239","EncryptInterceptor","SfGatherBiz")
                .putEventName("中台response解密失败")
                .trace();
    }

    public static void traceSGSMD5CheckFail() {
        TrackBuilder.create("10240","EncryptInterceptor","SfGatherBiz")
                .putEventName("中台response MD5校验失败")
                .trace();
    }

    /**
     * Used as a namespace: its static methods are called through the interface name and, by Java's
     * rules, are not inherited by implementing classes.
     */
    public interface SpeedDetectorTrace {
        /**
         * 行驶中使用应用(10040)
         *
         * @param needToUse 是否知晓
         */
        static void traceUseAppWhenDriving(boolean needToUse) {
            // needToUse becomes "1" or "0". The vehicle comes from the current courier info, which
            // must be present, because the chain has no null check.
            TrackBuilder.create("10040", "后台", SfGatherBiz.class.getSimpleName())
                    .putEventName("行驶中使用顺丰小哥")
                    .put("isDriving", String.valueOf(needToUse ? 1 : 0))
                    .put("vehicle", UserInfoManager.getInstance().getCourierUserInfo().getVehicle())
                    .trace();
        }


        /**
         * 超速开车使用应用(10041)
         *
         * @param needToUse 是否知晓
         */
        static void traceUseAppWhenOverSpeed(boolean needToUse) {
            // Same layout as the boolean driving helper, but under event 10041.
            TrackBuilder.create("10041", "后台", SfGatherBiz.class.getSimpleName())
                    .putEventName("超速开车使用顺丰小哥")
                    .put("isDriving", String.valueOf(needToUse ? 1 : 0))
                    .put("vehicle", UserInfoManager.getInstance().getCourierUserInfo().getVehicle())
                    .trace();
        }

        /**
         * 行驶速度(10042)
         *
         * @param speed 行驶速度
         */
        static void traceUseAppWhenDriving(float speed) {
            // This float overload shares a name with the boolean one but sends event 10042. The
            // speed goes through String.valueOf, so 12.5f becomes "12.5".
            TrackBuilder.create("10042", "后台", SfGatherBiz.class.getSimpleName())
                    .putEventName("监控达到行驶速度")
                    .put("speed", String.valueOf(speed))
                    .put("vehicle", UserInfoManager.getInstance().getCourierUserInfo().getVehicle())
                    .trace();

        }

        /**
         * 超速速度(10043)
         *
         * @param speed 行驶速度
         */
        static void traceUseAppWhenOverSpeed(float speed) {
            // The float over-speed overload sends event 10043, with the speed as text and the
            // vehicle.
            TrackBuilder.create("10043", "后台", SfGatherBiz.class.getSimpleName())
                    .putEventName("监控达到超速速度")
                    .put("speed", String.valueOf(speed))
                    .put("vehicle", UserInfoManager.getInstance().getCourierUserInfo().getVehicle())
                    .trace();
        }
    }

    public interface VoiceAssistTrace {
        /**
         * 小丰对话结果(10077)
         *
         * @param reason 小丰对话原因
         * @param result 小丰对话结果
         */
        static void traceDialogResult(String reason, int result) {
            // The int result goes to put unconverted, and reason is sent as given.
            TrackBuilder.create("10077", "语音助手", "SfGatherBiz")
                    .putEventName("小丰对话结果")
                    .put("result", result)
                    .put("reason", reason)
                    .trace();
        }

        /**
         * 小丰唤醒、语音播报开关(10078、10079)
         *
         * @param isWakeup true唤醒  false语音播报
         * @param result   true开启  false关闭
         */
        static void traceSwitch(boolean isWakeup, boolean result) {
            // One method serves two events: isWakeup true gives 10078 and false gives 10079, each
            // with its own name. result becomes option "1" or "0".
            TrackBuilder.create(isWakeup ? "10078" : "10079", "语音助手", "SfGatherBiz")
                    .putEventName(isWakeup ? "点击开启小丰唤醒开关" : "点击开启小丰语音播报开关")
                    .put("option", result ? "1" : "0")
                    .trace();
        }

        /**
         * 小丰初始化(10080)
         *
         * @param isAuthSuccess 授权是否成功
         * @param deviceModel   设备名称
         */
        static void traceInitInfo(boolean isAuthSuccess, String deviceModel) {
            // isAuthSuccess is passed to put as a boolean, without converting it to a string here.
            TrackBuilder.create("10080", "语音助手", "SfGatherBiz")
                    .putEventName("小丰初始化结果")
                    .put("isAuthSuccess", isAuthSuccess)
                    .put("deviceName", deviceModel)
                    .trace();
        }
    }

    public interface FaceLoginTrack {
        /**
         * 通用开启人脸登录（10148）
         *
         * @param option 是否开启
         */
        static void traceFaceLoginSwitch(boolean option) {
            // option is 1 when enabled and 0 otherwise. The page label is fixed to the settings
            // screen.
            TrackBuilder.create("10148", "通用设置", "CommSettingActivity")
                    .putEventName("通用开启人脸登录")
                    .put("option", option ? 1 : 0)
                    .trace();
        }

        /**
         * 登录页面点击人脸登录（本地）(10164)
         */
        static void traceFaceLoginOperate() {
            TrackBuilder.create("10164", "登录页面", "LoginFragment")
                    .putEventName("登录点击人脸登录（本地）")
                    .trace();
        }

        /**
         * 主界面直接用摄像头人脸登录(10178)
         *
         * @param isSuccess 是否登录成功
         * @param isFace    是否是前置摄像头
         */
        static void traceFaceLoginResult(boolean isSuccess, boolean isFace) {
            // result uses 1 for success and 2 for failure, not 0. takephoto is 1 or 0.
            TrackBuilder.create("10178", "登录页面", "FaceLoginVerifyFragment")
                    .putEventName("主界面直接用摄像头人脸登录")
                    .put("result", isSuccess ? 1 : 2)
                    .put("takephoto", isFace ? 1 : 0)
                    .trace();
        }


        /**
         * 点击切换摄像头(10179)
         *
         * @param isFace 是否是前置摄像头
         */
        static void traceSwitchCameraFacing(boolean isFace) {
            TrackBuilder.create("10179", "登录页面", "FaceLoginVerifyFragment")
                    .putEventName("点击切换摄像头")
                    .put("takephoto", isFace ? 1 : 0)
                    .trace();
        }

        /**
         * 点击登录主界面切换入口(10174)
         *
         * @param isFormPageToPage 当前是否为人脸登录页面
         */
        static void traceSwitchLoginWay(boolean isFormPageToPage) {
            // loginway is the inverse of the flag: false gives 1 and true gives 0.
            TrackBuilder.create("10174", "登录页面", "LoginRegisterActivity")
                    .putEventName("点击登录主界面切换入口")
                    .put("loginway", !isFormPageToPage ? 1 : 0)
                    .trace();
        }


        /**
         * 点击密码登录温馨提示(10177)
         */
        static void traceSwitchLoginFromDialog() {
            TrackBuilder.create("10177", "登录页面", "FaceLoginFragment")
                    .putEventName("点击密码登录温馨提示")
                    .trace();
        }

        /**
         * 小哥点击去录入人脸（10176）
         */
        static void traceClickToGatherFace() {
            TrackBuilder.create("10176", "账号与安全", "AccountSecurityActivity")
                    .putEventName("点击账户与安全录入人脸")
                    .trace();
        }
    }

    public interface NewSafetyVerifyTrace {
        /**
         * 安全3.1期点击去录入(10089)
         */
        static void traceFaceGather() {
            // Events 10089, 10090, 10091 and 10094 share one create name and label.
            TrackBuilder.create("10089", "后台任务", "SfGatherBiz")
                    .putEventName("安全3.1期点击去录入")
                    .trace();
        }

        /**
         * 安全3.1期点击去录入结果（10090）
         *
         * @param isSuccess true成功 false失败
         */
        static void traceFaceGatherResult(boolean isSuccess) {
            // result is 1 for success and 0 for failure.
            TrackBuilder.create("10090", "后台任务", "SfGatherBiz")
                    .putEventName("安全3.1期点击去录入结果")
                    .put("result", isSuccess ? 1 : 0)
                    .trace();
        }

        /**
         * 安全3.1期当天提醒安全认证(10091)
         *
         * @param isDelay 是否延后认证
         * @param checkId 序号
         */
        static void traceDressVerify(boolean isDelay, int checkId) {
            // option is inverted: not delaying gives 1 and delaying gives 0. checkId is sent as
            // "index".
            TrackBuilder.create("10091", "后台任务", "SfGatherBiz")
                    .putEventName("安全3.1期当天提醒安全认证")
                    .put("option", !isDelay ? 1 : 0)
                    .put("index", checkId)
                    .trace();
        }

        /**
         * 安全3.1期安全认证结果(10094)
         *
         * @param result  认证结果：true成功；false失败
         * @param checkId 序号
         * @param error   原因
         */
        static void traceDressVerifyResult(boolean result, int checkId, String error) {
            // result is 1 or 0. checkId goes under "index" and the error text under "reason".
            TrackBuilder.create("10094", "后台任务", "SfGatherBiz")
                    .putEventName("安全3.1期安全认证结果")
                    .put("result", result ? 1 : 0)
                    .put("index", checkId)
                    .put("reason", error)
                    .trace();
        }

        /**
         * 勾选面部识别条款和隐私政策(10125)
         */
        static void agreePrivacy() {
            // Only the event name is sent, under its own create name.
            TrackBuilder.create("10125", "人脸采集", "SfGatherBiz")
                    .putEventName("勾选面部识别条款和隐私政策")
                    .trace();
        }

    }

    /**
     * Interface fields are implicitly public static final, so these are compile-time string
     * constants grouped by feature.
     */
    public interface GatherConfig {
        interface ShunShouPai {
            /**
             * Five distinct event id strings, one for each entry path.
             */
            String startSSPApp_install = "1108";
            String startSSpApp_fromTaskMarket = "1109";
            String startSSPApp_fromMsg = "1110";
            String startSSPApp_hasGrabTasks = "1111";
            String startSSPApp_fromMainPage = "1116";
        }
    }
}
