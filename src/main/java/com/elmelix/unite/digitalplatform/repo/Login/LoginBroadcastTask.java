/*
 * Runs after login and handles three things. It sends the courier's username and department code
 * to an external location package. It asks this app's own receiver for a location. It uploads the
 * device's Wi-Fi MAC together with the IMEI and employee number when that combination differs from
 * the one last saved. The helper object is created in execute before either step uses it.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import android.content.Context;
import android.content.Intent;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.feedback.utils.UserInfoUtils;

import java.util.Arrays;

import rx.functions.Action1;

public class LoginBroadcastTask extends CustomizeTask {

    /**
     * Created anew on each execute; it reads, saves and uploads the stored MAC record.
     */
    private SysInfoProcessBizImpl mSysInfoProcessBiz;

    public LoginBroadcastTask() {
        super(TaskPriority.LOW);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        mSysInfoProcessBiz = new SysInfoProcessBizImpl();
        sendLoginBroadCast(AppContext.getAppContext());
        recordWifiMac(AppContext.getAppContext());
        listener.onSuccess("");
    }


    private void recordWifiMac(final Context context) {
        final String mac = DeviceUtil.getMac(context);
        final String imei = DeviceUtil.getIMEI(context);
        final String empNum = UserInfoUtils.getUserInfo().getUsername();
        // Without all three values there is nothing to compare or upload, so the task ends as
        // successful.
        if (StringUtils.isEmpty(mac) || StringUtils.isEmpty(imei) || StringUtils.isEmpty(empNum)) {
            onTaskSuccess();
            return;
        }

        //检查已上传的mac地址，如果没上传过，或者上传过的不一样，就上传
        final String recStr = StringUtils.join(Arrays.asList(empNum, mac, imei), "|");

        String lastMac = mSysInfoProcessBiz.readWifiMac(context);

        if(!recStr.equals(lastMac)) {
            mSysInfoProcessBiz.uploadWifiMac(empNum, imei, mac)
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // The record is saved only after a successful upload, so a failed
                            // upload keeps the old value and the upload is tried again on the next
                            // run.
                            mSysInfoProcessBiz.saveWifiMac(context, recStr);
                            onTaskSuccess();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onTaskFailed();
                        }
                    });
        } else {
            onTaskSuccess();
        }
    }

    private void sendLoginBroadCast(Context context) {
        // With no courier info, neither intent is sent.
        if (UserInfoManager.getInstance().getCourierUserInfo() == null) {
            return;
        }
        Intent it1 = new Intent();
        it1.setAction("com.sf.lbs.sflocation.action.MAIN");
        it1.putExtra("username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        it1.putExtra("branchname", UserInfoManager.getInstance().getCourierUserInfo().getDeptCode());
        it1.putExtra("is_send_back", false);
        // An explicit package is needed because Android 5.0 and later reject implicit intents
        // passed to startService.
        it1.setPackage("com.sf.lbs.sflocation");
        it1.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.startService(it1);

        // 获取定位
        Intent it2 = new Intent();
        it2.setAction("com.sf.lbs.sflocation.action.NPLI");
        it2.putExtra("username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        it2.putExtra("branchname", UserInfoManager.getInstance().getCourierUserInfo().getDeptCode());
        it2.putExtra("is_send_back", false);
        // The package is set to this app, so this broadcast reaches only its own location
        // receiver for the action.
        it2.setPackage(context.getPackageName());
        context.sendBroadcast(it2);
    }
}
