/*
 * Gives React Native a few task helpers: a synchronous pickup ID generator, forwarding of push
 * JSON to the in-app message handler, deletion of OCR images for handed-over waybills, and an
 * overlay dialog asking the user to confirm a handover. The methods share no state; each works
 * through app-wide singletons and the application context.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.sf.db.push.PushBean;
import com.elmelix.base.AppContext;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.artemis.util.FileDeleteUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.digitalplatform.module.sync.SyncManager;
import com.elmelix.unite.digitalplatform.rim.utils.TaskIdGenerator;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.messagemodule.cor.MsgHandlerManager;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.utils.GsonUtils;

import java.util.List;

import javax.annotation.Nonnull;

public class TakeTaskModule extends ReactContextBaseJavaModule {

    public TakeTaskModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "TakeTaskModule";
    }

    /**
     * 同步生成揽收运单号
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String genPickupId() {
        // Declared blocking synchronous, so JS gets the ID as a direct return value with no
        // promise or callback.
        return TaskIdGenerator.genPickupId();
    }

    /**
     * 接收通知任务通知,发送内部广播
     */
    @ReactMethod
    public void notiryTaskNotify(String pushContent) {
        PushLogUtils.d("PDMessageTest\nTakeTaskModule:::notiryTaskNotify()\npushContent:::" + pushContent);
        if (StringUtils.isNotEmpty(pushContent)) {
            // The JSON becomes a PushBean carried in an Intent and handed straight to
            // MsgHandlerManager in-process; the Intent does not go out as a system broadcast. An
            // empty pushContent is ignored.
            PushBean pushBean = GsonUtils.json2Bean(pushContent, PushBean.class);
            Intent mIntent = new Intent("COM.SF.TCP.PUSH.ACTION");
            mIntent.putExtra("result", pushBean);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PushLogUtils.d("发送订单相关推送广播。");
            MsgHandlerManager.getInstance().handleIntent(AppContext.getAppContext(), mIntent);
        }
    }

    /**
     * 删除已交接的OCR图片
     *
     * @param handOverWaybillStr
     */
    @ReactMethod
    public void deleteOcrImage(String handOverWaybillStr) {
        if (StringUtils.isNotEmpty(handOverWaybillStr)) {
            List<String> handOverWaybill = GsonUtils.json2Array(handOverWaybillStr, String.class);
            // "mounted" is the value of Environment.MEDIA_MOUNTED; when storage is not mounted the
            // request is dropped without a signal.
            boolean sdExist = "mounted".equals(Environment.getExternalStorageState());
            if (sdExist) {
                FileDeleteUtil.delOcrImage(handOverWaybill);
            }
        }
    }

    @ReactMethod
    public void sendHandoverMsg(String msg){
        if(!StringUtil.isEmpty(msg)){
            // 判断是否开启悬浮窗权限  android M以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(AppContext.getAppContext())) {
                DigitalplatformLogUtils.d("跳转到设置界面开启弹窗权限");
                // Without overlay permission the settings screen is opened and the message is
                // dropped. Nothing here shows it later once permission is granted.
                try {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    AppContext.getAppContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            DigitalplatformLogUtils.d("收到交件通知消息，显示弹窗  msg:%s",msg);
            // The dialog is built on the application context, not an activity, which is why its
            // window is given an overlay type below.
            CustomDialogNew.Builder builder = new CustomDialogNew.Builder(AppContext.getAppContext());
            CustomDialogNew dialog = builder.setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("立即交件", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming sends the handover confirmation before the dialog closes.
                            SyncManager.getInstance().sendHandoverConfirm();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("暫不交件", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    }).create();

            // TYPE_SYSTEM_ALERT is used below Android 8.0; from 8.0 on, overlay windows must use
            // TYPE_APPLICATION_OVERLAY.
            int windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            // android 8.0 以上特殊处理
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }

            dialog.getWindow().setType(windowType);
            // Not cancelable, so back presses and outside touches are ignored and only the two
            // buttons close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
