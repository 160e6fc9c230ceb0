/*
 * Shared constants for the work-phone confirmation flow: function-type codes, relative server
 * paths, intent action strings, the keys for up to four work numbers, and a flag key. It also has
 * one helper that formats a Calendar as text. The activities send CHANGE_WORKMOBILE_ACTION and
 * Dismiss_WORKMOBILE_DIALOG_ACTION through LocalBroadcastManager.
 */
package com.elmelix.unite.digitalplatform.module.phone;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PhoneBiz {
    /**
     * The "type" codes are sent to ChangeWorkPhoneActivity and to tracing. In the shown code,
     * FUNC_TYPE_STOP goes only to tracing.
     */
    public static final String TAG = "[PhoneConfirm]", FUNC_TYPE_USE = "0", FUNC_TYPE_CHANGE = "1", FUNC_TYPE_STOP = "2";
    /**
     * Each WORKMOBILE tag marks a WorkMobileBean's slot. The adapter shows the tag's last
     * character as the row number, so WORKMOBILE2 is shown as "2". WORKMOBILE is also the extra
     * key for the changed number in the broadcast.
     */
    public static final String CHANGE_WORKMOBILE_URL = "/rmds/resUser/changeWorkMobile", WORKMOBILE = "workMobile", WORKMOBILE1 = "workMobile1", WORKMOBILE2 = "workMobile2", WORKMOBILE3 = "workMobile3";
    public static final String Dismiss_WORKMOBILE_DIALOG_ACTION = "com.elmelix.unite.digitalplatform.module.phone.dismiss_workMobile_dialog";
    public static final String SHOW_WORKMOBILE_DIALOG_ACTION = "com.elmelix.unite.digitalplatform.module.phone.show_workMobile_dialog";
    public static final String CHANGE_WORKMOBILE_ACTION = "com.elmelix.unite.digitalplatform.module.phone.change_workMobile";
    public static final String SHOW_USUALMOBILE_LATER = "isShowUsualMobileLater";//是否不再提示

    public static final String CHANGE_USUAL_PHONE_URL = "/rmds/resUser/changeMobile";//修改常用手机号
    public static final String SENDMSG_URL = "/rmds/message/sendMsg";//发送短信url
    public static final String FUNC_SHOW_DIALOG = "show_dialog";
    public static final String SHOW_USUALMOBILE_DIALOG_ACTION = "com.elmelix.unite.digitalplatform.module.phone.show_usualMobile_dialog";
    public static final String DISMISS_USUALMOBILE_DIALOG_ACTION = "com.elmelix.unite.digitalplatform.module.phone.dismiss_usualMobile_dialog";
    public static final String CHANGE_USUALMOBILE_ACTION = "com.elmelix.unite.digitalplatform.module.phone.change_usualkMobile";


    /**
     * Returns "" for null. Each call makes its own 24-hour formatter, so 2:05:09 pm comes out as
     * "14:05:09" in the time part.
     */
    public static String getDate(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormater.format(calendar.getTime());
    }
}
