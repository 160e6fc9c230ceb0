/*
 * Debug broadcast receiver that maps each of eight custom actions to a screen launch, or to a
 * debug flag, in the face and helmet verification code. register creates one shared instance under
 * a class lock and registers it for all eight actions, requiring senders to hold the DUMP
 * permission. onReceive wraps its context so that activities it starts open in a new task, then
 * dispatches on the action string.
 */
package com.elmelix.next.test;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.HelmetVerifyController;
import com.elmelix.next.verify.face.FaceVerifyActivity;

public class TestReceiver extends BroadcastReceiver {
    private static final String TAG = "TestReceiver";
    static final String ACTION1 = "com.elmelix.action1";
    static final String ACTION2 = "com.elmelix.action2";
    static final String ACTION3 = "com.elmelix.action3";
    static final String ACTION4 = "com.elmelix.action4";
    static final String ACTION5 = "com.elmelix.action5";

    static final String ACTION6 = "com.yly.action6";
    static final String ACTION7 = "com.yly.action7";
    static final String ACTION8 = "com.yly.action8";


    static TestReceiver sReceiver = null;

    /**
     * Checked once without the lock for a fast return and again inside it, so two racing callers
     * register only one receiver.
     */
    public static void register(Context context) {
        if (sReceiver != null) {
            return;
        }
        synchronized (TestReceiver.class) {
            if (sReceiver != null) {
                return;
            }
            TestReceiver testReceiver = new TestReceiver(context);
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION1);
                intentFilter.addAction(ACTION2);
                intentFilter.addAction(ACTION3);
                intentFilter.addAction(ACTION4);
                intentFilter.addAction(ACTION5);

                intentFilter.addAction(ACTION6);
                intentFilter.addAction(ACTION7);
                intentFilter.addAction(ACTION8);
                // With Manifest.permission.DUMP as the broadcast permission, the system delivers
                // only broadcasts whose sender holds that permission; the null scheduler runs
                // onReceive on the main thread.
                context.registerReceiver(testReceiver, intentFilter, Manifest.permission.DUMP, null);
                // Assigned only after registration succeeds, so if registerReceiver throws,
                // sReceiver stays null and a later call tries again.
                sReceiver = testReceiver;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TestReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "TestReceiver onReceive: action = " + action);
        // An intent with no action is dropped here; a null action would otherwise make the string
        // switch throw.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // a receiver's context opens screens only in a new task
        context = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                // Any startActivity call made through this wrapper gets the flag added to the
                // caller's intent before it is passed on.
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        switch (action) {
            case ACTION1: {
                FaceLogger.d("===adb==测试人脸采集===");
                FaceVerifyActivity.startForGather(context);
                break;
            }
            case ACTION2: {
                FaceLogger.d("===adb==测试人脸登陆注册===");
                FaceVerifyActivity.startForRegister(context);
                break;
            }
            case ACTION3: {
                FaceLogger.d("===adb==测试人脸修改===");
                FaceVerifyActivity.startForModify(context);
                break;
            }
            case ACTION4: {
                FaceLogger.d("===adb==测试从弹窗进入安全认证===");
                FaceVerifyActivity.startForVerifyFromDialog(context);
                break;
            }
            case ACTION5: {
                FaceLogger.d("===adb==测试从微服务进入安全认证===");
                FaceVerifyActivity.startForVerifyFromMicService(context);
                break;
            }
            case ACTION6: {
                FaceLogger.d("===adb==测试展示已经认证页面===");
                FaceVerifyActivity.startForVerifySuccessPage(context);
                break;
            }
            case ACTION7: {
                FaceLogger.d("===adb==修改安全认证提示时间==");
                // Unlike the other handled actions, this one starts no screen; it only calls
                // setOpenDebug(true) on HelmetVerifyController.
                HelmetVerifyController.setOpenDebug(true);
                break;
            }
            case ACTION8: {
                break;
            }
            default:
                break;
        }
    }
}
