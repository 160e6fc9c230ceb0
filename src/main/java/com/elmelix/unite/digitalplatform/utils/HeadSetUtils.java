/*
 * Checks whether the app has notification policy (Do Not Disturb) access, can prompt the user to
 * grant it, and reports the result as an int code. It also classifies the current audio route as
 * wired or Bluetooth headset, and converts volume levels between scales or into a percent string.
 * The three checkNotificationPermission overloads all lead into the three-argument version. When
 * access is missing and the settings screen exists, that version can call showNewDialog, whose
 * buttons report the user's choice through ButtonClickListener. The headset and volume helpers
 * keep no state and read everything from their arguments.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.digitalplatform.R;

import java.text.NumberFormat;

public class HeadSetUtils {

    /**
     * 检查当前权限
     */
    public static int  checkNotificationPermission(Context context){
        // Shows the prompt when access is missing but passes no listener, so the caller learns the
        // outcome only from the returned code.
        return checkNotificationPermission(context ,null , true);

    }


    /**
     * 检查当前权限
     * @return 回调并返回
     */
    public static int  checkNotificationPermission(Context context, ButtonClickListener buttonClickListener){
        // Passes dialog=false, so no prompt is ever shown from here. The listener is called only
        // when access is already granted or the device is below Android M, and then always with
        // false.
        return checkNotificationPermission(context ,buttonClickListener , false);

    }



    /**
     * 检查当前权限
     */
    public static int checkNotificationPermission(Context context, ButtonClickListener buttonClickListener, boolean dialog) {


        // Return codes are: 0 when access is missing and the settings screen is available (the
        // prompt is shown if dialog is true), 2 when access is missing and no settings screen
        // exists, and 3 when access is granted or the API level is below M.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Notification policy access exists only from API 23 (M). On older devices the check
        // short-circuits into the granted branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
            // 系统存在此action时才弹窗引导授权
            DigitalplatformLogUtils.d("initMediaVolume Build VersionCodes" + Build.VERSION.SDK_INT);
            // The prompt's confirm button starts an intent for this same action string, so the
            // prompt is only offered when this check passes.
            if (ApplicationUtils.isActionInstalled(context, "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")) {
                if (dialog) {
                    showNewDialog(context,buttonClickListener);
                }
                // The listener is not called on this path. When dialog is true, it is called later
                // from a dialog button instead.
                return 0;

            }else {

                return 2;

            }
        }else {
            // This is the only place the listener is called synchronously, and always with false
            // because no settings screen is being opened.
            if (buttonClickListener != null) {
                buttonClickListener.isPositive(false);
            }
        }

        // Reached only from the else branch, since both inner branches return early.
        return 3;
    }

    /**
     * Receives true when the user chose to open the settings screen and false when they declined
     * or no prompt was needed.
     */
    public interface ButtonClickListener {
        void isPositive(boolean isPositive);
    }

    /**
     * 不包含拉起耳机状态（需要发起系统状态的调用,具体参考getheadsetStatus()）
     */
    public class VoiceModifyType {
        /**
         * 都不做调节，例如:蓝牙耳机
         */
        public static final int TYPE_NONE = 0;
        /**
         * 类型为:{@link AudioManager#STREAM_RING} ，系统来电声音
         */
        public static final int TYPE_RING = 1;
        /**
         * 类型为:{@link AudioManager#STREAM_MUSIC} ，多媒体音乐(相当于 咱们app内的播放声音，例如视频音乐)
         */
        public static final int TYPE_MUSIC = 2;

        /**
         * Its value is the bitwise OR of TYPE_RING and TYPE_MUSIC (1 | 2 = 3).
         */
        public static final int TYPE_MUSIC_RING = 3;

    }


    /**
     * The left button declines and the right button goes to settings. Each button dismisses the
     * dialog before notifying the listener. The right button notifies the listener before starting
     * the settings activity, so the callback runs before that screen opens.
     */
    private static void showNewDialog(Context context, ButtonClickListener buttonClickListener) {
        TipsDialog headSetDialog = new TipsDialog.Builder(context)
                .setLeftDescripter(context.getString(R.string.voice_dialog_left_txt))
                .setRightDescripter(context.getString(R.string.voice_dialog_right_txt))
                .setMessage(context.getString(R.string.voice_dialog_msg))
                .create();
        headSetDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (headSetDialog.isShowing()) {
                    headSetDialog.dismiss();
                }
                if (buttonClickListener != null) {
                    buttonClickListener.isPositive(false);
                }
            }

            @Override
            public void rightClick() {
                if (headSetDialog.isShowing()) {
                    headSetDialog.dismiss();
                }
                if (buttonClickListener != null) {
                    buttonClickListener.isPositive(true);
                }
                context.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));


            }
        });
        if (!headSetDialog.isShowing()) {
            headSetDialog.show();
        }
    }

    /**
     * Offers the same choice through CustomDialogNew. The positive button reports true, dismisses,
     * then opens the settings action. The negative button reports false and dismisses.
     */
    private static void showDialog(Context context, ButtonClickListener buttonClickListener) {
        CustomDialogNew.Builder mBuillder = new CustomDialogNew.Builder(context);
        CustomDialogNew mDialog = mBuillder
                .setTitle(ResUtil.getString(R.string.pwd_overdue_title))
                .setMessage(R.string.voice_dialog_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.voice_dialog_right_txt, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonClickListener != null) {
                            buttonClickListener.isPositive(true);
                        }
                        dialog.dismiss();
                        context.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                    }
                })
                .setNegativeButton(R.string.voice_dialog_left_txt, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonClickListener != null) {
                            buttonClickListener.isPositive(false);
                        }
                        dialog.dismiss();
                    }
                }).create();
        // Outside touches do not close the dialog, so it ends through one of the buttons, each of
        // which notifies the listener.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * 可根据应用场景改变val值  判断手机使用哪种耳机，包括 有线耳机 蓝牙耳机
     * @return headsetStatus： 0：未知原因,1-有线耳机,2-蓝牙耳机,-1-没有安装蓝牙、-2-蓝牙没有打开、蓝牙耳机没有连接成功
     */
    public static int getheadsetStatus (AudioManager audoManager) {
        // A null manager yields 0 (unknown) instead of throwing.
        if (audoManager == null) {
            return 0;
        }
        // A wired headset takes precedence: Bluetooth is not examined even if a Bluetooth headset
        // is also connected.
        if (audoManager.isWiredHeadsetOn()) {
            //有线耳机
            return 1;
        } else {
            // getDefaultAdapter returns null on devices without Bluetooth hardware, which maps to
            // -1.
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            //没有安装蓝牙
            if (ba == null) {
                return -1;
            }
            //蓝牙没打开
            if (!ba.isEnabled()) {
                // -2 also covers "enabled but nothing connected" further down, so callers cannot
                // tell these two cases apart.
                return -2;
            }
            // -1 serves as a "no connected profile" sentinel. A connected profile assigns
            // STATE_CONNECTED, which is never -1.
            int val = -1;
            //可根据应用场景改变val值  判断手机使用哪种耳机，包括 有线耳机 蓝牙耳机
            int a2dp = ba.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = ba.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = ba.getProfileConnectionState(BluetoothProfile.HEALTH);
            // Profiles are tested in order A2DP, HEADSET, HEALTH. val is only compared against -1
            // afterwards, so any single connected profile is enough to return 2.
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                val = a2dp;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                val = headset;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                val = health;
            }
            if (val != -1) {
                //蓝牙耳机已连接
                return 2;
            }
            //蓝牙耳机没连接
            return -2;
        }
    }

    /**
     * 根据当前音量的数据比例，重新设定比例的数值（可根据应用场景自己定义，从而提高静音的量)
     *
     */
    public static int getVoicePercentage(float maxVoice, float iNewMaxVoice, float voice) {
        // Example: maxVoice 15, iNewMaxVoice 100, voice 1 gives 0.0667 × 100 = 6.67, which rounds
        // to 7. If maxVoice is 0, the float division yields NaN for voice 0 (Math.round gives 0)
        // or Infinity for a positive voice (Math.round gives Integer.MAX_VALUE).
        float percentage = voice / maxVoice;
        int NewVoice = Math.round(iNewMaxVoice * percentage);
        // Keeps a non-zero input audible after scaling. For example, maxVoice 100, iNewMaxVoice 7,
        // voice 5 gives 0.35, which rounds to 0 and is raised to 1. Only a voice of 0 or less can
        // map to 0.
        if (NewVoice == 0) {
            if (voice > 0) {
                NewVoice = 1;
            }
        }
        return NewVoice;
    }

    /**
     * 获取当前音量大小所占比例
     *
     */
    public static String getCurrenVoicePercent(float maxVoice, float voice) {
        // Example: maxVoice 15 and voice 7 give 0.4667, which formats as about "47%" because the
        // percent formatter shows no fraction digits by default.
        float percentage = voice / maxVoice;
        // Uses the default locale, so the percent sign's placement and the digits can differ
        // between devices.
        NumberFormat nt = NumberFormat.getPercentInstance();
        //设置百分数精确度
        nt.setMinimumFractionDigits(0);
        return nt.format(percentage);
    }
}
