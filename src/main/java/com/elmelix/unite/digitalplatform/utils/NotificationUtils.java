/*
 * Builds and posts Android system notifications for three kinds of input: a bare timeout-alarm
 * sound type, a platform PushBean, and a MainSystemMessageBean. Each public entry first builds a
 * tap target: getDefaultIntent supplies a base intent, the notifyToDetails overloads and
 * getIntentByServer add routing, and withLaunchFallback turns an unrouted intent into the launch
 * intent before it is wrapped in a PendingIntent. getChannelBean then picks the channel, sound and
 * vibration from the message type, getNotification builds the notification, and
 * registerNotification posts it through NotificationManager. The class keeps no mutable state of
 * its own and reads everything from the application context, user toggles, preferences and OPS
 * config. On Android O and later the sound and vibration are played by hand in compatibleSound;
 * below O they are attached to the Notification itself.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.sf.db.push.PushBean;
import com.elmelix.assist.FYAssistant;
import com.elmelix.assist.log.SFAssistLogger;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.unite.comui.res.CommonResManager;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.corenew.navigation.RNFragmentPageNavigation;
import com.elmelix.unite.digitalplatform.message.msghandle.ChannelBean;
import com.elmelix.unite.digitalplatform.module.message.activity.FeedbackMessageListActivity;
import com.elmelix.unite.digitalplatform.notification.Channel;
import com.elmelix.unite.digitalplatform.notification.NotificationChannelManager;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper; every path reaches AppContext.getAppContext() and system services, so it
 * needs the application context to exist before any method is called.
 */
public class NotificationUtils {

    /**
     * Action broadcast at the start of both showDefaultNotification overloads. It is sent before
     * filtering, so receivers hear of every arrival even when no notification is shown afterwards.
     */
    private final static String LOCATION_INTENT = "intent.action.receive.notification";

    /**
     * Posts the timeout alarm notification. soundType both selects the tap route in
     * getRNPendingIntent and the channel in getChannelBean, so it must not be null; it is trimmed
     * before either use.
     */
    public static void showOnePiecesNotification(String title, String description, String soundType) {
        // Surrounding whitespace is removed. For example, " pickupOrderAlarm" would otherwise miss
        // every switch case and get the default route and channel. The untrimmed value is kept
        // only for the log line below.
        String tempSoundType = soundType.trim();
        if(!soundType.equals(tempSoundType)){
            PushLogUtils.d("NotificationUtils---showOnePiecesNotification()---soundType带有空格---soundType = %s",soundType);
        }
        // Fixed id, posted as is because isNative is false below. Each new alarm therefore
        // replaces the previous alarm notification instead of adding another one.
        int id = 0x2c15;
        PendingIntent mPendingIntent = getRNPendingIntent(tempSoundType);
        // No PushBean exists on this path, so the branches of getChannelBean that read pushBean
        // (102 and 3000) skip their extra checks.
        ChannelBean channelBean = getChannelBean(tempSoundType, null);
        Notification notification = getNotification(channelBean, title, description, id, mPendingIntent);
        registerNotification(notification, id, false);
    }

    /**
     * 事业平台推送消息
     * 兼容多个工单推送
     */
    public static void showDefaultNotification(PushBean pushBean, String title, String description) {
        // Path for platform pushes, whose message type lives inside the JSON in pushBean.content.
        PushLogUtils.d("showDefaultNotification platform! %s, %s", title, description);
        try {

            // Without a context no system service can be reached, so the push is dropped with only
            // a log line.
            if ((AppContext.getAppContext() == null) || pushBean == null) {
                PushLogUtils.e(" showDefaultNotification failed , maybe context or pushbean is null , plz check ! ");
                return;
            }

            Intent locationIntent = new Intent(LOCATION_INTENT);
            AppContext.getAppContext().sendBroadcast(locationIntent);
            // The tap target is built from pushBean.openType and the parsed content. See
            // getPendingIntent(PushBean).
            PendingIntent mPendingIntent = getPendingIntent(pushBean);

            // The empty default means a missing or unparsable content falls through to the default
            // branch of getChannelBean, which sets no channel, sound or vibration.
            String type = "";
            try {
                PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
                if (pushContentBean != null)
                    type = pushContentBean.pushMessageType;
            } catch (Exception e) {
                PushLogUtils.e(e);
            }

            ChannelBean channelBean = getChannelBean(type, pushBean);

            if (StringUtils.isEmpty(pushBean.description)) {
                pushBean.description = title;
            }

            if (StringUtils.isEmpty(pushBean.title)) {
                pushBean.title = description;
            }

            // pushBean.id is passed as the id, but with isNative true registerNotification
            // replaces it with the current time. Two pushes with the same id therefore stack
            // instead of replacing each other.
            Notification notification = getNotification(channelBean, title, description, pushBean.id, mPendingIntent);
            registerNotification(notification, pushBean.id, true);

        } catch (Exception e) {
            PushLogUtils.e(e, "showDefaultNotification platform! manager.notify exception");
        }
    }

    /**
     * PD推送消息
     * 兼容多个工单推送
     */
    public static void showDefaultNotification(MainSystemMessageBean pushBean) {
        // Path for stored system messages; unlike the platform path, it applies the per-user type
        // filter and honours the unNotify flag.
        PushLogUtils.d("showDefaultNotification PD! ");
        try {
            if ((AppContext.getAppContext() == null) || pushBean == null) {
                PushLogUtils.e(" showDefaultNotification failed , maybe context or pushbean is null , plz check ! ");
                return;
            }

            // The broadcast goes out before the filter below, so it fires even for types the user
            // has switched off.
            Intent locationIntent = new Intent(LOCATION_INTENT);
            AppContext.getAppContext().sendBroadcast(locationIntent);

            // A null messageType throws here. The outer catch then logs it and nothing is shown.
            if (!filterNotifyMessage(pushBean.messageType.trim())) {
                return;
            }

            PendingIntent mPendingIntent = getPendingIntent(pushBean);
            ChannelBean channelBean;
            // pushBean.pushBean holds the original PushBean as JSON. A parse failure is ignored
            // and leaves destBean null, which only removes the extra checks for types 102 and 3000
            // in getChannelBean.
            PushBean destBean = null;
            try {
                destBean = GsonUtils.json2Bean(pushBean.pushBean, PushBean.class);
            } catch (Exception e) {
            }
            // The untrimmed messageType is passed here; getChannelBean does its own trimming.
            channelBean = getChannelBean(pushBean.messageType, destBean);

            Notification notification = null;

            // isUnNotify is set only by the 107–111 branch of getChannelBean, when OPS config or
            // the user turns those notifications off.
            if (!channelBean.isUnNotify()) {
                notification = getNotification(channelBean, pushBean.title, pushBean.description, pushBean.id, mPendingIntent);
                registerNotification(notification, pushBean.id, true);
            } else {
                PushLogUtils.e("showDefaultNotification channelbean isUnNotify is true");
            }
        } catch (Exception e) {
            PushLogUtils.e(e, "showDefaultNotification PD! manager.notify exception");
        }
    }

    /**
     * 消息过滤
     *
     * @param type 消息类型
     * @return true显示（默认显示）
     */
    private static boolean filterNotifyMessage(String type) {
        boolean visiable = true;
        switch (type) {
            case "100":
                // 新任务
                visiable = UserInfoManager.getInstance().getNewTaskVisible();
                break;
            case "0":
                //转单信息
                visiable = UserInfoManager.getInstance().getTurnTaskVisible();
                break;
            case "101":
                //改单信息
                visiable = UserInfoManager.getInstance().getChangeTaskVisible();
                break;
            case "513":
            case "514":
                //自寄自取： 513到店自寄提醒；514到点自取提醒
                visiable = UserInfoManager.getInstance().getZijiziquVisible();
                break;
            case "105":
                visiable = UserInfoManager.getInstance().getCusFilledVisible();
                break;
            case "112":
                visiable = UserInfoManager.getInstance().getAwsmtaskStatusVisible();
                break;
            default:
                break;
        }
        PushLogUtils.d("NotifyManager: type:" + type + "  visiable:" + visiable);
        return visiable;
    }

    /**
     * 发出通知；repeat 为 true 时以当前时间作为通知 id
     */
    private static void registerNotification(Notification notification, int id, boolean isNative) {
        // The music and ring stream volumes are read only for the log line; they do not affect
        // what is posted.
        AudioManager mAudioManager = (AudioManager) AppContext.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        int NoticeI = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int RingI = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        PushLogUtils.d("AudioManager getStreamVolume: MUSIC %d , RING %d", NoticeI, RingI);

        int requestCode = id;
        if (isNative) {
            requestCode = getRequestCode(id, notification);
        }
        //生成该通知
        NotificationManager manager = (NotificationManager) AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // notify with an id already on screen updates that notification in place rather than
        // adding a new one.
        manager.notify(requestCode, notification);
    }

    /**
     * 以当前时间生成通知 id，并写入通知时间
     */
    private static int getRequestCode(int id, Notification notification) {
        int requestCode = id;
        long nowTime = System.currentTimeMillis();
        requestCode = (int) nowTime;
        notification.when = nowTime;
        return requestCode;
    }

    /**
     * 检查该应用是否在运行
     *
     * @param context
     * @param pakageName
     * @return true 在运行，false 不在运行
     */

    private static boolean isAppAlive(Context context, String pakageName) {
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos
                    = activityManager.getRunningAppProcesses();
            int count = processInfos.size();
            for (int i = 0; i < count; i++) {
                if (processInfos.get(i).processName.equals(pakageName)) {
                    PushLogUtils.d("the %s is running, isAppAlive return true", pakageName);
                    return true;
                }
            }
        } catch (Exception e) {
            PushLogUtils.e(e);
        }
        PushLogUtils.d(String.format("the %s is not running, isAppAlive return false", pakageName));
        return false;
    }

    /**
     * Base tap intent. When the app is running it is an empty intent carrying only
     * action=toTaskTake, with no component and no action. withLaunchFallback later swaps it for
     * the launch intent and keeps that extra. When the app is not running it is the launch intent
     * directly.
     */
    private static Intent getDefaultIntent() {
        //默认，跳转到APP首页
        Intent intent = new Intent();
        if (isAppAlive(AppContext.getAppContext(), AppContext.getAppContext().getPackageName())) {
            intent.putExtra("action", "toTaskTake");
        } else {
            intent = AppContext.getAppContext().getPackageManager().getLaunchIntentForPackage(AppContext.getAppContext().getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        return intent;
    }

    /**
     * 未路由的意图既无组件也无动作时，改用应用启动意图并保留其附加数据
     */
    private static Intent withLaunchFallback(Intent intent) {
        // An intent that already names a component or an action has been routed by the caller and
        // is returned unchanged.
        if (intent.getComponent() != null || intent.getAction() != null) return intent;
        Intent launchIntent = AppContext.getAppContext().getPackageManager().getLaunchIntentForPackage(AppContext.getAppContext().getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Copies every extra of the unrouted intent, for example action=toTaskTake from
        // getDefaultIntent, onto the launch intent so the launched screen can still read it.
        launchIntent.putExtras(intent);
        return launchIntent;
    }


    /**
     * 此方法只用于超时提醒通知专用
     */
    private static PendingIntent getRNPendingIntent(String soundType) {
        Bundle bundle = new Bundle();
        Intent intent = getDefaultIntent();

        switch (soundType) {
            case "pickupOrderAlarm":
                bundle.putBoolean("newContainer", true);
                bundle.putString("routeName", "TaskTimeoutNoticeSetting");
                intent.setAction("com.elmelix.deliveryActivity.ACTION_START");
                intent.addCategory("com.elmelix.deliveryActivity.ACTION_START");
                intent.putExtras(bundle);
                break;
            case "deliveryOrderAlarm":
                bundle.putBoolean("newContainer", true);
                bundle.putString("routeName", "TaskTimeoutNoticeSetting");
                intent.setAction("com.elmelix.deliveryActivity.ACTION_START");
                intent.addCategory("com.elmelix.deliveryActivity.ACTION_START");
                intent.putExtras(bundle);
                break;

            default:
                break;
        }

        intent = withLaunchFallback(intent);
        // A random request code from a UUID hash gives each notification its own PendingIntent.
        // FLAG_UPDATE_CURRENT therefore does not overwrite the extras of one still shown for an
        // earlier alarm.
        return PendingIntent.getActivity(AppContext.getAppContext(), UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Tap target for a system message; the routing is chosen by source and server in
     * notifyToDetails and getIntentByServer.
     */
    private static PendingIntent getPendingIntent(MainSystemMessageBean pushBean) {
        Intent intent = getDefaultIntent();

        try {
            // The routing helpers change the intent object in place. If one throws partway, the
            // catch keeps whatever was already set, and withLaunchFallback still applies when no
            // action or component was reached.
            intent = notifyToDetails(pushBean, intent);
        } catch (Exception e) {
            PushLogUtils.e(e);
        }

        intent = withLaunchFallback(intent);
        return PendingIntent.getActivity(AppContext.getAppContext(), UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The three PD sources route by server through getIntentByServer. ITIL-ITSM sets an explicit
     * activity class, so withLaunchFallback leaves it alone. Any other source, or an empty one,
     * keeps the base intent.
     */
    private static Intent notifyToDetails(MainSystemMessageBean pushBean, Intent intent) {
        if (pushBean == null) return intent;

        if (TextUtils.isEmpty(pushBean.getSource())) return intent;

        switch (pushBean.getSource()) {
            case "plugin_pd":
                intent = getIntentByServer(pushBean, intent);
                break;
            case "SGS_EXP_CORE":
                intent = getIntentByServer(pushBean, intent);
                break;
            case "SOURCE_PLUGIN_PD":
                intent = getIntentByServer(pushBean, intent);
                break;
            case "ITIL-ITSM":
                intent.setClass(AppContext.getAppContext(), FeedbackMessageListActivity.class);
                intent.putExtra("pushMessageType", pushBean.getPushSystemMessageType());
                intent.putExtra("empNum", pushBean.getEmpNum());
                break;
            default:
                break;
        }

        return intent;
    }

    /**
     * Tap target for a platform push. The content JSON supplies the message type, and openType
     * selects which group of routes applies.
     */
    private static PendingIntent getPendingIntent(PushBean pushBean) {
        Intent mIntent = getDefaultIntent();
        try {
            // A parse failure or null content skips routing, so the base intent from
            // getDefaultIntent is used.
            PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
            if (pushContentBean != null) {
                mIntent = notifyToDetails(pushContentBean, pushBean.openType, mIntent);
            }
        } catch (Exception e) {
            PushLogUtils.e(e);
        }

        mIntent = withLaunchFallback(mIntent);
        return PendingIntent.getActivity(AppContext.getAppContext(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    /**
     * Routes on openType first, then on pushMessageType. Open types 0 and 4 open the
     * ThirdTaskActivity action. Type 3 opens homepage fragments or the delivery activity. Types 2
     * and 5, and any unknown openType, leave the intent unchanged. A null pushMessageType makes
     * the string switch throw, which the caller catches.
     */
    private static Intent notifyToDetails(PushContentBean pushContentBean, int openType, Intent mIntent) {
        switch (openType) {
            case 0:
                PushLogUtils.d("ps小哥服务平台资讯消息");
                if (pushContentBean != null) {
                    switch (pushContentBean.pushMessageType) {
                        case "3000":
                            mIntent.setAction("com.elmelix.next.ThirdTaskActivity");
                            break;
                        case "3001":
                            mIntent.setAction("com.elmelix.next.ThirdTaskActivity");
                            // Only type 3001 carries the whole content bean re-serialized as JSON
                            // under "content".
                            mIntent.putExtra("content", GsonUtils.bean2Json(pushContentBean));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 2:
                if (pushContentBean != null) {
                    String pushMessageType = pushContentBean.pushMessageType;
                    switch (pushMessageType) {
                        case "009":
                            break;
                        case "010":
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 3:
                if (pushContentBean != null) {

                    switch (pushContentBean.pushMessageType) {
                        case "0":
                            // Order-transfer pushes open the pickup tab of the homepage on
                            // TaskList and pass the raw type and content along.
                            Bundle bundle = new Bundle();
                            bundle.putString("routeName", "TaskList");
                            bundle.putString("pushMessageType", pushContentBean.pushMessageType);
                            bundle.putString("pushContent", pushContentBean.pushContent);
                            RNFragmentPageNavigation.buildIntentToHomepageFragment(mIntent, "pickup", bundle, false);
                            break;
                        case "601":
                            Bundle bundle2 = new Bundle();
                            // The route depends on taskType inside the content. taskType 1 gives
                            // DeliveryDetail on the homepage delivery tab. Any other taskType, or
                            // unparsable content (which gives an empty route name), goes to the
                            // else branch and the deliveryActivity action.
                            String routeName = getRouteName("601", pushContentBean.pushContent);
                            if ("DeliveryDetail".equals(routeName)) {
                                bundle2.putString("routeName", routeName);
                                bundle2.putString("pushMessageType", pushContentBean.pushMessageType);
                                bundle2.putString("pushContent", pushContentBean.pushContent);
                                RNFragmentPageNavigation.buildIntentToHomepageFragment(mIntent, "delivery", bundle2, false);
                            } else {
                                bundle2.putString("routeName", routeName);
                                mIntent.setAction("com.elmelix.deliveryActivity.ACTION_START");
                                mIntent.addCategory("com.elmelix.deliveryActivity.ACTION_START");
                                mIntent.putExtras(bundle2);
                                mIntent.putExtra("pushMessageType", pushContentBean.pushMessageType); //任意
                                mIntent.putExtra("pushContent", pushContentBean.pushContent);     //任意
                            }
                            break;

                        // 903 and 100 share the route of type 0: the pickup tab on TaskList.
                        case "903":
                        case "100":
                            //跳转我的单至待收取
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("routeName", "TaskList");
                            bundle3.putString("pushMessageType", pushContentBean.pushMessageType);
                            bundle3.putString("pushContent", pushContentBean.pushContent);
                            RNFragmentPageNavigation.buildIntentToHomepageFragment(mIntent, "pickup", bundle3, false);
                            break;
                        default:
                            break;
                    }
                }
                break;

            case 4:
                PushLogUtils.d("ps小哥服务平台接入的应用");
                if (pushContentBean != null) {
                    switch (pushContentBean.pushMessageType) {
                        case "3000":
                        case "3002":
                            mIntent.setAction("com.elmelix.next.ThirdTaskActivity");
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 5:
                if (pushContentBean != null) {
                    switch (pushContentBean.pushMessageType) {
                        case "3000":
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        return mIntent;
    }


    private static Intent getIntentByServer(MainSystemMessageBean pushBean, Intent intent) {
        // Without a server, or with itemRouteEnable set to "0", the message is not routed and the
        // caller's intent is returned as is.
        if (TextUtils.isEmpty(pushBean.getServer())) return intent;

        if ("0".equals(pushBean.getItemRouteEnable())) return intent;

        switch (pushBean.getServer()) {
            case "PICKUP":
                Bundle bundle = new Bundle();
                // The route name comes from itemRouteName when present, otherwise from the server
                // default. See getRouteName(MainSystemMessageBean).
                String routeName = getRouteName(pushBean);
                PushLogUtils.d("routeName %s", routeName);
                // Only TaskList stays inside the homepage pickup tab. Any other route name is
                // opened as a separate screen through the rnActivity action with the same extras.
                if ("TaskList".equals(routeName)) {
                    bundle.putString("routeName", routeName);
                    bundle.putString("extras", pushBean.getExtras());
                    bundle.putString("pushMessageType", pushBean.getMessageType());
                    // getMessageContent parses two layers of JSON. A failure there propagates to
                    // getPendingIntent, which logs it and keeps the intent built so far.
                    bundle.putString("pushContent", getMessageContent(pushBean));
                    intent = RNFragmentPageNavigation.buildIntentToHomepageFragment(intent, "pickup", bundle, false);
                } else {
                    bundle.putString("routeName", routeName);
                    bundle.putString("extras", pushBean.getExtras());
                    intent.setAction("com.elmelix.rnActivity.ACTION_START");
                    intent.addCategory("com.elmelix.rnActivity.ACTION_START");
                    intent.putExtras(bundle);
                    intent.putExtra("pushMessageType", pushBean.getMessageType()); //任意
                    intent.putExtra("pushContent", getMessageContent(pushBean));     //任意
                }
                break;
            case "DELIVERY":
                Bundle bundle2 = new Bundle();
                String routeName2 = getRouteName(pushBean);
                PushLogUtils.d("routeName %s", routeName2);
                // Two route names open inside the homepage delivery tab. Every other name,
                // including the empty one, uses the deliveryActivity action.
                if ("DeliveryDetail".equals(routeName2) || "DeliveryTaskList".equals(routeName2)) {
                    bundle2.putString("routeName", getRouteName(pushBean));
                    bundle2.putString("extras", pushBean.getExtras());
                    bundle2.putString("pushMessageType", pushBean.getMessageType());
                    bundle2.putString("pushContent", getMessageContent(pushBean));
                    intent = RNFragmentPageNavigation.buildIntentToHomepageFragment(intent, "delivery", bundle2, false);
                } else {
                    bundle2.putString("routeName", routeName2);
                    bundle2.putString("extras", pushBean.getExtras());
                    intent.setAction("com.elmelix.deliveryActivity.ACTION_START");
                    intent.addCategory("com.elmelix.deliveryActivity.ACTION_START");
                    intent.putExtras(bundle2);
                    intent.putExtra("pushMessageType", pushBean.getMessageType()); //任意
                    intent.putExtra("pushContent", getMessageContent(pushBean));     //任意
                }
                break;
            case "COMBIZ":
                // COMBIZ messages always open through the nextCommbizActivity action. The route
                // name is passed even when it is empty, because getRouteName has no default for
                // this server.
                Bundle bundle3 = new Bundle();
                String routeName3 = getRouteName(pushBean);
                PushLogUtils.d("routeName %s", routeName3);
                bundle3.putString("routeName", routeName3);
                bundle3.putString("extras", pushBean.getExtras());
                intent.setAction("com.elmelix.nextCommbizActivity.ACTION_START");
                intent.addCategory("com.elmelix.nextCommbizActivity.ACTION_START");
                intent.putExtras(bundle3);
                intent.putExtra("pushMessageType", pushBean.getMessageType()); //任意
                intent.putExtra("pushContent", getMessageContent(pushBean));     //任意

                break;
            default:
                break;

        }

        return intent;
    }


    /**
     * The message stores the original PushBean as JSON, whose content field is itself JSON. The
     * inner PushContentBean's pushContent string is returned.
     */
    private static String getMessageContent(MainSystemMessageBean pushBean) {

        PushBean pushBean1 = GsonUtils.json2Bean(pushBean.getPushBean(), PushBean.class);

        PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean1.content, PushContentBean.class);

        return pushContentBean.pushContent;
    }

    /**
     * An explicit itemRouteName always wins. Otherwise PICKUP defaults to TaskList and DELIVERY to
     * DeliveryDetail, and any other server gets "".
     */
    private static String getRouteName(MainSystemMessageBean pushBean) {
        String routeName = "";
        if (!TextUtils.isEmpty(pushBean.getItemRouteName())) {
            routeName = pushBean.getItemRouteName();
        } else {
            if ("PICKUP".equals(pushBean.getServer()))
                routeName = "TaskList";

            if ("DELIVERY".equals(pushBean.getServer()))
                routeName = "DeliveryDetail";
        }
        return routeName;
    }

    /**
     * Only type 601 is resolved. optInt returns 0 when taskType is missing, so {"taskType":1}
     * gives DeliveryDetail, while {"taskType":2} or {} gives TaskList. Invalid JSON is printed and
     * leaves "".
     */
    private static String getRouteName(String pushMessageType, String pushContent) {
        String routeName = "";

        if ("601".equals(pushMessageType)) {
            try {
                JSONObject jsonObject = new JSONObject(pushContent);
                int taskType = jsonObject.optInt("taskType", 0);
                if (taskType == 1) {
                    routeName = "DeliveryDetail";
                } else {
                    routeName = "TaskList";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return routeName;
    }

    private static ChannelBean getChannelBean(String pushMessageType, PushBean pushBean) {
        Uri soundUri = null;

        boolean isFemale = isFemaleVoice();
        String packageName = AppContext.getAppContext().getPackageName();
        ChannelBean channelBean = new ChannelBean();

        PushLogUtils.d("------      push >>>  于%s解析到%s推送", System.currentTimeMillis(), pushMessageType);
        // Trimmed for the same reason as in showOnePiecesNotification: a stray space would miss
        // every case.
        String tempPushMessageType = pushMessageType.trim();
        if(!pushMessageType.equals(tempPushMessageType)){
            PushLogUtils.d("NotificationUtils---getChannelBean()---pushMessageType包含有空格---pushMessageType = %s",pushMessageType);
        }

        switch (tempPushMessageType) {
            case "100":
            case "101":
            case "106":
            case "103":
                PushLogUtils.d("Push Sound ring_6");
                channelBean.setChannelId(Channel.ORDER_TASK.channelId);
                channelBean.setChannelName(Channel.ORDER_TASK.channelName);
                channelBean.setVibrate(true);
                soundUri = Uri.parse("android.resource://" + packageName + File.separator + R.raw.ring_6);
                channelBean.setSoundUri(soundUri);
                break;
            // Cancellations normally ring like new tasks. The check below reads pushBean.content
            // as JSON, then its pushContent string as JSON again, and looks for
            // isOnlineCallCancel.
            case "102":
                PushLogUtils.d("Push Sound ring_6 消单102");
                channelBean.setChannelId(Channel.ORDER_TASK.channelId);
                channelBean.setChannelName(Channel.ORDER_TASK.channelName);
                channelBean.setVibrate(true);
                soundUri = Uri.parse("android.resource://" + packageName + File.separator + R.raw.ring_6);
                channelBean.setSoundUri(soundUri);
                if(pushBean!= null){
                    try{
                        JSONObject jsonObject = new JSONObject(pushBean.content);
                        String pushContent = jsonObject.optString("pushContent");
                        String isOnlineCallCancel = new JSONObject(pushContent).optString("isOnlineCallCancel");
                        // A value of "y" or "Y" moves the notification to the non-vibrating
                        // channel with no sound; the channel name set above stays that of
                        // ORDER_TASK.
                        if(!StringUtils.isEmpty(isOnlineCallCancel) && isOnlineCallCancel.toUpperCase().equals("Y")){
                            channelBean.setChannelId(Channel.ORDER_UNVIBRATE_TASK.channelId);
                            channelBean.setVibrate(false);
                            channelBean.setSoundUri(null);
                        }
                    }catch (JSONException e){
                        PushLogUtils.d("Push Sound ring_6 消单102 解析失败");
                        e.printStackTrace();
                    }
                }
                break;

            case "601":
                PushLogUtils.d("Push Sound oder_change");
                channelBean.setChannelId(Channel.ORDER_CHANGE_TASK.channelId);
                channelBean.setChannelName(Channel.ORDER_CHANGE_TASK.channelName);
                channelBean.setVibrate(true);
                // Voice prompts come in female and male recordings, chosen by isFemaleVoice.
                int vResId = isFemale ? R.raw.female_oder_change : R.raw.male_oder_change;
                soundUri = Uri.parse("android.resource://" + packageName + File.separator + vResId);
                channelBean.setSoundUri(soundUri);
                break;
            case "pickupOrderAlarm":
                PushLogUtils.d("Push Sound oder_change");
                // The user's order-alarm toggle gates the sound; when it is off, the alarm is
                // still posted, silent and without vibration.
                if (UserInfoManager.getInstance().getOrderAlarmVisible()) {
                    //有权限
                    PushLogUtils.d("pickupOrderAlarm ring");
                    channelBean.setChannelId(Channel.PICKER_TASK_ALARM.channelId);
                    channelBean.setChannelName(Channel.PICKER_TASK_ALARM.channelName);
                    // When FYAssistant.shouldTriggerTimeout() is true, the alarm channel is set
                    // but no sound or vibration is added, so only the assistant's announcement is
                    // heard.
                    if (!FYAssistant.shouldTriggerTimeout()) {
                        channelBean.setVibrate(true);
                        int resId = isFemale ? R.raw.female_collect_task_unhandled : R.raw.male_collect_task_unhandled;
                        soundUri = Uri.parse("android.resource://" + packageName + File.separator + resId);
                        channelBean.setSoundUri(soundUri);
                    }
                    else {
                        SFAssistLogger.d("订单超时提醒优先采用语音助手播报");
                    }
                } else {
                    PushLogUtils.d("pickupOrderAlarm close ring");
                    //无权限
                    channelBean.setSoundUri(null);
                    channelBean.setVibrate(false);
                }
                break;
            case "deliveryOrderAlarm":
                PushLogUtils.d("Push Sound oder_change");
                if (UserInfoManager.getInstance().getOrderAlarmVisible()) {
                    //有权限
                    PushLogUtils.d("deliveryOrderAlarm ring");
                    channelBean.setChannelId(Channel.DELIVERY_TASK_ALARM.channelId);
                    channelBean.setChannelName(Channel.DELIVERY_TASK_ALARM.channelName);
                    channelBean.setVibrate(true);
                    int resId = isFemale ? R.raw.female_assignment_task_unhandled : R.raw.male_assignment_task_unhandled;
                    soundUri = Uri.parse("android.resource://" + packageName + File.separator + resId);
                    channelBean.setSoundUri(soundUri);
                } else {
                    PushLogUtils.d("deliveryOrderAlarm close ring");
                    //无权限
                    channelBean.setSoundUri(null);
                    channelBean.setVibrate(false);
                }
                break;

            case "107":
            case "108":
            case "109":
            case "110":
            case "111":
                // These types are posted only when the OPS value is exactly "1" and the user
                // toggle is on, and then silently. Otherwise unNotify is set, which
                // showDefaultNotification(MainSystemMessageBean) reads to skip posting.
                String noCallOps = getNoCallOps();
                PushLogUtils.d("Push Sound not call order ops:" + noCallOps);
                if ("1".equals(noCallOps) && UserInfoManager.getInstance().getNoCallVisible()) {
                    //显示通知，无声音，无震动
                    PushLogUtils.d("not call order,user set open");
                    channelBean.setSoundUri(null);
                    channelBean.setVibrate(false);
                } else {
                    //不显示通知
                    PushLogUtils.d("not call order,user set close");
                    channelBean.setUnNotify(true);
                    break;
                }
                break;
            case "105":
                // Customer-filled messages get a voice prompt and vibration but no channel id from
                // this branch.
                channelBean.setVibrate(true);
                int resId = isFemale ? R.raw.female_customer_filled : R.raw.male_customer_filled;
                soundUri = Uri.parse("android.resource://" + packageName + File.separator + resId);
                channelBean.setSoundUri(soundUri);
                break;
            case "3000":
                // Type 3000 gets vibration only when its source is awsmTask, in any letter case.
                // The sound is added only if the user's awsmTask toggle is on.
                if (pushBean != null && "awsmTask".equalsIgnoreCase(pushBean.source)) {
                    channelBean.setVibrate(true);
                    if (UserInfoManager.getInstance().getAwsmtaskStatusVisible()) {
                        soundUri = Uri.parse("android.resource://" + packageName + File.separator + R.raw.awsmtask);
                        channelBean.setSoundUri(soundUri);
                    }
                } else {
                    PushLogUtils.d("Push Sound DEFAULT_SOUND---pushMessageType = %s",tempPushMessageType);
                }
                break;
            default:
                PushLogUtils.d("Push Sound DEFAULT_SOUND---pushMessageType = %s",tempPushMessageType);
                break;
        }
        return channelBean;
    }

    //查询OPS配置是否显示未呼叫订单通知
    private static String getNoCallOps() {
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("showNoncallOrderNoti");
        if (dispositionMsgDto == null) {
            return "";
        } else {
            return dispositionMsgDto.dispositionContent;
        }
    }

    /**
     * A stored value of 2 selects the female recordings; any other stored value selects the male
     * ones.
     */
    private static boolean isFemaleVoice() {
        return SharePreferencesUtil.getInt(AppContext.getAppContext(), "VOICE_SELECTED") == 2;
    }

    /**
     * Below O, sound and vibration are set on the Notification itself. From O on, they come from
     * the channel plus the manual playback in compatibleSound. The result is auto-cancelled when
     * tapped.
     */
    private static Notification getNotification(ChannelBean channelBean, String title, String description, int requestCode, PendingIntent pi) {
        Notification notification;
        int smallIcon = R.mipmap.icon_notification;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(AppContext.getAppContext());
            int bigIcon = CommonResManager.getResProvider().getLauncherIconResId();
            // From KITKAT_WATCH on, notifications join one shared group without a summary; earlier
            // versions set no group.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.getAppContext().getResources(),
                        bigIcon)).setSmallIcon(smallIcon)
                        .setContentTitle(title)
                        .setContentText(Html.fromHtml(description))
                        .setContentIntent(pi).setGroupSummary(false).setGroup("group");
            } else {
                builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.getAppContext().getResources(),
                        bigIcon)).setSmallIcon(smallIcon)
                        .setContentTitle(title)
                        .setContentText(Html.fromHtml(description))
                        .setContentIntent(pi);
            }

            // The builder's own sound is cleared; the chosen sound is applied to the built
            // notification below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                builder.setSound(null, audioAttributes);
            } else {
                builder.setSound(null, AudioManager.STREAM_MUSIC);
            }

            Uri soundUri = channelBean.getSoundUri();
            boolean isVibrate = channelBean.isVibrate();
            if (isVibrate) {
                // Pattern of alternating off and on durations in milliseconds, starting with a 100
                // ms wait; the nine values total 2800 ms.
                builder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            } else {
                builder.setVibrate(null);
            }

            notification = builder.build();
            // The assignment to defaults must come before the |= of DEFAULT_VIBRATE, since the
            // plain = would clear that bit. Uri.EMPTY means the system default sound; any other
            // URI is played as a custom sound.
            if (soundUri != null) {
                //注意这个地方的设置顺序
                if (soundUri.equals(Uri.EMPTY)) {
                    notification.defaults = Notification.DEFAULT_SOUND;
                } else {
                    notification.sound = soundUri;
                }
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            } else {
                // With no sound chosen, defaults is replaced by DEFAULT_LIGHTS alone, dropping any
                // default sound and vibration.
                notification.defaults = Notification.DEFAULT_LIGHTS;
            }
        } else {
            //手动播放声音和震动
            compatibleSound(channelBean);
            //构造通知的声音属性
            NotificationChannelManager.checkAndCreateNotificationChannel(channelBean.getChannelId());
            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(AppContext.getAppContext(), channelBean.getChannelId())
                    .setLargeIcon(BitmapFactory.decodeResource(AppContext.getAppContext().getResources(),
                            CommonResManager.getResProvider().getLauncherIconResId()))
                    .setSmallIcon(R.mipmap.icon_notification)
                    .setContentTitle(title)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentText(Html.fromHtml(description))
                    .setContentIntent(pi).setGroupSummary(false).setGroup("group");
            notification = notificationCompat.build();
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * 解决适配O系统的兼容性声音问题
     */
    private static void compatibleSound(ChannelBean channelBean) {
        Uri soundUri = channelBean.getSoundUri();
        if (soundUri != null && !soundUri.equals(Uri.EMPTY)) {
            PushLogUtils.d("run ring vibrator");
            //手动播放声音
            Ringtone ringtone = RingtoneManager.getRingtone(AppContext.getAppContext(), channelBean.getSoundUri());
            // getRingtone can return null when the URI cannot be resolved, in which case only the
            // log line results.
            if (ringtone != null) {
                ringtone.play();
            } else {
                PushLogUtils.d("ringtone is null");
            }
        }

        if (channelBean.isVibrate()) {
            Vibrator vibrator = (Vibrator) AppContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Same pattern as the pre-O notification. A repeat index of -1 plays it once without
            // looping.
            vibrator.vibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}, -1);
        }
    }

}
