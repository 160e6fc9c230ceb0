/*
 * Manages the overlay-window permission that gates call tips and keeps SettingManager's call-tips
 * visibility in line with it. checkAuthModel allows the feature only on ROMs that RomUtils
 * recognizes and only while the CHECK_PER_DISABLE preference is false. checkOverLayPermission
 * prompts for or requests the permission on the first run, then records FIRST_AUTH_OVERLAY so that
 * later dialog-mode calls only refresh visibility.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

import com.sf.floatviewpermission.permission.FloatWindowPermission;
import com.sf.floatviewpermission.permission.rom.RomUtils;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.util.toast.ToastUtil;

public class CallTipsUtils {
    public static final String FIRST_AUTH_OVERLAY = "FIRST_AUTH_OVERLAY_F";

    public static void checkOverLayPermission(Activity context, boolean showDialog) {
        if (checkAuthModel()) {
            // After the first check, dialog mode no longer prompts: it can only turn visible tips
            // off when the permission is gone, and it never turns them on.
            if (showDialog && SharePreferencesUtil.getBoolean(context, FIRST_AUTH_OVERLAY)) {
                if (SettingManager.getCallTipsVisible())
                    SettingManager.setCallTipsVisible(FloatWindowPermission.getInstance().checkPermission(context));
            } else {
                if (!FloatWindowPermission.getInstance().checkPermission(context)) {
                    SettingManager.setCallTipsVisible(false);

                    // Returning here skips the FIRST_AUTH_OVERLAY write below, so the next call
                    // takes this branch again.
                    if (SharePreferencesUtil.getBoolean(context, "CHECK_PER_DISABLE")) //仅当不在实时校验时才不弹出弹框
                        return;

                    if (showDialog) {
                        showNewDialog(context);
                    } else {
                        // Without a dialog, the permission request starts straight away.
                        FloatWindowPermission.getInstance().applyPermissionNoDialog(context);
                    }
                } else {
                    SettingManager.setCallTipsVisible(true);
                }
                // Written after both the granted and the not-granted outcomes, so later calls with
                // showDialog true take the refresh-only branch.
                SharePreferencesUtil.putBoolean(context, FIRST_AUTH_OVERLAY, true);
            }
        } else {
            SettingManager.setCallTipsVisible(false);
            DigitalplatformLogUtils.d("checkOverLayPermission：非HHT7A、HHT7B巴枪悬浮窗权限不开启");
        }
    }

    private static void showNewDialog(Activity activity) {
        TipsDialog callTipsDialog = new TipsDialog.Builder(activity)
                .setLeftDescripter(activity.getString(R.string.comm_no))
                .setRightDescripter(activity.getString(R.string.comm_yes))
                .setMessage(activity.getString(R.string.call_tips_dialog_msg)).create();
        callTipsDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (callTipsDialog.isShowing())
                    callTipsDialog.dismiss();
                // Declining leaves the permission off and only shows a toast; the tips stay
                // hidden, as set just before the dialog.
                ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_call_tips_auth_fail2);
            }

            @Override
            public void rightClick() {
                if (callTipsDialog.isShowing())
                    callTipsDialog.dismiss();
                FloatWindowPermission.getInstance().applyPermissionNoDialog(activity);
            }
        });
        if (!callTipsDialog.isShowing()) {
            callTipsDialog.show();
        }
    }

    /**
     * 未关闭实时权限校验且为HHT、华为、小米、vivo、OPPO机型时开启电话悬浮窗
     */
    public static boolean checkAuthModel() {
        // Reads the preference through the application context rather than through a passed one.
        if (checkPerDisable())
            return false;
        else if (RomUtils.checkIsHHTRom() ||
                RomUtils.checkIsHuaweiRom() ||
                RomUtils.checkIsMiuiRom() ||
                RomUtils.checkIsVivoRom() ||
                RomUtils.checkIsOppoRom()) {
            return true;
        } else
            return false;
    }

    /**
     * 是否不再实时权限校验
     */
    private static boolean checkPerDisable() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), "CHECK_PER_DISABLE");
    }

    public static boolean checkScreenLock(Context context) {
        try {
            KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return mKeyguardManager.inKeyguardRestrictedInputMode();
        } catch (Exception e) {
            // Any failure, such as a null keyguard service, is treated as locked.
            return true;
        }
    }
}
