/*
 * Backs a settings-style screen. Each public BindingCommand is bound to a view and does one of
 * three things: it opens a page, posts a Bundle event whose keyAction value identifies the button,
 * or uploads logs. Each toggle is an inner BaseSwitchVM subclass created as a field, with its
 * starting state read from SettingManager or FaceLoginManager when this view model is built. The
 * shared command of each toggle flips mSwitchStatus and then calls the subclass onClick, which
 * saves or applies the new value and reports it through SfGatherBiz. refreshStatus re-reads three
 * availability flags into observable fields.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.sf.floatviewpermission.permission.FloatWindowPermission;
import com.elmelix.assist.FYAssistant;
import com.elmelix.base.AppContext;
import com.elmelix.next.scanble.activity.ScanBluetoothActivity;
import com.elmelix.next.scanble.utils.ScanBluetoothUtils;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.comuser.config.OpsRepo;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.module.login.face.FaceLoginController;
import com.elmelix.unite.digitalplatform.module.login.face.FaceLoginManager;
import com.elmelix.unite.digitalplatform.module.testexample.TestExampleActivity;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.CallTipsUtils;
import com.elmelix.unite.feedback.utils.UploadLog;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用功能公共视图模型
 */

public class CommFuncsViewModel extends BaseViewModel {
    public static final String ACTION_APP_DOWNLOAD = "action_app_download"; // 应用下载
    public static final String ACTION_MY_PARTNER = "action_my_partner"; // 我的合伙人

    /**
     * Starts true, and nothing in this class changes it.
     */
    public ObservableField<Boolean> testVisible = new ObservableField<>(true);
    /**
     * mVoiceAssistEnable and mScanBluetoothStatus keep these defaults until refreshStatus runs.
     */
    public ObservableField<Boolean> mVoiceAssistEnable = new ObservableField<>(false);
    public ObservableField<Boolean> mScanBluetoothStatus = new ObservableField<>(true);
    /**
     * Has no initial value, so observers see nothing until refreshStatus sets it.
     */
    public MutableLiveData<Boolean> mFaceLoginStatus = new MutableLiveData<>();
    /**
     * Each switch field below reads its stored setting once, during construction. Later changes to
     * those settings outside these toggles do not show until a new view model is created.
     */
    public FaceLoginVM faceLoginVM = new FaceLoginVM(FaceLoginManager.isFaceLoginSwitchOn());
    public VoiceAssistVM voiceAssistVM = new VoiceAssistVM(SettingManager.isVoiceAnnouncementOn());
    public VoiceWakeupVM voiceWakeupVM = new VoiceWakeupVM(SettingManager.isVoiceWakeupOn());
    public SignByQrcVM signByQrcVM = new SignByQrcVM(SettingManager.isShowSignQrcFirst());
    public WeightRecommend weightRecommend = new WeightRecommend(SettingManager.getWeightRecommendVisible());
    public ConsignmentRecommendVM consignmentRecommendVM = new ConsignmentRecommendVM(SettingManager.getConsignmentRecommendVisible());
    /**
     * Takes no argument because its constructor works out the stored value itself and rewrites it
     * before showing it.
     */
    public CallBillVM callBillVM = new CallBillVM();
    public CommFuncsViewModel.PhoneCallShortcutVM phoneCallShortcutVM = new CommFuncsViewModel.PhoneCallShortcutVM(SettingManager.getOneTouchCallVisible());
    public CommFuncsViewModel.AddressAggregateVM addressAggregateVM = new CommFuncsViewModel.AddressAggregateVM(SettingManager.getAggregateAddressVisible());
    public CommFuncsViewModel.DeliveryShowSameUserWaybillListVM deliveryShowSameUserWaybillListVM = new CommFuncsViewModel.DeliveryShowSameUserWaybillListVM(SettingManager.getDeliveryShowSameUserWaybillListVisible());


    public BindingCommand testExampleClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            TestExampleActivity.start(getContext());
        }
    });

    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The bundle carries only keyAction, the same key used by btnAppDownloadOnClick and
            // btnMyPartnerOnClick, so the handler of postEvent can tell the three apart only by
            // its value.
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    public BindingCommand uploadLogOnClick = new BindingCommand(() -> {
        // Uploads logs from the start time DateUtils computes for argument 1 up to now, under the
        // tag Mine. FwBatchDeliveryVM.uploadLog uses 7 and its own tag.
        long startTime = DateUtils.getCurZeroBeforeDataTimeMillise(1);
        long endTime = System.currentTimeMillis();
        // The result is observed on an IO thread, so the toast text goes out with postValue;
        // LiveData allows setValue only on the main thread.
        UploadLog.uploadLog(startTime, endTime, "Mine")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(s -> showToast.postValue(ResUtil.getString(R.string.toast_upload_log_file_success)));
    });

    public BindingCommand btnWorkPhoneOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Uses the String overload, so the click is reported with its title only and no on or
            // off state.
            staticClickInfo(getContext().getString(com.elmelix.unite.digitalplatform.R.string.virtual_number));
            Bundle bundle = new Bundle();
            bundle.putString("routeName", "VirtualNumberCollect");
            // The micro-app is started at the delivery start action, and the target page is named
            // in the bundle under routeName.
            SfMicroAppStarter.buildPD(getContext()).setAppStartPage("com.elmelix.deliveryActivity.ACTION_START").setBundle(bundle).startApp();
        }
    });

    public BindingCommand btnBluetoothSettingOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            staticClickInfo(getContext().getString(com.elmelix.unite.digitalplatform.R.string.bluetooth_setting));
            Bundle bundle = new Bundle();
            bundle.putString("routeName", "BlutoothWeight");
            // Same launch pattern as btnWorkPhoneOnClick, but with the rnActivity start page and
            // the BlutoothWeight route.
            SfMicroAppStarter.buildPD(getContext()).setAppStartPage("com.elmelix.rnActivity.ACTION_START").setBundle(bundle).startApp();
        }
    });

    public BindingCommand btnScanBluetoothSettingOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            staticClickInfo(getContext().getString(com.elmelix.unite.digitalplatform.R.string.scan_bluetooth_setting));
            // Opens a native activity directly instead of starting a micro-app.
            ScanBluetoothActivity.startMe(getContext());
        }
    });

    public BindingCommand btnAppDownloadOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            staticClickInfo(getContext().getString(com.elmelix.unite.digitalplatform.R.string.app_download));
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_APP_DOWNLOAD);
            postEvent(bundle);
        }
    });

    public BindingCommand btnMyPartnerOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Unlike btnAppDownloadOnClick, this posts the event without reporting the click.
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_MY_PARTNER);
            postEvent(bundle);
        }
    });


    /**
     * Resolves the title resource to text and reports it with open encoded as 1 for on and 0 for
     * off. For example, turning the voice wakeup switch on sends that switch's title with 1.
     */
    private void staticClickInfo(int title, boolean open) {
        String titleName = ResUtil.getString(title);
        SfGatherBiz.traceMineTabItemEvent(titleName, open?1:0, CommFuncsViewModel.class.getSimpleName());
    }

    /**
     * Reports a plain item click with no state value. The navigation buttons above use this
     * overload.
     */
    private void staticClickInfo(String title) {
        SfGatherBiz.traceMineTabItemEvent(title,CommFuncsViewModel.class.getSimpleName());
    }


    /**
     * Shared base for the toggles. It holds the observable state bound to a switch and one command
     * that flips it. The no-argument constructor leaves mSwitchStatus unset, so a subclass that
     * uses it must set a value before the command can run, as CallBillVM does in its constructor.
     */
    public abstract class BaseSwitchVM {
        public ObservableField<Boolean> mSwitchStatus = new ObservableField<>();

        public BaseSwitchVM() {
        }

        public BaseSwitchVM(boolean init) {
            mSwitchStatus.set(init);
        }

        abstract void onClick(ObservableField<Boolean> status);

        public BindingCommand testExampleClick = new BindingCommand(() -> {
            // The state is flipped before onClick runs, so each subclass receives the new value: a
            // switch that was false arrives in onClick as true. A subclass may overwrite it again,
            // as CallBillVM does when it forces false.
            mSwitchStatus.set(!mSwitchStatus.get());
            onClick(mSwitchStatus);
        });
    }

    public class FaceLoginVM extends BaseSwitchVM {
        public FaceLoginVM(boolean init) {
            super(init);
        }

        @Override
        void onClick(ObservableField<Boolean> status) {
            // Face login is not saved through SettingManager here. After both trace calls, the new
            // state is handed to FaceLoginController.onSwitchChange.
            staticClickInfo(com.elmelix.unite.digitalplatform.R.string.face_distinguish_com,status.get()!=false);
            SfGatherBiz.FaceLoginTrack.traceFaceLoginSwitch(status.get());
            FaceLoginController.onSwitchChange(status.get());
        }
    }

    public class VoiceAssistVM extends BaseSwitchVM {
        public VoiceAssistVM(boolean init) {
            super(init);
        }

        @Override
        void onClick(ObservableField<Boolean> status) {
            SettingManager.setVoiceAnnouncementOn(status.get());
            // Passes false here, while VoiceWakeupVM passes true after saving its own setting.
            FYAssistant.onSettingChange(false);
            staticClickInfo(com.elmelix.unite.digitalplatform.R.string.voice_assist_switch, status.get());

        }
    }

    public class VoiceWakeupVM extends BaseSwitchVM {
        public VoiceWakeupVM(boolean init) {
            super(init);
        }

        @Override
        void onClick(ObservableField<Boolean> status) {
            SettingManager.setVoiceWakeupOn(status.get());
            FYAssistant.onSettingChange(true);
            staticClickInfo(com.elmelix.unite.digitalplatform.R.string.voice_wakeup_switch, status.get());
        }
    }

    public class SignByQrcVM extends BaseSwitchVM {
        public SignByQrcVM(boolean init) {
            super(init);
        }

        @Override
        void onClick(ObservableField<Boolean> status) {
            // Same save-then-report pattern as WeightRecommend and ConsignmentRecommendVM below:
            // store the new value, then trace it with its title.
            SettingManager.setShowSignQrcFirst(status.get());
            staticClickInfo(com.elmelix.unite.digitalplatform.R.string.show_sign_qrc_first, status.get());
        }
    }



    public class WeightRecommend extends BaseSwitchVM {
        public WeightRecommend(boolean init) {
            super(init);
        }

        @Override
        void onClick(ObservableField<Boolean> status) {
            SettingManager.setWeightRecommendVisible(status.get());
            staticClickInfo(com.elmelix.unite.digitalplatform.R.string.weightRecommend, status.get());
        }
    }

    public class ConsignmentRecommendVM extends BaseSwitchVM {
        public ConsignmentRecommendVM(boolean init) {
            super(init);
        }

        @Override
        void onClick(ObservableField<Boolean> status) {
            SettingManager.setConsignmentRecommendVisible(status.get());
            staticClickInfo(com.elmelix.unite.digitalplatform.R.string.consignmentRecommend, status.get());
        }
    }


    public class PhoneCallShortcutVM extends BaseSwitchVM {
        public PhoneCallShortcutVM(boolean init) {
            super(init);
        }

        @Override
        void onClick(ObservableField<Boolean> status) {
            // The toast text follows the new state, and it is shown before the setting is saved.
            if(status.get()) {
                ToastUtil.showShort(R.string.toast_onetouchcall_open_tips);
            } else {
                ToastUtil.showShort(R.string.toast_onetouchcall_close_tips);
            }
            SettingManager.setOneTouchCallVisible(status.get());
            SfGatherBiz.traceOneTouchCallEvent(status.get(), 2);
            staticClickInfo(com.elmelix.unite.digitalplatform.R.string.onetouchcall, status.get());

            Map<String, String> map = new HashMap<>();
            // The state is sent again, as the string 1 or 0, in the common-function event, in
            // addition to the boolean traces above.
            map.put("status",status.get()?"1":"0");
            SfGatherBiz.traceCommonFuncEvent("30022", "开启一键拨打电话",map);

        }
    }



    /**
     * The stored call-tips value is kept only when the auth model check passes and overlay
     * permission is still granted. A stored true with the permission revoked becomes false, and a
     * failed auth check always stores false. The switch then shows the stored value, so building
     * this view model writes to SettingManager.
     */
    public class CallBillVM extends BaseSwitchVM {
        public CallBillVM() {
            super();
            if (CallTipsUtils.checkAuthModel() && SettingManager.getCallTipsVisible()) {
                SettingManager.setCallTipsVisible(FloatWindowPermission.getInstance().checkPermission(AppContext.getAppContext()));
            } else {
                SettingManager.setCallTipsVisible(false);
            }
            mSwitchStatus.set(SettingManager.getCallTipsVisible());
        }

        @Override
        void onClick(ObservableField<Boolean> status) {
            // Without the auth model, the toggle is undone by forcing false, and nothing is saved
            // or traced.
            if (!CallTipsUtils.checkAuthModel()) {
                status.set(false);
                ToastUtil.showShort(com.elmelix.unite.digitalplatform.R.string.calltips_no_permission);
                return;
            }

            // 这里用try catch把异常吞掉
            try {
                // The overlay permission request starts only when the switch is being turned on
                // without that permission. context is cast to Activity, so a non-Activity context
                // throws ClassCastException here; the catch absorbs it and the setting is still
                // saved below.
                if (context != null && status.get() && !FloatWindowPermission.getInstance().checkPermission(context)) {
                    CallTipsUtils.checkOverLayPermission((Activity) context, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The value is saved even if permission is still missing. The constructor re-checks
            // permission the next time this view model is created and stores false then.
            SettingManager.setCallTipsVisible(status.get());
            SfGatherBiz.traceCallTipsEvent(status.get(), 2);
            staticClickInfo(com.elmelix.unite.digitalplatform.R.string.calltips, status.get());

            Map<String, String> map = new HashMap<>();
            map.put("status",status.get()?"1":"0");
            SfGatherBiz.traceCommonFuncEvent("30023", "开启通话运单提示",map);
        }
    }

    public class AddressAggregateVM extends BaseSwitchVM {
        public AddressAggregateVM(boolean init) {
            super(init);
        }

        @Override
        void onClick(ObservableField<Boolean> status) {
            // Same pattern as the other toggles: save the value, send the feature's own trace,
            // then the item trace and the common-function event.
            SettingManager.setAggregateAddressVisible(status.get());
            SfGatherBiz.traceAggregateAddressEvent(status.get());
            staticClickInfo(com.elmelix.unite.digitalplatform.R.string.aggregateAddress, status.get());

            Map<String, String> map = new HashMap<>();
            map.put("status",status.get()?"1":"0");
            SfGatherBiz.traceCommonFuncEvent("30021", "开启地址聚合",map);
        }
    }


    public class DeliveryShowSameUserWaybillListVM extends BaseSwitchVM {
        public DeliveryShowSameUserWaybillListVM(boolean init) {
            super(init);
        }

        @Override
        void onClick(ObservableField<Boolean> status) {
            // Saves the setting and does nothing else with the new state.
            SettingManager.setDeliveryShowSameUserWaybillListVisible(status.get());
            Map<String, String> map = new HashMap<>();
            map.put("status",status.get()?"1":"0");

        }
    }



    /**
     * Re-reads the three availability flags. mFaceLoginStatus uses setValue, which LiveData allows
     * only on the main thread, so this must be called from the UI thread.
     */
    public void refreshStatus() {
        mVoiceAssistEnable.set(FYAssistant.isFuncValidate());
        mFaceLoginStatus.setValue(OpsRepo.isFaceLoginOpen());
        mScanBluetoothStatus.set(ScanBluetoothUtils.getScanBluetoothSwitch());
    }


}
