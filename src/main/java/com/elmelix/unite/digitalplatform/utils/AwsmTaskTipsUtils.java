/*
 * Decides at login whether to show a tips dialog by comparing the current and previous login
 * times, parsed as millisecond numbers. If more than three days lie between them, a one-button
 * dialog appears and setLoginTime is called only when that button is tapped; otherwise
 * setLoginTime is called at once.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.Activity;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;

public class AwsmTaskTipsUtils {

    public static void checkAwsmTips(Activity activity) {
        String lastLoginTime = UserInfoManager.getInstance().getLastLoginTime();
        String currentLoginTime = UserInfoManager.getInstance().getLoginTime();
        DigitalplatformLogUtils.e("checkAwsmTips == lastLoginTime:" + lastLoginTime + "  currentLoginTime:" + currentLoginTime);
        // A missing last login time becomes 0, so any parsable current time above 259200000 counts
        // as overdue.
        if (StringUtil.isEmpty(lastLoginTime))
            lastLoginTime = "0";
        if (checkDay(currentLoginTime, lastLoginTime))
            showNewDialog(activity);
        else
            UserInfoManager.getInstance().setLoginTime();
    }

    private static boolean checkDay(String currentLoginTime, String lastLoginTime) {
        try {
            // more than three days since the last login
            if (Long.valueOf(currentLoginTime) - Long.valueOf(lastLoginTime) > 259200000L) {
                return true;
            }
        } catch (Exception e) {
            DigitalplatformLogUtils.e("checkAwsmTips == checkDay error:" + e.getMessage());
        }
        return false;
    }

    private static void showNewDialog(Activity activity) {
        TipsDialog awsmTipsDialog = new TipsDialog.Builder(activity)
                .setLeftDescripter(activity.getString(R.string.btn_ok))
                .setMessage(activity.getString(R.string.awsm_tips_dialog_msg)).create();
        awsmTipsDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (awsmTipsDialog.isShowing())
                    awsmTipsDialog.dismiss();
                UserInfoManager.getInstance().setLoginTime();
            }

            @Override
            public void rightClick() {

            }
        });
        if (!awsmTipsDialog.isShowing()) {
            awsmTipsDialog.show();
        }
    }

}
