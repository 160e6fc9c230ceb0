/*
 * Runs the notification settings screen, whose controls bind to the view model and report taps
 * back as bundles through eventOccur. initData fills the view model: a remote config flag decides
 * whether the non-call order reminder switch is visible, and the notification permission check
 * sets voiceType before the volume seek bar is built. A receiver for the volume-changed broadcast
 * is registered in initEvent and unregistered in onDestroy, and it moves the seek bar when the
 * volume changes. The grab-task manager is attached on each resume and detached on each pause, and
 * its observable turns the remaining milliseconds into an HH:MM:SS reminder.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityNotifyManagerBinding;
import com.elmelix.unite.digitalplatform.module.mine.service.GrabTaskMarketTask;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.HeadSetUtils;

public class NotifyManagerActivity extends BaseActivity<ActivityNotifyManagerBinding> {
    /**
     * Used both for the receiver's intent filter and to match the incoming action in
     * VolumeReceiver.
     */
    private static final String SEEKBAR_VOLUME_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public NotifyManagerViewModel viewModel;
    /**
     * Created and registered in initVolumeBroadcast; onDestroy unregisters it, so it is expected
     * to have been registered before the activity is destroyed.
     */
    private VolumeReceiver mVolumeReceiver;

    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, NotifyManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_notify_manager;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // keyAction picks the handler; a null bundle or any unknown action is ignored.
        String keyAction = bundle.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            this.finish();
        } else if ("GRAB_TASK_MARKET".equals(keyAction)) {
            // The manager takes an integer command, and this class passes 0 or 1 from the switch
            // state, 2 on resume and 3 on pause.
            if (bundle.getBoolean("GRAB_TASK_SWITCH")) {
                GrabTaskMarketTask.GrabTaskMarketManager.grabTaskMarketManager(0);//打开
            } else {
                GrabTaskMarketTask.GrabTaskMarketManager.grabTaskMarketManager(1);//关闭
            }
        }
    }

    @Override
    public void initData() {
        StatusBarUtils.barWhite(this, findViewById(com.elmelix.next.funintroduce.R.id.v_placeholder));
        viewModel.initData();
        String noCall = getNoCallOps();
        // Only the exact config value "1" shows the switch; a missing config comes back as an
        // empty string and hides it.
        if ("1".equals(noCall)) { //是否展示自定义"非电话单弹窗提醒开关
            viewModel.mVisibleNoCall.set(true);
        } else {
            viewModel.mVisibleNoCall.set(false);
        }

        // voiceType is assigned before initSeekBar runs, and VolumeReceiver only moves the seek
        // bar when it is above 1.
        int voiceType = HeadSetUtils.checkNotificationPermission(this, null);
        viewModel.voiceType = voiceType;
        viewModel.initSeekBar(this);
    }

    @Override
    public void initViewObservable() {
        GrabTaskMarketTask.GrabTaskMarketObservable.getInstance().observe(this, new Observer<GrabTaskMarketTask.GrabTaskMarketBean>() {
            @Override
            public void onChanged(GrabTaskMarketTask.GrabTaskMarketBean grabTaskMarketBean) {
                if (grabTaskMarketBean == null){
                    return;
                }
                DigitalplatformLogUtils.d("抢单任务-----time: " + grabTaskMarketBean.pointTime +", finishStatus: " + grabTaskMarketBean.granTaskMarketStatus);
                // pointTime is in milliseconds: for example, 3725000 ms gives 3725 s, which is 1
                // hour, 2 minutes and 5 seconds, shown as 01:02:05; hours are not capped at 24.
                long leftTime = grabTaskMarketBean.pointTime/1000;
                long timeHour = leftTime / 3600;
                long timeMin = leftTime / 60 % 60;
                long timeSec = leftTime % 60;
                // The countdown text is updated only while the status is false; once it is true,
                // the last text stays and only the status field changes.
                if (!grabTaskMarketBean.granTaskMarketStatus) {
                    viewModel.grabTaskMarketReminder.set((timeHour < 10 ? "0" + timeHour : timeHour) + ":" + (timeMin < 10 ? "0" + timeMin : timeMin) + ":" + (timeSec < 10 ? "0" + timeSec : timeSec));
                }
                viewModel.mStatusGrabTaskMarket.set(grabTaskMarketBean.granTaskMarketStatus);
            }
        });
    }

    @Override
    public void initEvent() {
        initVolumeBroadcast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.refreshStatus();
        // Attaches on every resume, paired with the detach command in onPause, so the countdown is
        // observed only while the screen is in front.
        GrabTaskMarketTask.GrabTaskMarketManager.grabTaskMarketManager(2);//抢单任务接入
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initVolumeBroadcast from initEvent.
        unregisterReceiver(mVolumeReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GrabTaskMarketTask.GrabTaskMarketManager.grabTaskMarketManager(3);//抢单任务解绑
    }

    private String getNoCallOps() {
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("showNoncallOrderNoti");

        // A missing config entry yields an empty string, which initData treats as hiding the
        // reminder switch.
        if (dispositionMsgDto == null) {
            return "";
        }
        return dispositionMsgDto.dispositionContent;
    }

    private void initVolumeBroadcast() {
        mVolumeReceiver = new VolumeReceiver();
        // 注册广播接收改变音量的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(SEEKBAR_VOLUME_ACTION);
        registerReceiver(mVolumeReceiver, filter);
    }

    private class VolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果音量发生变化则更改seekbar的位置
            if (intent.getAction().equals(SEEKBAR_VOLUME_ACTION)) {
                // Skips events that arrive before the view model is injected, and leaves the seek
                // bar alone when voiceType is 1 or less.
                if (null != viewModel && viewModel.voiceType > 1) {
                    viewModel.setSeekBarByNowVolume();
                }
            }
        }
    }
}
