/*
 * Shows a sign or payment prompt for a push message, or saves it in the local Room table when it
 * cannot be shown now. customDesc codes "1" to "4" select the button labels, and any other code is
 * ignored. If the current activity's package or class name lacks "com.elmelix", or it is the login
 * screen, the message is stored under the employee number. Otherwise, stored copies for the same
 * type, code and employee are deleted and either a floating GrabTaskBar (showType "99") or a
 * TipsDialog appears. The static activityList holds "activityHash&code" keys for open dialogs, so
 * one activity never shows two dialogs with the same code.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.Activity;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.SignPayPushBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.message.biz.SignCallbackBiz;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.SfPayAppItem;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.widget.floatwindow.GrabTaskBar;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.unite.updatemodule.util.DateUtils;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SignPayTipsUtils {

    /**
     * Compared by exact class name, so the login screen is treated like a foreign page and the
     * message is stored instead of shown.
     */
    private static final String LOGINREGISTER = "com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity";
    private static final String TYPE_FLOAT = "99";
    /**
     * Shared mutable state: an entry is added just before a dialog shows and removed in its
     * dismiss listener.
     */
    public static List<String> activityList = new ArrayList<>();

    /**
     * Returns true on every path, whether the prompt was shown, stored or skipped.
     */
    public static boolean showSignPayTips(Activity activity, String customDesc, String title, String description, String messageType, String showType) {

        if (null == activity || activity.getClass() == null) {
            return true;
        }

        PushLogUtils.d("####SignPay: customDesc type:" + customDesc + " ;showType: " + showType);
        String tip1 = "";
        String tip2 = "";

        String title2;

        // An empty title falls back to a default string resource.
        if (StringUtil.isEmpty(title)) {
            title2 = ResUtil.getString(R.string.dialog_task_main_tips);
        }else {
            title2 = title;
        }

        // Code "2" sets only the left label, so tip2 stays "". Codes "1" and "3" also get click
        // behaviour in the dialog; "2" and "4" buttons only close it.
        if ("1".equals(customDesc)) {
            tip1 = ResUtil.getString(R.string.sign_next);
            tip2 = ResUtil.getString(R.string.sign_immediately2);
        } else if ("2".equals(customDesc)) {
            tip1 = ResUtil.getString(R.string.pay_ok);
        } else if ("3".equals(customDesc)) {
            tip1 = ResUtil.getString(R.string.dialog_task_main_know);
            tip2 = ResUtil.getString(R.string.payment_immediately);
        } else if ("4".equals(customDesc)) {
            tip1 = ResUtil.getString(R.string.uc_btn_known);
            tip2 = ResUtil.getString(R.string.payment_check);
        } else {
            PushLogUtils.d("####SignPay: return un show!");
            return true;
        }
        PushLogUtils.d("####SignPay: activity:" + activity.getClass().getName() + "  package:" + activity.getPackageName());
        // The employee number scopes both the stored record and the delete below.
        String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();

        // 当前页面不属于本应用或为登录页时先入库，否则立即展示并删除已存记录
        if (!activity.getPackageName().contains("com.elmelix")
                || !activity.getClass().getName().contains("com.elmelix")
                || activity.getClass().getName().equals(LOGINREGISTER)) {
            // For example, an activity class named outside "com.elmelix" lands here, and the
            // message is kept with a new UUID and the current time.
            PushLogUtils.d("####SignPay: add db");
            SignPayPushBean signPayPushBean = new SignPayPushBean(IDUtils.getUUID(), customDesc, messageType, title2, description, empNum, DateUtils.getDateTime(), showType);
            LocalStoreHelper.getInstance().getRoomDB().getSignPayPushDao().insertItem(signPayPushBean);
        } else {
            PushLogUtils.d("####SignPay: delete db");
            // Removes earlier stored records matching this message type, code and employee before
            // showing the prompt live.
            LocalStoreHelper.getInstance().getRoomDB().getSignPayPushDao().deleteMessageByEmpNumAndPushSystemMessageType(messageType, customDesc, empNum);
            if (TYPE_FLOAT.equals(showType)){
                // A finishing activity cannot host the bar, so nothing is shown. The stored copy
                // has already been deleted at this point.
                if (activity == null || activity.isFinishing()){
                    PushLogUtils.d("####SignPay: can not show floatwin!");
                    return true;
                }
                GrabTaskBar.builder(activity)
                        .setTitle(title2)
                        .setMessage(description)
                        .setLeftDescripter(tip1)
                        .setRightDescripter(tip2)
                        .setDuration(-1L)
                        .setFlagType("unPayTask")
                        .setActionClickListener(new GrabTaskBar.ClickListener() {
                            @Override
                            public void contentClick() {

                            }

                            @Override
                            public void leftClick(long durations) {
                                // The left button on the bar only records a trace event with the
                                // description; the right button opens the payment app.
                                SfGatherBiz.traceUnPayDialogBtnEvent(0, description);
                            }

                            @Override
                            public void rightClick(long durations) {
                                routeUnPay(activity, description);
                            }
                        }).show();
            }else {
                SignCallbackBiz signCallbackBiz = new SignCallbackBiz();

                // Captured for the listener below so each button can branch on the code.
                final String finalCustomDesc = customDesc;
                TipsDialog callTipsDialog = new TipsDialog.Builder(activity)
                        .setLeftDescripter(tip1)
                        .setRightDescripter(tip2)
                        .setMessage(description)
                        .setTitle(title2)
                        .create();

                callTipsDialog.setClickListener(new TipsDialog.ClickListener() {
                    @Override
                    public void leftClick() {
                        if (callTipsDialog.isShowing()) {
                            callTipsDialog.dismiss();
                        }
                        // Code "1" reports NEXT_SIGN, and code "3" records trace event 0; other
                        // codes just dismiss.
                        if ("1".equals(finalCustomDesc)) {
                            signCallbackBiz.signCallback("NEXT_SIGN");
                        } else if ("3".equals(finalCustomDesc)){
                            SfGatherBiz.traceUnPayDialogBtnEvent(0);
                        }
                    }

                    @Override
                    public void rightClick() {
                        if (callTipsDialog.isShowing()) {
                            callTipsDialog.dismiss();
                        }
                        // Code "1" reports SIGN and then starts the pay app item built with empty
                        // values. Code "3" routes to payment with a null message, so the
                        // one-argument trace is used.
                        if ("1".equals(finalCustomDesc)) {
                            signCallbackBiz.signCallback("SIGN");
                            SfPayAppItem sfPayAppItem = new SfPayAppItem("", null, null, "", "");
                            sfPayAppItem.startApp(activity);
                        } else if ("3".equals(finalCustomDesc)){
                            routeUnPay(activity, null);
                        }

                    }
                });

                // Removing the key lets the same activity show a dialog with this code again
                // later.
                callTipsDialog.setOnDismissListener(dialog -> {
                    if (activityList != null) {
                        activityList.remove((activity.hashCode() + "&" + customDesc));
                    }
                });

                // Shows the dialog only for a live activity with no dialog of the same code
                // already open. For example, hash 12345 and code "3" form the key "12345&3", which
                // is added before show().
                if (activity != null && !activity.isFinishing() && !callTipsDialog.isShowing() && checkDialogUni(activity, customDesc)) {
                    activityList.add((activity.hashCode() + "&" + customDesc));
                    callTipsDialog.show();
                } else {
                    PushLogUtils.d("####SignPay: can not show dialog!");
                }
            }

        }
        return true;
    }

    /**
     * Opens the payment micro app through AppRepo.minePayItem and records trace event 1, with the
     * message when one is given. If the item is null, it shows a toast instead.
     */
    private static void routeUnPay(Activity activity, String message){
        if (AppRepo.minePayItem != null) {
            SfMicroAppStarter.build(AppRepo.minePayItem,activity)
                    .setFormType(1)
                    .sourceType(3).startApp();
            if (StringUtil.isEmpty(message)){
                SfGatherBiz.traceUnPayDialogBtnEvent(1);
            }else {
                SfGatherBiz.traceUnPayDialogBtnEvent(1, message);
            }
        }else {
            ToastUtil.showShort( "暂无我的公款");
        }
    }


    /**
     * Returns false for a null activity or an empty code. Otherwise it returns true only when the
     * "hash&code" key is not in activityList.
     */
    private static boolean checkDialogUni(Activity currentAtc, String customDesc) {
        if (currentAtc == null || activityList == null || StringUtil.isEmpty(customDesc)) {
            return false;
        }

        String combinekey = (currentAtc.hashCode() + "&" + customDesc);
        return !activityList.contains(combinekey);

    }

    /**
     * True when the activity's class name contains the given setting-screen name.
     */
    private static boolean checkIdss(Activity activity) {
        boolean isIdss = false;
        if (activity != null) {
            isIdss = activity.getClass().getName().contains("com.sfsgs.idss.SettingActivity");
        }
        return isIdss;
    }


}
