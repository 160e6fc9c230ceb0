/*
 * Intercepts push messages whose source is fhdApp. msgType 0 updates a main-page tab red dot
 * through LiveDataBus, msgType 1 may show a tips dialog on the current activity, and other types
 * are swallowed. A dialog push is saved per user in shared preferences with a timestamp before any
 * attempt to show it, and it is cleared when either button is pressed. loadPushBeanToMemory
 * reloads a same-day saved push into pendingData, and mayShowTipDialog replays it through the same
 * dialog path. Only one dialog is tracked at a time, together with its host activity and an open
 * flag.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.sf.db.push.PushBean;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.message.entity.FhdCustomDesc;
import com.elmelix.unite.digitalplatform.module.study.CheckFHDUtils;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.unite.updatemodule.advert.utils.SharePrefrencesUtil;
import com.elmelix.utils.GsonUtils;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class FhdMessageInterceptor implements PushMessageInterceptor {

    private static final String PERSISTENT_PUSH_BEAN = "persistent_push_bean";
    /**
     * 吊顶消息
     */
    private static final String LASH_FHD_PUSH_BEAN = "_last_fhd";
    /**
     * 缓存时间j记录
     */
    private static final String LASH_FHD_PUSH_BEAN_TIME = "_last_time";

    private TipsDialog tipsDialog = null;
    /**
     * Activity that hosts tipsDialog.
     */
    private Activity tipsDialogHost = null;
    /**
     * Marks the tracked dialog as open. It is cleared by the dismiss listener, or when the host
     * activity is found finishing or destroyed.
     */
    private final AtomicBoolean tipsDialogBoolean = new AtomicBoolean(false);
    /**
     * 暂存的待show消息,规定只能保存一个
     */
    private PushBean pendingData = null;


    /**
     * Returns true when the message is consumed here. Null or empty content and any source other
     * than fhdApp give false. For msgType 1 the result comes from showTipDialog, and every other
     * fhdApp type gives true.
     */
    @Override
    public boolean onInterceptMessage(PushBean pushBean) {
        PushLogUtils.d("[消息推送] [xiaoMiFengInterceptor] [onInterceptMessage]");
        if (pushBean == null || TextUtils.isEmpty(pushBean.content)) {
            PushLogUtils.d("onInterceptMessage return false");
            return false;
        }
        boolean isConsume = false;

        if ("fhdApp".equals(pushBean.source)) {
            if (pushBean.msgType == 0) {
                showRedDot(pushBean);
                isConsume = true;
            } else if (1 == pushBean.msgType) { // 弹框功能
                Activity curr = ActivityLifeManager.getInstance().currentActivity();
                isConsume = showTipDialog(curr, pushBean);
            } else {
                isConsume = true;
            }
        }

        return isConsume;
    }

    /**
     * 显示红点
     */
    private void showRedDot(final PushBean pushBean) {
        try {
            // content is JSON whose pushContent field is itself a JSON string, and customDesc
            // inside that is a third one. Any parse error is logged and the push is dropped.
            JSONObject contentJsonObj = new JSONObject(pushBean.content);
            String pushContent = contentJsonObj.optString("pushContent");
            JSONObject pushContentJsonObj = new JSONObject(pushContent);

            //仅处理operType为0或1的推送
            int operType = pushContentJsonObj.optInt("operType");
            // operType 1 shows the dot and 0 hides it. Any other value changes nothing.
            if (operType == 0 || 1 == operType) {
                // Stays 0 when customDesc or dealTime is absent.
                long dealtime = 0;
                if (pushContentJsonObj.has("customDesc")) {
                    String customDesc = pushContentJsonObj.optString("customDesc");
                    JSONObject jsonObject = new JSONObject(customDesc);
                    if (jsonObject.has("dealTime")) {
                        String dealTime = jsonObject.optString("dealTime");
                        dealtime = DateUtil.getLongTime("yyyy-MM-dd HH:mm:ss", dealTime);
                    }
                }

                MutableLiveData<MainPageTabModel> modleLiveData = LiveDataBus.get("key_mainpage_tab_red_visible", MainPageTabModel.class);
                if (modleLiveData != null && modleLiveData.getValue() != null) {
                    long time = modleLiveData.getValue().getDealTime();
                    // An older push never overrides newer state. With a held dealTime of 1000 and
                    // a new one of 900, the push is dropped, while equal times pass. A push with
                    // no dealTime (0) is dropped whenever the held value has a positive time.
                    if (time > dealtime) return;
                }

                MainPageTabModel mainPageTabModel = new MainPageTabModel.Builder()
                        .setType(2)
                        .setRedVisible(1 == operType)
                        .setDealTime(dealtime)
                        .build();

                LiveDataBus.get("key_mainpage_tab_red_visible", MainPageTabModel.class).postValue(mainPageTabModel);
            }
        } catch (Exception e) {
            PushLogUtils.e(e);
        }

    }

    /**
     * 显示丰知道dialog
     */
    private boolean showTipDialog(final Activity curr, final PushBean pushBean) {
        try {
            JSONObject contentJsonObj = new JSONObject(pushBean.content);
            String pushContent = contentJsonObj.optString("pushContent");
            final JSONObject pushContentJsonObj = new JSONObject(pushContent);
            String pushMessageType = contentJsonObj.getString("pushMessageType");
            // 3000 is handed on to other interceptors (false). Any other type except 3012, and a
            // 3012 without customDesc, is consumed without a dialog.
            if ("3000".equals(pushMessageType)) {
                return false;
            }
            if (!"3012".equals(pushMessageType)) {
                return true;
            }
            if (!pushContentJsonObj.has("customDesc")) {
                return true;
            }
            //已经匹配到推送消息, 上报打点信息
            persistentPushBean(GsonUtils.bean2Json(pushBean));
            SfGatherBiz.traceReceiveFhdRest();

            if (curr == null || curr.isDestroyed() || curr.isFinishing()) {
                // pendingData is left as it is on this return, so a later mayShowTipDialog call
                // can retry it.
                return true;
            }

            String customDesc = pushContentJsonObj.optString("customDesc");
            final FhdCustomDesc fhdCustomDesc = GsonUtils.json2Bean(customDesc, FhdCustomDesc.class);

            // A dialog whose host activity has gone away no longer counts as open.
            if (tipsDialogHost != null && (tipsDialogHost.isDestroyed() || tipsDialogHost.isFinishing())) {
                tipsDialogBoolean.set(false);
            }
            // An open dialog only gets the new title and text. Its buttons and click listeners
            // stay those of the push that created it, including the payload routed on confirm.
            if (tipsDialogBoolean.get()) {
                tipsDialog.setTitle(pushBean.title);
                tipsDialog.setMessage(fhdCustomDesc.getDlgContent());
                return true;
            }
            TipsDialog.Builder builder = new TipsDialog.Builder(curr)
                    .setTitle(pushBean.title)
                    .setMessage(fhdCustomDesc.getDlgContent())
                    .setRightDescripter(curr.getResources().getString(R.string.cb_confirm));

            // A single-button dialog gets no cancel label.
            if (!fhdCustomDesc.isSingleBtn()) {
                builder.setLeftDescripter(curr.getResources().getString(R.string.cb_cancel));
            }
            tipsDialogBoolean.set(true);
            // Cleared because the push now on screen is either the replayed one or newer than it.
            pendingData = null; //已展示Dialog, 清空暂存消息
            tipsDialog = builder.create();
            tipsDialogHost = curr;
            // Runs for button clicks and for any other dismissal alike, so the open flag follows
            // the dialog.
            tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    tipsDialogBoolean.set(false);
                }
            });
            tipsDialog.setClickListener(new TipsDialog.ClickListener() {
                @Override
                public void leftClick() {
                    tipsDialog.dismiss();
                    // Either button clears the saved push and stamps a fresh time, so the push is
                    // not replayed.
                    persistentPushBean("");
                }

                @Override
                public void rightClick() {
                    tipsDialog.dismiss();
                    persistentPushBean("");
                    SfGatherBiz.traceFhdAppDialogConfirm();
                    CheckFHDUtils.routerFHDPage(curr, "fhdApp", pushContentJsonObj.optString("payload"));
                }
            });
            tipsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            //发生异常时清空暂存消息
            pendingData = null;
        }
        return true;
    }

    private void persistentPushBean(String pushBean) {
        // Keys are the username plus a suffix inside the PERSISTENT_PUSH_BEAN store, so each user
        // has one saved push and one save time.
        String key = UserInfoManager.getInstance().getCourierUserInfo().getUsername() + LASH_FHD_PUSH_BEAN;
        SharePrefrencesUtil.putString(PERSISTENT_PUSH_BEAN, key, pushBean);
        key = UserInfoManager.getInstance().getCourierUserInfo().getUsername() + LASH_FHD_PUSH_BEAN_TIME;
        SharePrefrencesUtil.putLong(PERSISTENT_PUSH_BEAN, key, System.currentTimeMillis());
    }

    /**
     * 尝试读取上次的吊顶消息
     */
    public void loadPushBeanToMemory() {
        //判断一下是否为同一天的推送
        String timekey = UserInfoManager.getInstance().getCourierUserInfo().getUsername() + LASH_FHD_PUSH_BEAN_TIME;
        // A save time from another calendar day clears the saved push and returns. Example: saved
        // at 23:50 and read at 00:10 the next day. The clearing write also stamps the current
        // time.
        long lastTime = SharePrefrencesUtil.getLong(PERSISTENT_PUSH_BEAN, timekey);
        PushLogUtils.d("loadPushBeanToMemory lastTime: " + lastTime);
        boolean isCommonDay = isSameDay(System.currentTimeMillis(), lastTime);
        if (!isCommonDay) {
            persistentPushBean("");
            return;
        }

        String key = UserInfoManager.getInstance().getCourierUserInfo().getUsername() + LASH_FHD_PUSH_BEAN;
        String pushBean = SharePrefrencesUtil.getString(PERSISTENT_PUSH_BEAN, key);
        PushLogUtils.d("loadPushBeanToMemory pushBean: " + pushBean);
        // Empty means the push was cleared, and a parse failure also leaves pendingData null.
        // Nothing is shown from here; a caller must then call mayShowTipDialog.
        if (TextUtils.isEmpty(pushBean)) {
            return;
        }
        try {
            pendingData = GsonUtils.json2Bean(pushBean, PushBean.class);
        } catch (Exception e) {
            pendingData = null;
        }
    }

    /**
     * 在FhdMessageInterceptor类里更新了pendingData的值之后,需要尝试调用到这个方法，以尝试show之前未能show的消息
     *
     * @param curr 当前可能可作为前置显示载体的Activity实例, 也可能会是null,注意处理
     */
    public void mayShowTipDialog(Activity curr) {
        // Does nothing without pendingData. A null or closing activity is handled inside
        // showTipDialog, which keeps pendingData for another try.
        if (pendingData == null) {
            return;
        }
        showTipDialog(curr, pendingData);
    }

    /**
     * 判断两个时间是否为同一天
     */
    public static boolean isSameDay(long preTime, long postTime) {
        // Compares era, year and day of year in the default time zone, so two times a minute apart
        // across midnight give false.
        Calendar pre = Calendar.getInstance();
        pre.setTimeInMillis(preTime);
        Calendar post = Calendar.getInstance();
        post.setTimeInMillis(postTime);
        return pre.get(Calendar.ERA) == post.get(Calendar.ERA) && pre.get(Calendar.YEAR) == post.get(Calendar.YEAR) && pre.get(Calendar.DAY_OF_YEAR) == post.get(Calendar.DAY_OF_YEAR);
    }
}
