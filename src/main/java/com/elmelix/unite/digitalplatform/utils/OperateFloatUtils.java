/*
 * Presents an operations push as a floating bar when the current activity is the home, task or
 * delivery screen; otherwise it stores the push in the local Room table. Bar buttons route by
 * their open type to a URL, a message detail screen or a micro-service through routerPage, then
 * report the click with show and click timestamps to SfGatherBiz. Before storing,
 * insertPushDialogBean fills the tab string, converts start and end times to epoch milliseconds
 * and stamps the current user's employee number. A bean already stored for the same lookup key is
 * not inserted again.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.DialogPushDao;
import com.elmelix.basestore.tables.DialogPushBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.FengXiaoGeMessageDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.utils.LaunchFhdRouter;
import com.elmelix.unite.digitalplatform.widget.floatwindow.GrabTaskBar;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

import java.util.Date;
import java.util.List;

public class OperateFloatUtils {
    /**
     * Every path returns true, including null input and pushes that were stored instead of shown.
     * The task and delivery checks compare only the simple class name, so a class with that name
     * in any package matches.
     */
    public static boolean showOpFloatView(final Activity activity, final DialogPushBean dialogPushBean) {
        if (activity == null || activity.getClass() == null ||dialogPushBean==null) {
            return true;
        }
        PushLogUtils.d("####Float: activity:" + activity.getClass().getName() + "  package:" + activity.getPackageName());
        if (activity instanceof HomeActivity
                || activity.getClass().getSimpleName().equals("TaskActivity")
                || activity.getClass().getSimpleName().equals("DeliveryActivity")
        ) {
            PushLogUtils.d("####Float: float show!!!!");
            final String flagtype = getFlagType(dialogPushBean.systemCode, dialogPushBean.businessScene);
            if (activity == null || activity.isFinishing()) {
                PushLogUtils.d("####Float: can not show float!");
            } else {
                // Captured once and shared by both click handlers, so each click trace reports the
                // same display time.
                final long showTime = System.currentTimeMillis();
                // displayTime is in seconds and is converted to milliseconds for the bar, for
                // example 5 becomes 5000L.
                GrabTaskBar.builder(activity)
                        .setTitle(dialogPushBean.textTitle)
                        .setMessage(dialogPushBean.textContent)
                        .setLeftDescripter(dialogPushBean.cancelButton)
                        .setRightDescripter(dialogPushBean.sureButton)
                        .setDuration(dialogPushBean.displayTime * 1000L)
                        .setFlagType(flagtype)
                        .setActionClickListener(new GrabTaskBar.ClickListener() {
                            // A field of this listener instance, overwritten on each click with
                            // the click time.
                            private long dissmissTime;

                            @Override
                            public void leftClick(long s) {
                                routerPage(activity, dialogPushBean.cancelButtonOpenType, dialogPushBean.cancelButtonOpenInfo,dialogPushBean.cancelButtonPayload);
                                dissmissTime = System.currentTimeMillis();
                                // Open type 3 is reported as 2 and every other type as 1.
                                // routerPage has no case for 3, so that type navigates nowhere.
                                SfGatherBiz.traceFloatWindowClick(showTime, dialogPushBean.id,
                                        dialogPushBean.cancelButtonOpenInfo, dialogPushBean.textTitle, dialogPushBean.cancelButtonOpenInfo,
                                        dialogPushBean.cancelButtonPayload,dialogPushBean.cancelButtonOpenType == 3 ? 2 : 1, dissmissTime,
                                        dialogPushBean.systemCode,
                                        dialogPushBean.businessScene);
                            }

                            @Override
                            public void rightClick(long s) {
                                routerPage(activity, dialogPushBean.sureButtonOpenType, dialogPushBean.sureButtonOpenInfo,dialogPushBean.sureButtonPayload);
                                dissmissTime = System.currentTimeMillis();
                                SfGatherBiz.traceFloatWindowClick(showTime, dialogPushBean.id, dialogPushBean.sureButtonOpenInfo, dialogPushBean.textTitle, dialogPushBean.sureButtonOpenInfo,
                                        dialogPushBean.sureButtonPayload,dialogPushBean.sureButtonOpenType == 3 ? 2 : 1, dissmissTime,
                                        dialogPushBean.systemCode,
                                        dialogPushBean.businessScene);
                            }

                            @Override
                            public void contentClick() {

                            }
                        })
                        .setTimeToDismiss(new GrabTaskBar.TimeToDismiss() {
                            @Override
                            public void timeToDismiss() {

                            }
                        })
                        .show();
                // The exposure trace is recorded right after show() with the current time.
                SfGatherBiz.traceFloatWindow(System.currentTimeMillis(), dialogPushBean.id);
            }
        } else {
            PushLogUtils.d("####Float: add list");
            // Pushes that arrive on other screens are stored so they can be shown later.
            insertPushDialogBean(dialogPushBean);
        }
        return true;
    }

    public static void insertPushDialogBean(DialogPushBean dialogPushBean){
        // Looks up by the bean's own empNum and id; empNum is overwritten with the current user's
        // number only after this check.
        DialogPushBean dbBean = getDialogPushDao().queryDialogById(dialogPushBean.empNum,dialogPushBean.id);
        if(dbBean==null){
            // mainType 1 gets popupFrequency 0 and all five tabs tab0 to tab4. Other types take
            // the bean's tabList joined by list2String.
            if (dialogPushBean.mainType==1) {
                dialogPushBean.popupFrequency = 0;
                dialogPushBean.tabArray = "tab0,tab1,tab2,tab3,tab4";
            } else {
                String tabArray =list2String(dialogPushBean.tabList);
                dialogPushBean.tabArray = tabArray;
            }
            Date startDate = DateUtil.getDateTime(dialogPushBean.startTime);
            Date endDate = DateUtil.getDateTime(dialogPushBean.endTime);
            // If either time string fails to parse, nothing is stored.
            if(startDate == null || endDate == null){
                PushLogUtils.d("####Float: unable startTime endTime");
                return;
            }
            // Times are replaced in place with epoch-millisecond strings, so the stored bean no
            // longer holds the original text format.
            dialogPushBean.startTime = String.valueOf(startDate.getTime());
            dialogPushBean.endTime = String.valueOf(endDate.getTime());
            dialogPushBean.empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
            getDialogPushDao().insertItem(dialogPushBean);
        }
    }

    /**
     * Fetches the DAO from the LocalStoreHelper singleton on each call.
     */
    private static DialogPushDao getDialogPushDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getDialogPushDao();
    }

    /**
     * Routing by routerType: 0 opens content as a URI with ACTION_VIEW, 1 passes content as the
     * message id to the detail screen, and 2 launches the micro-service named by content with the
     * payload. Any other value does nothing.
     */
    private static void routerPage(Activity activity, int routerType, String content,String payload) {
        Log.e("mmc","routerPage payload="+payload);
        switch(routerType) {
            case 0:
                if(!StringUtil.isEmpty(content)){
                    // Failures to start the view intent, such as no app handling the URI, are
                    // logged and swallowed so the click does not crash.
                    try {
                        Intent intentW = new Intent();
                        intentW.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(content);
                        intentW.setData(content_url);
                        activity.startActivity(intentW);
                    } catch (Exception e) {
                        PushLogUtils.d("####Float: 打开外部浏览器失败！ error = " + e.getMessage());
                    }
                }
                break;
            case 1:
                Intent intentM = new Intent();
                // Unlike cases 0 and 2, content is passed on even when empty.
                intentM.putExtra("platform_message_id", content);
                FengXiaoGeMessageDetailActivity.start(activity, intentM);
                break;
            case 2:
                if(!StringUtil.isEmpty(content)){
                    LaunchFhdRouter.launchFhdInFloat(content,activity,payload);
                } else {
                    PushLogUtils.d("####Float: 微服务id为空，无法跳转！");
                }
                break;
        }
    }

    /**
     * An empty or "gsp" systemCode with an empty businessScene yields "opFloat". Every other case
     * concatenates the two values, for example "gsp" and "abc" give "gspabc". A null operand
     * appears as the text "null", so a null systemCode with scene "x" gives "nullx".
     */
    private static String getFlagType(String systemCode, String businessScene){
        String flagType = "";
        if(StringUtil.isEmpty(systemCode) || "gsp".equals(systemCode)){
            if (!StringUtil.isEmpty(businessScene)){
                flagType = String.valueOf(systemCode + businessScene);
            }else{

                flagType = "opFloat";
            }
        }else{
            flagType = String.valueOf(systemCode + businessScene);
        }
        return flagType;
    }

    /**
     * True only when the activity's fully qualified class name contains the given text; a null
     * activity yields false.
     */
    private static boolean checkIdss(Activity activity){
        if(activity != null){
            if(activity.getClass().getName().contains("com.sfsgs.idss.SettingActivity")){
               return true;
            }
        }
        return false;
    }

    /**
     * Appends a comma after every element, so ["tab0","tab2"] becomes "tab0,tab2,". A null or
     * empty list gives "".
     */
    private static String list2String(List<String> tabList){
        if(tabList == null || tabList.isEmpty())return "";
        StringBuilder sb =new StringBuilder();
        for (String s : tabList) {
            sb.append(s).append(",");
        }
        return sb.toString();
    }
}
