/*
 * Hosts the main screen shown after login. On setup it sends the user back to the login screen
 * when no courier session exists, registers alarm-driven background processes, starts a repeating
 * exit alarm and reads switches from the ops configuration. Four tab pages share one container and
 * switchFragment swaps them by hide and show, while mCurrentFragmentTag and mCurrentFragmentIndex
 * track the visible one. A drag layout above the tabs also exposes a panel page. LiveData
 * observers react to ops rows, announcements and bus events, homeBarStatus remembers each tab's
 * bar visibility, and onDestroy tears all of this down and exits the app.
 */
package com.elmelix.unite.digitalplatform.module.homepage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.efs.sdk.launch.LaunchManager;
import com.facebook.react.ReactApplication;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.caldalor.scan.b.QuickScanRegister;
import com.brivilix.uiperformance.core.UIPerformance;
import com.ixrero.stats.NetworkStatsManager;
import com.ixrero.stats.utils.TimeUtil;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.provider.PluginProviderClient;
import com.sf.floatviewpermission.permission.FloatWindowPermission;
import com.sf.monitor.engine.AddressCacheEngine;
import com.elmelix.assist.FYAssistant;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.SignPayPushBean;
import com.elmelix.hook.ThreadHook;
import com.elmelix.next.checklib.XposedCheckerUtils;
import com.elmelix.next.location.LocationPermissionUtils;
import com.elmelix.next.permission.PermissionRequest;
import com.elmelix.next.scanble.utils.ScanBluetoothUtils;
import com.elmelix.printer.bluetooth.config.PrintConfig;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.artemis.util.InstallUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.NetworkTimeRecord;
import com.elmelix.unite.business.utils.DataTimeUtil;
import com.elmelix.unite.business.utils.TakeTaskLogUtils;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comcourier.ui.dialog.XposedCheckTipsDialog;
import com.elmelix.unite.comui.utils.HandlerUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comui.widget.marqueeview.MarqueeView;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.config.OpsRepo;
import com.elmelix.unite.comuser.module.eventtrack.SfEventTrackHelp;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.alarm.AlarmReceiver;
import com.elmelix.unite.digitalplatform.corenew.rectfragment.BaseReactFragment;
import com.elmelix.unite.digitalplatform.corenew.rectfragment.DeliveryReactFragment;
import com.elmelix.unite.digitalplatform.corenew.rectfragment.PickUpReactFragment;
import com.elmelix.unite.digitalplatform.databinding.ActivityHomeBinding;
import com.elmelix.unite.digitalplatform.message.livedata.DialogLiveDataStore;
import com.elmelix.unite.digitalplatform.message.msghandle.MainPageTabModel;
import com.elmelix.unite.digitalplatform.message.msghandle.PushMessageInterceptor;
import com.elmelix.unite.digitalplatform.module.async.OfflineTaskEngine;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyDlgBean;
import com.elmelix.unite.digitalplatform.module.homepage.biz.HomeBarStatus;
import com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.face.FaceGatherManager;
import com.elmelix.unite.digitalplatform.module.homepage.face.FaceVerifyManager;
import com.elmelix.unite.digitalplatform.module.homepage.utils.BusyStatusManager;
import com.elmelix.unite.digitalplatform.module.homepage.utils.HomeTaskByOpsStarter;
import com.elmelix.unite.digitalplatform.module.homepage.utils.MobilePhoneVM;
import com.elmelix.unite.digitalplatform.module.homepage.utils.OpsObserver;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.fragment.WorkbenchFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.login.api.H5LoginBiz;
import com.elmelix.unite.digitalplatform.module.message.biz.MsgCenterBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MarqueeItemImpl;
import com.elmelix.unite.digitalplatform.module.mine.MineFragment;
import com.elmelix.unite.digitalplatform.module.mine.service.GrabTaskMarketTask;
import com.elmelix.unite.digitalplatform.module.panel.fragment.PanelDateFragment;
import com.elmelix.unite.digitalplatform.module.sfchat.FyChatBiz;
import com.elmelix.unite.digitalplatform.module.sync.SyncManager;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.rim.module.alarm.process.StepProcess;
import com.elmelix.unite.digitalplatform.rim.utils.LoactionSdk;
import com.elmelix.unite.digitalplatform.rim.utils.ScriptLoadUtil;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.AppUtil;
import com.elmelix.unite.digitalplatform.utils.CallTipsUtils;
import com.elmelix.unite.digitalplatform.utils.CheckUtil;
import com.elmelix.unite.digitalplatform.utils.DeliveryEventUtils;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.HeadSetUtils;
import com.elmelix.unite.digitalplatform.utils.MiddlePlatformUtils;
import com.elmelix.unite.digitalplatform.utils.PickupEventUtils;
import com.elmelix.unite.digitalplatform.utils.SignPayTipsUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.RNDebugSettingDialog;
import com.elmelix.unite.digitalplatform.widget.dialog.RatingDialog;
import com.elmelix.unite.updatemodule.banner.BannerPushManager;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.UserPresentListener;
import com.elmelix.utils.UserPresentReceiver;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the React Native back-button and permission interfaces so the React fragments can run
 * inside it, and UserPresentListener so the screen-unlock receiver can call onUserPresent once
 * startScreenListener has registered this activity.
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding> implements DefaultHardwareBackBtnHandler, PermissionAwareActivity, UserPresentListener {

    /**
     * Bound to the layout in bindingViewModel and used by almost every method here, so the rest of
     * the class expects it to be injected before any lifecycle hook runs.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public HomeViewModel viewModel;

    /**
     * Told the visible tab's tag at the end of every switchFragment call.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public MobilePhoneVM mobilePhoneVM;


    /**
     * Built in initEvent and fed every touch in dispatchTouchEvent, so initEvent must have run
     * before the first touch reaches the activity.
     */
    private GestureDetectorCompat gestureDetectorCompat;

    /**
     * Built once on first use and then reused, so its button texts and message stay as first
     * built.
     */
    private TipsDialog tipsDialogTips;

    /**
     * Built once by tipsLowMemory and reused; both of its buttons only dismiss it.
     */
    private TipsDialog tipsDialogMemoryTips;

    /**
     * Holds the progress prompt currently on screen; showProgress replaces it and dismissProgress
     * clears it back to null.
     */
    private CommDialogPrompt dialogPrompt;

    /**
     * Built once by tipsUpdate; whether it is a forced or normal prompt is fixed by the first call
     * that builds it.
     */
    private TipsDialog tipsDialogUpdate;

    /**
     * Field initializers run before this body, so startTime ends up as the construction moment;
     * onResume logs endTime minus startTime as the home page setup cost.
     */
    public HomeActivity() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Finishes the calling activity right after starting this one, so Back from the home page does
     * not return to it.
     */
    public static void startHomeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    /**
     * Compared in onActivityResult to refresh the call-tips setting from the overlay permission
     * state.
     */
    public static final int REQUEST_CODE_FLOATVIEW = 3173;
    private long startTime = System.currentTimeMillis();
    private long endTime = System.currentTimeMillis();
    /**
     * 是否是第一次进来
     */
    private boolean isFirstIn = true;

    /**
     * Created on the first debug key press in onKeyDown and reused afterwards.
     */
    private RNDebugSettingDialog rnDebugDialog;


    @Override
    public void bindingViewModel() {
        // Hands the injected view model to the data-binding layout so layout expressions can read
        // its fields.
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // BaseActivity inflates this layout; every binding field used below comes from it.
        return R.layout.activity_home;
    }


    /**
     * Starts as the pickup tag to match the tab that initFragment adds first; onBackPressed and
     * the key handlers compare it with the tags of tabs 0 and 1.
     */
    private String mCurrentFragmentTag = "pickup_page";
    /**
     * Used as an implicit intent action when the session is missing, so the login screen is
     * started without a compile-time reference to its class.
     */
    public static final String COM_SGS_NEXT_LOGIN_ACTIVITY = "com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity";

    /**
     * Preference keys: the rating flag and upload time are reset in resetRatingAble, NET_UPDATE
     * holds the day of the last traffic report and VOLUME_SAVE the saved music volume.
     */
    public static final String RATING_CURRENT_ABLE = "RATING_CURRENT_ABLE";
    public static final String UPLOAD_TIME_LAST = "UPLOAD_TIME_LAST";
    public static final String NET_UPDATE = "NET_UPDATE";
    public static final String VOLUME_SAVE = "VOLUME_SAVE";
    /**
     * Cached tab fragments created lazily by getFragementInstant; the workbench fragment is not
     * cached here and is found again through its tag instead.
     */
    private PickUpReactFragment mPickUpFragment;
    private DeliveryReactFragment mDeliveryFragment;
    private MineFragment mMineFragment;
    private CustomDialogNew locationAppDialog;

    /**
     * Panel visit bounds taken from the millisecond clock multiplied by 1000; zero in inTime means
     * the panel is not currently open.
     */
    private long inTime;
    private long outTime;

    /**
     * Handles two bundle shapes: a "page" value selects a tab, and without one a
     * "HomeViewModel_event" value triggers an update or low-memory prompt. currentPageName is
     * overwritten with the page value even when it is absent, and that value is later sent with
     * announcement click tracking.
     */
    @Override
    public void eventOccur(Bundle bundle) {
        String page = bundle.getString("page");
        currentPageName = page;
        if (StringUtil.isEmpty(page)) {
            String vm_event = bundle.getString("HomeViewModel_event");
            if (!StringUtil.isEmpty(vm_event)) {
                // "update_force" builds the update prompt without a cancel button; "update_normal"
                // keeps cancel.
                if (vm_event.equals("update_force")) {
                    tipsUpdate(true, true);

                } else if (vm_event.equals("update_normal")) {
                    tipsUpdate(false, true);
                } else if (vm_event.equals("tips_setphone")) {

                } else if (vm_event.equals("tips_memory")) {
                    //手机内存不足提醒
                    tipsLowMemory();
                }
            }
        } else {
            // Each page passes an empty Bundle, so the React fragment gets no navigation message,
            // while showDialog and isFromNative are true so pending pushes may pop and the stored
            // bar state is re-posted.
            switch (page) {
                case "pickup_page":
                    switchFragment(0, new Bundle(), true, true);
                    // The marquee is only touched while an urgent announcement is active: it is
                    // shown for the pickup and delivery tabs and hidden for the panel and mine
                    // tabs; the user info strip shows only on the mine tab.
                    if (viewModel.showUrgentAnnount.get()) {
                        binding.marqueeViewLayout.setVisibility(View.VISIBLE);
                    }
                    binding.userInfoLayout.setVisibility(View.GONE);
                    break;
                case "delivery_page":
                    switchFragment(1, new Bundle(), true, true);
                    if (viewModel.showUrgentAnnount.get()) {
                        binding.marqueeViewLayout.setVisibility(View.VISIBLE);
                    }
                    binding.userInfoLayout.setVisibility(View.GONE);
                    break;
                case "work_panel_page":
                    switchFragment(2, new Bundle(), true, true);
                    if (viewModel.showUrgentAnnount.get()) {
                        binding.marqueeViewLayout.setVisibility(View.GONE);
                    }
                    binding.userInfoLayout.setVisibility(View.GONE);
                    break;
                case "mine_page":
                    switchFragment(3, new Bundle(), true, true);
                    if (viewModel.showUrgentAnnount.get()) {
                        binding.marqueeViewLayout.setVisibility(View.GONE);
                    }
                    binding.userInfoLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Without a courier login, every activity is finished, login is started in a new task and the
     * app exits; the remaining setup below is still reached in this call.
     */
    @Override
    public void initParam() {
        //判断服务器用户是否未登录逻辑处理
        if (!UserInfoManager.getInstance().isCourierLogin()) {
            DigitalplatformLogUtils.e("未登录状态，切换到登录界面.");
            //如果未登录状态，将所有activity移除并跳转到登录界面
            ActivityLifeManager.getInstance().finishAllActivity();
            Intent intent = new Intent(COM_SGS_NEXT_LOGIN_ACTIVITY);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            ActivityLifeManager.getInstance().exitApp(this);
        }

        // Logs device brand, model and OS release once per setup for diagnostics.
        DigitalplatformLogUtils.d("%s,%s,%s", Build.BRAND, Build.MODEL, Build.VERSION.RELEASE);

        // Registers three named processes with AlarmProcessManager before the intent check, so
        // they are set up even when getIntent returns null; onDestroy cancels them and
        // onUserPresent may restart them.
        AlarmProcessManager.setAlarmProcess("Daemon", 10);
        AlarmProcessManager.setAlarmProcess("OrderPull", 2);
        AlarmProcessManager.setAlarmProcess("OfflineTask", 60);
        // Location upload is started alongside the alarm processes, before the intent check.
        LoactionSdk.locationUpload();

        // A null launch intent skips all remaining setup: the unlock listener, exit alarm, rating
        // reset, ops reset and the thread, Xposed and overlay checks.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Registers for unlock events; stopScreenListener in onDestroy removes the registration so
        // the receiver does not keep the destroyed activity.
        startScreenListener();

        // 定时关闭应用，通过 Alarm 实现
        startAlarmForLogoutInFourClock();

        // 重置评分 SP storage
        resetRatingAble();

        //重置OPS
        OPSConfigUtils.reset();

        // Runs right after OPSConfigUtils.reset, so the task starter works from the freshly reset
        // ops state.
        HomeTaskByOpsStarter.start();

        // 配置线程检查
        threadHook();

        // Xposed 检查
        checkXposed();

        // 检查浮窗
        checkFloatDialogPermission();
    }

    /**
     * 检查浮窗权限
     */
    private void checkFloatDialogPermission() {
        // canDrawOverlays only exists from API 23, so older systems skip the prompt; the dialog
        // cannot be cancelled, so the user must pick one of the two buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            CustomDialogNew.Builder builder = new CustomDialogNew.Builder(this);
            CustomDialogNew dialog = builder.setTitle("提示")
                    .setMessage("檢測到您未打開懸浮窗權限，會影響到交件功能，是否立即開啟？")
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            try {
                                // The settings intent carries no package data, so it opens the
                                // general overlay permission screen; any failure to start it, such
                                // as no handling activity, is printed and ignored.
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("暫不設置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void threadHook() {
        // Reads the "threadHookSwitch" row synchronously; a missing row or a value that isOn
        // rejects leaves thread checking off.
        DispositionMsgDto info = OPSConfigUtils.queryOpsValueForAppAndKeySync("threadHookSwitch");
        if (info != null && OPSConfigUtils.isOn(info.dispositionContent)) {
            // 启用线程检查
            ThreadHook.enableThreadHook();
        }
    }

    /**
     * Xposed 检查
     */
    private void checkXposed() {
        // Runs detection only when the "xposedCheck" row exists and is on; a positive result shows
        // a long toast and then the blocking dialog.
        DispositionMsgDto info = OPSConfigUtils.queryOpsValueForAppAndKeySync("xposedCheck");
        if (info != null && OPSConfigUtils.isOn(info.dispositionContent)) {
            // 启用Xposed检测
            boolean isXposed = XposedCheckerUtils.detect(this);
            if (isXposed) {
                ToastUtil.showLong("环境监测不安全");
                showCheckXposedDialog();
            }
        }
    }

    private void showCheckXposedDialog() {
        // The builder's show returns the dialog already on screen, so the click listener is
        // attached after it appears; the right button exits the app and the left one does nothing.
        XposedCheckTipsDialog checkTipsDialog = new XposedCheckTipsDialog.Builder(this)
                .setRightDescripter(getString(R.string.btn_refuse_i_konw))
                .setMessage(getString(R.string.tips_xposed_check))
                .show();
        checkTipsDialog.setClickListener(new XposedCheckTipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                // 不处理
            }

            @Override
            public void rightClick() {
                ActivityLifeManager.getInstance().exitApp(HomeActivity.this);
            }
        });
    }

    /**
     * 重置评价
     */
    private void resetRatingAble() {
        // Re-enables the rating prompt, zeroes the last upload time and blanks the per-login
        // dialog record, whose key is the employee number followed by "_DIALOG_SHOW_EACH_LOGIN",
        // so each login starts with fresh prompt state for that employee.
        SharePreferencesUtil.putBoolean(this, RATING_CURRENT_ABLE, true);
        SharePreferencesUtil.putLong(this, UPLOAD_TIME_LAST, 0L);
        SharePreferencesUtil.putString(AppContext.getAppContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() + "_DIALOG_SHOW_EACH_LOGIN", "");
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarIconColor(this, true);
        // Position 1 of the drag layout is the panel page. inTime is only set when it is zero, so
        // repeated position-1 callbacks keep the first entry time. On leaving, the stay is traced
        // only if an entry was recorded, then both values go back to zero. Entering at clock value
        // 1000 ms and leaving at 4000 ms traces 1000000 and 4000000.
        binding.dragLayout.setPageChangeListener(position -> {
            if (position == 1) {
                if (inTime == 0) {
                    inTime = System.currentTimeMillis() * 1000;
                }
                binding.marqueeView.setVisibility(View.GONE);
                viewModel.sendMsg2Panel();
            } else {
                outTime = System.currentTimeMillis() * 1000;
                binding.marqueeView.setVisibility(View.VISIBLE);
                if (inTime != 0) {
                    SfGatherBiz.tracePanelTime(inTime, outTime, PanelDateFragment.class);
                }

                inTime = 0;
                outTime = 0;
            }
            // The drag-up hint hides on the panel page and the bottom arrow hides on position 2;
            // any other position shows each of them.
            binding.tvDragUpTips.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            binding.frBottomArrow.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
        });

        // Tapping the arrow pulls the layout back down to the tab page.
        binding.frBottomArrow.setOnClickListener(view -> binding.dragLayout.dragDownPage());
        initFragment();
        initMarqueeView();
        // Seeds every tab index 0 to 3 with a visible bar, so switchFragment's containsKey check
        // passes for all of them from the start.
        for (int idx = 0; idx < fragmentTag.length; idx++) {
            homeBarStatus.put(idx, true);
        }

        // Posts the initial bar state: shown, marked as native, for the pickup tab that
        // initFragment adds.
        HomeViewModel.showHomeBar.postValue(new HomeBarStatus(true, true, "pickup"));
        // Closing the marquee only clears the flag; the bound layout reacts to the flag change.
        binding.ivCloseMarquee.setOnClickListener(view -> viewModel.showUrgentAnnount.set(false));
        binding.tvUserInfo.setText("當前登錄工號：" + UserInfoManager.getInstance().getCourierUserInfo().getUsername());
    }

    private void initMarqueeView() {
        // The item-empty listener clears both the flag and the item list once the marquee runs out
        // of entries; stopMarqueeView removes it in onDestroy.
        binding.marqueeView.settextColor(getResources().getColor(R.color.color_f08a05));
        binding.marqueeView.disallowTimeoutMsg(true)
                .addMarqueeItemEmptyListener(new MarqueeView.MarqueeItemEmptyListener() {
                    @Override
                    public void onMarqueeItemEmpty() {
                        viewModel.showUrgentAnnount.set(false);
                        viewModel.marqueeItemsData.set(null);
                    }
                })
                .addOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // The clicked position indexes the view model's item list, the full
                        // announcement is read from the Room table by message id, the detail page
                        // opens, and the click is traced with that announcement's id, title and
                        // content.
                        MarqueeItemImpl item = viewModel.marqueeItemsData.get().get(position);
                        AnnounceDetailBean detailBean = LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryAnnountByMsgId(item.getMsgId());
                        viewModel.gotoUrgentAnnount(position);

                        //埋声明点击事件
                        SfGatherBiz.traceAnnountItemEventNewPage(
                                detailBean.msgId,
                                "2",
                                "AnnountDetailActivity",
                                HomeActivity.class,
                                currentPageName,
                                detailBean.content,
                                detailBean.title);
                    }
                });
    }

    @Override
    public void initData() {
        // Registers the message listener and sends login events to the pickup and delivery modules
        // before the version check and the deferred work in delayInit.
        MsgCenterBiz.initMessageChangeListener();
        PickupEventUtils.sendLoginEvent();
        DeliveryEventUtils.sendLoginEvent();
        MiddlePlatformUtils.setRNExceptionHandler();
        // Signs the courier's username into the analytics profile so later statistics are
        // attributed to this user.
        MobclickAgent.onProfileSignIn(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        viewModel.checkAppConfig();
        AppMonitor.checkAppStatus(true);
        checkAppUpdateInfo();
        delayInit();
    }


    private void delayInit() {
        // The idle handler runs once, when the main queue first has no pending messages, because
        // returning false removes it; this keeps scan registration, volume setup, monitoring and
        // the face managers off the first frames.
        Looper.myQueue().addIdleHandler(() -> {
            viewModel.getBusinessCardAvatar();
            //华为android10及支持红外扫描的设备不注册扫描
            if (!DeviceUtil.isHUAWEIAndroid10() && !DeviceUtils.isSupportRedScan())
                QuickScanRegister.getInstance(HomeActivity.this).register();
            //初始化 net update
            netUpdate();
            //检测不使用虚拟地址
            checkVirtualAddress();
            //初始化多媒体音量
            initMediaVolume();
            //小米蜂针对未开启悬浮窗权限的弹框提示
            PushMessageInterceptor.xiaoMiFengInterceptor.mayShowTipDialog(this);
            //检查悬浮窗权限
            initFloatViewPermission();
            //聚合地址开关
            SfGatherBiz.traceAggregateAddressEvent(SettingManager.getAggregateAddressVisible());
            StepProcess.startStepServeic();
            // APM 初始化
            initMonitor();
            ScanBluetoothUtils.initScanBluetooth();
            // The face managers are only created here, so observers such as the isHomeListPage one
            // must check them for null when they fire before this idle run.
            faceVerifyManager = new FaceVerifyManager(HomeActivity.this, viewModel);
            faceGatherManager = new FaceGatherManager(HomeActivity.this);
            //RN bundle预加载
            AppContext.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScriptLoadUtil.preloadAuthentication();
                }
            }, 1000);

            return false;
        });
    }

    private void initMonitor() {
        String monitorOpen = OpsRepo.getMonitorOps();
        DigitalplatformLogUtils.e("monitorOpen:" + monitorOpen);
        String dataH = DataTimeUtil.getCurrentTime(DataTimeUtil.DATE_FORMAT_7);
        // The APM tool starts only when the ops value is "1", the device passes
        // installValidDevice, and either the build is debug or the current time formatted with
        // DATE_FORMAT_7 starts with "08".
        if ((AppInfoUtil.isDebug() || dataH.startsWith("08")) && "1".equals(monitorOpen) && DeviceUtils.installValidDevice()) {
            UIPerformance.getInstance(this);
        }
    }

    private void checkVirtualAddress() {
        // When the files-directory check reports a virtual environment, a long toast warns the
        // user and the app is killed 5000 ms later.
        boolean isCheck = CheckUtil.checkVirtualByFileDir(getFilesDir().toString());
        if (isCheck) {
            ToastUtil.showLong(getString(R.string.check_address_tips));
            HandlerUtil.runUITask(() -> AppUtil.killApp(), 5000);
        }
    }

    /**
     * 统计前一天的流量
     */
    private void netUpdate() {
        // NET_UPDATE holds the day of the last successful report. If it is missing or differs from
        // TimeUtil.day(), yesterday's byte count is fetched and sent as event 1113 with the date
        // and byte fields, then today's day is stored. A same-day value skips the query, and a
        // failure stores nothing, so the next launch tries again.
        String sp = SharePreferencesUtil.getString(this, NET_UPDATE);
        if (sp == null || (sp != null && !sp.equals(TimeUtil.day()))) {
            NetworkStatsManager.getYesterdayBytes(new NetworkStatsManager.LoadCallBack() {
                @Override
                public void onSuccess(long bytes) {
                    Log.e("NetworkStatsManager", "bytes:" + bytes);
                    Map<String, String> properties = new HashMap<>();
                    properties.put("datatime", TimeUtil.getYesterday());
                    Log.e("NetworkStatsManager", "bytes:" + bytes + "|yestd:" + TimeUtil.getYesterday());
                    DigitalplatformLogUtils.d("netdate:bytes:" + bytes + "|yestd:" + TimeUtil.getYesterday());
                    properties.put("netbytes", bytes + "");
                    properties.put("eventname", "示例快递员调用接口的流量");
                    properties.put("eventtype", "1113");
                    SfGatherHelper.getInstance().trackEvent("1113", "示例快递员调用接口的流量", SfGatherBiz.class.getSimpleName(), properties);
                    SharePreferencesUtil.putString(HomeActivity.this, NET_UPDATE, TimeUtil.day());
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    Log.e("NetworkStatsManager", "errorCode" + errorCode);
                }
            });
        }
    }

    private void initRatingDialog(DispositionMsgDto dispositionMsgDto) {
        // checkRatingDialog returns the rating count as a string; an empty result means no prompt
        // this time.
        String opsCount = viewModel.checkRatingDialog(dispositionMsgDto);
        if (StringUtil.isEmpty(opsCount)) {
            return;
        }
        // The dialog is built once, but its listener is replaced on every call, so a submit always
        // traces and stores the opsCount from the most recent ops change.
        if (ratingDialog == null) {
            ratingDialog = new RatingDialog.Builder(this).setTitle(getString(R.string.rating_title)).create();
        }
        ratingDialog.setClickListener(new RatingDialog.ClickListener() {
            @Override
            public void submitClick(int rate) {
                SfGatherBiz.traceRatingEvent(opsCount, rate);
                UserInfoManager.getInstance().setRatingCount(opsCount);
            }
        });
        // Only shows when not already visible, since ops changes can fire this more than once.
        if (!ratingDialog.isShowing()) {
            ratingDialog.show();
        }

    }

    private void initFloatViewPermission() {
        // The true argument is handed to CallTipsUtils along with this activity when checking the
        // overlay permission.
        CallTipsUtils.checkOverLayPermission(this, true);
    }


    private void initMediaVolume() {
        // A voiceType below 2 means notifications are off, so neither volume nor toast is touched;
        // above 2 the ring stream is set too.
        int voiceType = HeadSetUtils.checkNotificationPermission(this);
        DigitalplatformLogUtils.d("mmc voiceType:" + voiceType);
        if (voiceType < 2) {
            //关闭状态不设置音量，不弹提示
            return;
        }
        int defaultVoice = SharePreferencesUtil.getInt(HomeActivity.this, VOLUME_SAVE);
        AudioManager mAudioManager = (AudioManager) AppContext.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // A headStatus of 0 or more means a headset is attached, and then the volumes are left
        // unchanged.
        int headStatus = HeadSetUtils.getheadsetStatus(mAudioManager);
        DigitalplatformLogUtils.d("mmc headStatus:" + headStatus);
        if (headStatus >= 0) {
            //连上耳机就不设置音量也不弹窗提示
            return;
        }
        int maxMusicVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int maxRingVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        try {
            // A negative saved value means no volume has been recorded, so music, and ring when
            // allowed, go to their stream maximum with a 100% toast. Otherwise music gets the
            // saved level and ring a level computed by getVoicePercentage from both maxima and the
            // saved value.
            if (defaultVoice < 0) {
                //如果未记录过音量值，默认开启通知权限时设置音量为百分之百
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxMusicVolume, 0);//把音量设置为音乐流最大音量
                if (voiceType > 2) {
                    //设置通知音量
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, maxRingVolume, 0);
                }
                ToastUtil.showShort(getString(R.string.voice_current_set_msg, "100%"));
            } else {
                int ringVoice = HeadSetUtils.getVoicePercentage(maxMusicVolume, maxRingVolume, defaultVoice);

                DigitalplatformLogUtils.d("mmc maxM:" + maxMusicVolume + "--  maxR:" + maxRingVolume + "--  ringVoice" + ringVoice);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, defaultVoice, 0);//把音量设置为记录的音量值
                if (voiceType > 2) {
                    //设置通知音量
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, ringVoice, 0);
                }
                ToastUtil.showShort(getString(R.string.voice_current_set_msg, HeadSetUtils.getCurrenVoicePercent(maxMusicVolume, defaultVoice)));
            }
        } catch (Exception e) {
            DigitalplatformLogUtils.d("mmc initMediaVolume Exception" + e.getMessage());
            DigitalplatformLogUtils.e(e);
        }

    }

    @Override
    protected void onResume() {
        // Each resume refreshes apps, tips, the grab bar and pending pushes for the visible tab,
        // and resends task counts, ops changes and user info to the React side.
        super.onResume();
        viewModel.loadThirdApp();
        viewModel.checkAndShowTips();
        viewModel.refreshGrabBar();
        viewModel.popDialogPush(mCurrentFragmentTag);
        PickupEventUtils.sendCountPTasksEvent();
        MiddlePlatformUtils.sendOpsChangeEvent();
        MiddlePlatformUtils.sendUserInfoEvent();
        endTime = System.currentTimeMillis();
        DigitalplatformLogUtils.d("%s"," 首页初始化耗时 " + (endTime - startTime)+" thread :" +Thread.currentThread().getName());
        // When returning to the pickup or delivery tab, its stored bar state is re-posted so the
        // drag layout matches it; the first resume is skipped because initView has just posted the
        // initial state.
        if (!isFirstIn && (mCurrentFragmentIndex == 0 || mCurrentFragmentIndex == 1)) {
            viewModel.isHomeListPage.postValue(homeBarStatus.get(mCurrentFragmentIndex));
        }
        isFirstIn = false;
        // Cast to ReactApplication, which assumes the application class implements that interface.
        viewModel.releaseLifecycleView((ReactApplication) getApplication());
        LaunchManager.onTraceEnd(this, "LoginCostTime", System.currentTimeMillis());
        // Runs on every resume, so the location prompt returns each time the user comes back
        // without both permissions.
        checkLocationPermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents delivered to an existing instance are parsed here; the launch intent is
        // only used for the null check in initParam.
        parseIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void parseIntent(Intent mIntent) {
        if (mIntent == null) {
            return;
        }
        // A missing or empty "startType" extra makes the intent a no-op.
        String startType = mIntent.getStringExtra("startType");
        RNLogUtils.log("HomeActivity.parseIntent.startType: " + startType);
        if (TextUtils.isEmpty(startType)) {
            return;
        }
        if (startType.equals("restart")) {
            // "restart" kills the app after a 100 ms delay; the checks below still run but cannot
            // match the same value.
            HandlerUtil.runUITask(() -> AppUtil.killApp(), 100);
        }
        // "navigation_fragment" reads "target" and an optional "pageParams" bundle, defaulting to
        // an empty one so switchFragment can call isEmpty on it.
        if ("navigation_fragment".equals(startType)) {
            String name = mIntent.getStringExtra("target");
            Bundle params = mIntent.getBundleExtra("pageParams");
            if (params == null) {
                params = new Bundle();
            }
            if (!TextUtils.isEmpty(name)) {
                NavigationViewModel adapter = binding.getAdapter();
                // Only "pickup" and "delivery" switch tabs: showDialog and isFromNative are false,
                // the bottom bar state is set to that tab, and the layout drops back to the tab
                // page.
                if (name.equals("pickup")) {
                    switchFragment(0, params, false, false);
                    adapter.setState(true, false, false, false);
                    binding.dragLayout.dragDownPage();
                } else if (name.equals("delivery")) {
                    switchFragment(1, params, false, false);
                    adapter.setState(false, true, false, false);
                    binding.dragLayout.dragDownPage();
                }
                // Posted for any non-empty target name; the showHomeBar observer's non-native
                // branch only reacts to "pickup" and "delivery", so other names change nothing
                // there.
                HomeViewModel.showHomeBar.postValue(new HomeBarStatus(homeBarStatus.get(mCurrentFragmentIndex), false, name));
            }
        }
    }

    private NavigationViewModel navigationViewModel;


    @Override
    public void initViewObservable() {
        // The adapter is set before anything reads binding.getAdapter(), such as parseIntent and
        // the red-dot observer.
        navigationViewModel = new NavigationViewModel(viewModel);
        binding.setAdapter(navigationViewModel);
        // Each new list of urgent announcements is converted into marquee items by the view model.
        viewModel.getUrgentAnnountDatas().observe(this, new Observer<List<AnnounceDetailBean>>() {
            @Override
            public void onChanged(List<AnnounceDetailBean> announceDetails) {
                viewModel.annountDataConvert(binding.marqueeView, announceDetails);
            }
        });
        // Observes the "Busystate" ops row for this user and app; the value goes to
        // BusyStatusManager even when null, after a log line says which case occurred.
        LiveData<DispositionMsgDto> busystate = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey(UserInfoManager.getInstance().getUsername(), getPackageName(), "Busystate");
        busystate.observe(HomeActivity.this, new Observer<DispositionMsgDto>() {
            @Override
            public void onChanged(DispositionMsgDto dispositionMsgDto) {
                if (dispositionMsgDto == null) {
                    DigitalplatformLogUtils.d("[BusyStatusLog]didispositionMsgDto== null");
                } else {
                    DigitalplatformLogUtils.d("[BusyStatusLog]dispositionMsgDto == " + dispositionMsgDto.dispositionContent);
                }
                BusyStatusManager.getInstance().checkOps(dispositionMsgDto);
            }
        });

        /**
         * 配置文件
         */
        OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForUsername(UserInfoManager.getInstance().getCourierUserInfo().getUsername()).observe(this, new Observer<List<DispositionMsgDto>>() {
            @Override
            public void onChanged(List<DispositionMsgDto> dispositionMsgDtos) {
                DigitalplatformLogUtils.d("opschange homeactivity");
                // On any ops change, SyncManager is told first, then the panel and mine fragments,
                // when added and of type BaseFragment, get an "OPSCHANGE" bundle.
                if (opsfragmentTag != null && opsfragmentTag.length > 0) {
                    //通知sync管理， ops发生了变化，做出对应处理。
                    SyncManager.getInstance().opsConfigChange(HomeActivity.this);
                    for (String ftag : opsfragmentTag) {
                        Fragment mCurrentFragment = getSupportFragmentManager().findFragmentByTag(ftag);
                        if (mCurrentFragment != null) {
                            DigitalplatformLogUtils.d("opschange notify fragment! tag name = " + ftag);
                            if (mCurrentFragment instanceof BaseFragment) {
                                Bundle mBundle = new Bundle();
                                mBundle.putBoolean("OPSCHANGE", true);
                                ((BaseFragment) mCurrentFragment).eventOccur(mBundle);
                            }
                        }
                    }
                }
                // Chat is switched off on both branches before the rows are read, so any later
                // change in this callback can only come from dispatchChatConfig in the loop.
                if (dispositionMsgDtos == null || dispositionMsgDtos.isEmpty()) {
                    DigitalplatformLogUtils.d("没有配置(抢单任务持续时间没有配置、聊天功能不可用)");
                    FyChatBiz.setChatEnable(false);
                } else {
                    FyChatBiz.setChatEnable(false);
                    for (DispositionMsgDto dispositionMsgDto : dispositionMsgDtos) {
                        // An "iotdata" value of exactly "1" turns on and starts event tracking;
                        // any other value turns it off.
                        if ("iotdata".equals(dispositionMsgDto.dispositionTitle)) {
                            String dispositionContent = dispositionMsgDto.dispositionContent;
                            if ("1".equals(dispositionContent)) {
                                SfEventTrackHelp.getInstance().setOps(true);
                                SfEventTrackHelp.getInstance().initSFEventTrack();
                            } else {
                                SfEventTrackHelp.getInstance().setOps(false);
                            }
                        } else {
                            // The value is in minutes: "5" becomes 5 * 60 * 1000 = 300000 ms. An
                            // empty value skips the rest of this row, and an unparsable one is
                            // logged, leaving the previous duration.
                            if ("orderTaskDisableNotifyDuration".equals(dispositionMsgDto.dispositionTitle)) {
                                //抢单任务暂时不可抢标签的持续时间，配置单位是分钟
                                if (TextUtils.isEmpty(dispositionMsgDto.dispositionContent)) {
                                    DigitalplatformLogUtils.d("抢单任务持续时间-----配置出错-----DispositionMsgDto: %s\n", dispositionMsgDto.toString());
                                    continue;
                                } else {
                                    String duration = dispositionMsgDto.dispositionContent;
                                    try {
                                        GrabTaskMarketTask.GrabTaskMarketManager.orderTaskDisableNotifyDuration = Long.valueOf(duration) * 60 * 1000;
                                    } catch (Exception e) {
                                        DigitalplatformLogUtils.d("抢单任务持续时间-----解析出错-----DispositionMsgDto: %s\n", dispositionMsgDto.toString());
                                        DigitalplatformLogUtils.e(e);
                                    }
                                }
                            }
                            // A true result means the chat config consumed this row, so none of
                            // the title checks below run for it.
                            if (FyChatBiz.dispatchChatConfig(dispositionMsgDto)) {
                                continue;
                            }
                            // "on" in any letter case enables recording; any other value disables
                            // it.
                            if ("networkTimeRecordEnable".equals(dispositionMsgDto.dispositionTitle)) {
                                NetworkTimeRecord.networkTimeRecordEnable = "on".equalsIgnoreCase(dispositionMsgDto.dispositionContent);
                            } else if ("networkLogRecordEnable".equals(dispositionMsgDto.dispositionTitle)) {
                                NetworkTimeRecord.networkLogRecordEnable = "on".equalsIgnoreCase(dispositionMsgDto.dispositionContent);
                            } else if ("showRatingDialog".equals(dispositionMsgDto.dispositionTitle)) {
                               initRatingDialog(dispositionMsgDto);
                            }else if ("IDSStime".equals(dispositionMsgDto.dispositionTitle)){
                                viewModel.setIdssTimes(dispositionMsgDto);
                            }else if ("concealName".equals(dispositionMsgDto.dispositionTitle)) {
                                viewModel.setIdssConcealName(dispositionMsgDto);
                            } else if ("isDnsCacheable".equals(dispositionMsgDto.dispositionTitle)) {
                                // "true" in any letter case enables DNS caching in
                                // AddressCacheEngine; anything else disables it.
                                AddressCacheEngine.isDnsCacheable.set("true".equalsIgnoreCase(dispositionMsgDto.dispositionContent));
                                DigitalplatformLogUtils.d("[ops配置 isDnsCacheable = %s]", dispositionMsgDto.dispositionContent);
                            } else if ("firmwareVersionEnable".equals(dispositionMsgDto.dispositionTitle)) {
                                // Same rule as above for the printer firmware-version switch.
                                PrintConfig.setFirmwareVersionEnable("true".equalsIgnoreCase(dispositionMsgDto.dispositionContent));
                                DigitalplatformLogUtils.d("[ops配置 firmwareVersionEnable = %s]", dispositionMsgDto.dispositionContent);
                            }  else if (OpsObserver.INSTANCE.offlineTaskEnable(dispositionMsgDto) ) {
                                // 离线任务开关配置

                            }else if(OpsObserver.INSTANCE.isRequestTraceUseLowSample(dispositionMsgDto)){
                                //前端采样率差异化配置
                            }else if (OpsObserver.INSTANCE.showPdVersionErrorDialog(dispositionMsgDto)) {

                            }else if(OpsObserver.INSTANCE.setPdVersionMonitor(dispositionMsgDto, HomeActivity.this)){

                            }else if(OpsObserver.INSTANCE.locationMonitorDialogEnable(dispositionMsgDto,HomeActivity.this)){
                                // 获取定位提示弹框开关配置
                            }
                        }
                    }
                }
            }
        });


        viewModel.checkSignPayBeans().observe(this, new Observer<List<SignPayPushBean>>() {
            @Override
            public void onChanged(List<SignPayPushBean> signPayPushBeans) {
                DigitalplatformLogUtils.d("####SignPay db callback");
                // Each non-null bean in a non-empty list shows one sign-pay tip built from its
                // push and display types, title and description.
                if (signPayPushBeans != null && !signPayPushBeans.isEmpty()) {
                    for (SignPayPushBean bean : signPayPushBeans) {
                        if (bean == null) continue;
                        DigitalplatformLogUtils.d("####SignPay show pushType:" + bean.pushType + " ; showType: " + bean.showType);
                        SignPayTipsUtils.showSignPayTips(HomeActivity.this, bean.pushType, bean.title, bean.description, bean.pushMessageType, bean.showType);
                    }
                }
            }
        });
        LiveDataBus.get("key_h5Token", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty token is ignored; any other value starts the H5 login service with
                // argument 1.
                if (TextUtils.isEmpty(s)) return;
                //启动h5登陆服务
                H5LoginBiz.startService(1);
            }
        });
       MsgCenterBiz.messageInfoObservable.observe(this,messageInfoModel -> {
            if (messageInfoModel == null) return;
           // Two badge counts go to the view model: unread app plus announcement messages, and
           // unread pd plus news messages. For example 2 and 1 give 3, and 0 and 4 give 4.
           int toMeMessage = messageInfoModel.getUnReadAppCount()+messageInfoModel.getUnReadAnnountCount();
           int birthMessage = messageInfoModel.getUnReadPdCount()+messageInfoModel.getUnReadNewsCount();
            viewModel.sendMsgCount(toMeMessage,birthMessage);
           if (AppInfoUtil.isDebug()){
               DigitalplatformLogUtils.d("首页展示消息红点-messageInfoModel: "+messageInfoModel);
           }

        });
        LiveDataBus.get("key_mainpage_tab_red_visible", MainPageTabModel.class).observe(this,mainPageTabModel -> {
                if (mainPageTabModel == null)return;
                // Forwards the tab red-dot model to the bottom navigation adapter; null models are
                // dropped.
                binding.getAdapter().redVisible(mainPageTabModel);
        });
        //接受RN插件更新信息
        LiveDataBus.get("key_rn_plugin_update", Boolean.class).observe(this,aBoolean -> {
            if (aBoolean == null) return;
            // true shows the plugin update prompt; false hides the update dialog through
            // tipsUpdate, which also marks the update as done.
            if (aBoolean) {
                viewModel.showPluginUpdate();
            } else {
                tipsUpdate(false, false);
            }

        });
        //接受拖拽应用回首页的消息
        LiveDataBus.get("key_panel_dragup", Boolean.class).observe(this,aBoolean -> {
            if (aBoolean == null) return;
            if (aBoolean) {
                // The 500 ms delay lets the drag finish before the layout is pulled back down to
                // the tab page.
                binding.dragLayout.postDelayed(() -> binding.dragLayout.dragDownPage(), 500);
            }
        });
        //离线数据任务
        OfflineTaskEngine.register();


    }

    //是否向下滑动
    private boolean isDownMove;

    @Override
    public void initEvent() {
        // distanceY is the previous touch Y minus the current one, so a negative value means the
        // finger moved down. The result is true only when the vertical distance is larger, and
        // dispatchTouchEvent passes it to the drag layout.
        gestureDetectorCompat = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (distanceY < 0) {
                    //向下
                    isDownMove = true;
                } else {
                    //向上
                    isDownMove = false;
                }
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    return true;
                }
                return false;
            }
        });
        HomeViewModel.onScroll.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer aDouble) {
                // The React list's scroll offset drives the drag layout; it may only take over the
                // gesture when the offset is 0, that is, when the list is at its top.
                binding.dragLayout.setFlatListY(aDouble);
                binding.dragLayout.setFlatListY4FligingY(aDouble);
                binding.dragLayout.setIsHandle(aDouble == 0);
            }
        });
        HomeViewModel.dragScanStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.dragLayout.setScanDragStatus(integer);
            }
        });
        // Updates from React name their tab: that tab's stored state is updated, and applied only
        // if that tab is visible. Native updates apply to the current tab, and the list-page flag
        // can only be true on tab 0.
        HomeViewModel.showHomeBar.observe(this, new Observer<HomeBarStatus>() {
            @Override
            public void onChanged(HomeBarStatus barStatus) {
                if (barStatus == null) {
                    return;
                }
                boolean isShow = barStatus.isShow;
                String curTabName = barStatus.curTabName;
                if (!barStatus.isFromNative) {
                    if ("pickup".equals(curTabName)) {
                        homeBarStatus.put(0, isShow);
                        if (mCurrentFragmentIndex == 0) {
                            viewModel.nodata.set(isShow);
                            viewModel.isHomeListPage.postValue(isShow);
                        }
                    } else if ("delivery".equals(curTabName)) {
                        homeBarStatus.put(1, isShow);
                        if (mCurrentFragmentIndex == 1) {
                            viewModel.nodata.set(isShow);
                            viewModel.isHomeListPage.postValue(isShow);
                        }
                    }
                } else {
                    homeBarStatus.put(mCurrentFragmentIndex, isShow);
                    viewModel.nodata.set(isShow);
                    if (mCurrentFragmentIndex > 0) {
                        viewModel.isHomeListPage.postValue(false);
                    } else {
                        viewModel.isHomeListPage.postValue(isShow);
                    }

                }

            }
        });

        // Registered with observeForever, so it is not tied to this lifecycle; onDestroy removes
        // it, otherwise the static LiveData would keep holding this activity.
        observerBusyDlg = new Observer<BusyDlgBean>() {
            @Override
            public void onChanged(BusyDlgBean bean) {
                if (bean != null) {
                    BusyStatusManager.getInstance().showBusyStatusDlg(bean);
                }
            }
        };
        HomeViewModel.showBusyDlg.observeForever(observerBusyDlg);

        viewModel.isHomeListPage.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) return;
                // The drag layout follows the list-page flag; the face verify manager may still be
                // null if this fires before delayInit's idle run.
                binding.dragLayout.setIsShow(aBoolean);
                if (faceVerifyManager != null) faceVerifyManager.onHomeListPageChanged();
            }
        });

    }


    private Observer<BusyDlgBean> observerBusyDlg;
    private FaceVerifyManager faceVerifyManager;
    private FaceGatherManager faceGatherManager;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch resets the layout to handle without intercepting and passes the gesture
        // result; only on the panel page does the drag layout process the raw event itself, and
        // normal dispatch always follows.
        binding.dragLayout.setIsHandle(true);
        binding.dragLayout.needIntercept(false);
        binding.dragLayout.setonTouchEvent(gestureDetectorCompat.onTouchEvent(ev));
        if (binding.dragLayout.getCurrentPosition() == 1) {
            binding.dragLayout.processTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * fragment tag
     */
    private static String[] fragmentTag = {"pickup_page", "delivery_page",
            "work_panel_page", "mine_page"};

    /**
     * ops配置变化时需要通知的页面
     */
    private static String[] opsfragmentTag = {"work_panel_page", "mine_page"};


    /**
     * 初始化fragment
     */
    @SuppressLint("CommitTransaction")
    private void initFragment() {
        // Pickup and delivery fragments are created up front, the panel fragment goes into the top
        // area, and only pickup is added to the tab container with its tag, matching
        // mCurrentFragmentTag.
        if (mPickUpFragment == null) {
            mPickUpFragment = PickUpReactFragment.newInstance(HomeActivity.this);
        }
        if (mDeliveryFragment == null) {
            mDeliveryFragment = DeliveryReactFragment.newInstance(HomeActivity.this);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_page_top, new PanelDateFragment()).commit();
        String tag = getFragmentTag(0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.page_container, getFragementInstant(tag), tag);
        transaction.commitAllowingStateLoss();
        mCurrentFragmentTag = tag;

    }

    /**
     * 根据下标得到其标记
     *
     * @param fragmentIndex fragemnet下标
     * @return 对应tag
     */
    private String getFragmentTag(int fragmentIndex) {
        // An index past the end falls back to the delivery tag: index 4 gives "delivery_page".
        if (fragmentTag != null && fragmentIndex < fragmentTag.length) {
            return fragmentTag[fragmentIndex];
        }
        return "delivery_page";
    }

    /**
     * 创建fragment
     *
     * @param tagId tg Id
     * @return 相应的fragment
     */
    private Fragment getFragementInstant(String tagId) {
        // Pickup, delivery and mine are cached in fields. The workbench is new on each call, but
        // switchFragment only calls this when findFragmentByTag misses, so an already added
        // workbench is reused. Unknown tags get the delivery fragment.
        Fragment fragment;
        switch (tagId) {
            case "pickup_page":
                if (mPickUpFragment == null) {
                    mPickUpFragment = PickUpReactFragment.newInstance(HomeActivity.this);
                }
                fragment = mPickUpFragment;
                break;
            case "delivery_page":
                if (mDeliveryFragment == null) {
                    mDeliveryFragment = DeliveryReactFragment.newInstance(HomeActivity.this);
                }
                fragment = mDeliveryFragment;
                break;
            case "mine_page":
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                }
                fragment = mMineFragment;
                break;
            case "work_panel_page":
                fragment = new WorkbenchFragment();
                break;
            default:
                if (mDeliveryFragment == null) {
                    mDeliveryFragment = DeliveryReactFragment.newInstance(HomeActivity.this);
                }
                fragment = mDeliveryFragment;
        }
        return fragment;
    }

    /**
     * Maps tab index to bar visibility; seeded for indices 0 to 3 in initView and updated by the
     * showHomeBar observer.
     */
    private ArrayMap<Integer, Boolean> homeBarStatus = new ArrayMap<>();

    /**
     * 根据下表切换fragment
     *
     * @param index index
     */
    private void switchFragment(int index, Bundle bundle, boolean showDialog, boolean isFromNative) {
        // The drag layout is only marked as switched when the index really changes, but the index
        // is always written to both the layout and DialogLiveDataStore.
        if (mCurrentFragmentIndex != index) {
            binding.dragLayout.setIsSwitchFragmented(true);
        }
        binding.dragLayout.setmCurrentFragmentIndex(index);
        setCurrentFragmentIndex(index);
        // Native switches re-post the bar state stored for the target tab, so the bar comes back
        // as that tab last left it.
        if (isFromNative && homeBarStatus != null && homeBarStatus.containsKey(index)) {
            HomeViewModel.showHomeBar.postValue(new HomeBarStatus(homeBarStatus.get(index), true, ""));

        }
        // Only tab 0 counts as the list page here: index 0 posts true and any other index posts
        // false.
        viewModel.isHomeListPage.postValue(mCurrentFragmentIndex < 1);
        String tag = getFragmentTag(index);
        Fragment mCurrentFragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
        // Selecting the visible tab only forwards a non-empty bundle as navigation to the React
        // fragment; no transaction is made.
        if (tag.equals(mCurrentFragmentTag)) {
            if (mCurrentFragment != null && mCurrentFragment instanceof BaseReactFragment && !bundle.isEmpty()) {
                ((BaseReactFragment) mCurrentFragment).naviationByMsg(bundle);
            }
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                fragment = getFragementInstant(tag);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // The old fragment is hidden rather than removed, so tabs keep their state; the target
            // is shown if already added, otherwise added with its tag so later tag lookups find
            // it.
            transaction.hide(mCurrentFragment);
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.page_container, fragment, tag);
            }
            mCurrentFragmentTag = tag;
            mCurrentFragment = fragment;
            if (mCurrentFragment != null && mCurrentFragment instanceof BaseReactFragment && !bundle.isEmpty()) {
                ((BaseReactFragment) mCurrentFragment).naviationByMsg(bundle);
            }
            // commitAllowingStateLoss keeps the switch from throwing when it happens after the
            // state is saved.
            transaction.commitAllowingStateLoss();
            // Pending pushes pop only on a real tab change requested with showDialog.
            if (showDialog) {
                viewModel.popDialogPush(mCurrentFragmentTag);
            }
        }
        StatusBarUtils.setBarColor(this, 0);
        // The mine tab, index 3, gets the other status bar icon color; every other tab uses the
        // dark setting.
        StatusBarUtils.setStatusBarIconColor(this, index != 3);

        mobilePhoneVM.setCurrentFragmentTag(mCurrentFragmentTag);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed on the panel and mine tabs, and super is never called, so Back never
        // finishes this activity here; on tabs 0 and 1 it goes to the React fragment, which the
        // cast assumes.
        if (!(mCurrentFragmentTag.equals(getFragmentTag(0)) || mCurrentFragmentTag.equals(getFragmentTag(1)))) {
            return;
        }
        Fragment mCurrentFragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
        if (mCurrentFragment != null) {
            ((BaseReactFragment) mCurrentFragment).onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {

    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {

    }

    @Override
    protected void onDestroy() {
        // Teardown undoes the setup: unlock listener, marquee listener, exit alarm, scanner
        // registration, login data, alarm processes, helper singletons, face managers and the
        // forever observer, then the app exits.
        super.onDestroy();
        stopScreenListener();
        stopMarqueeView();
        stopAlarmForLogoutInFourClock();
        // Same device condition as the registration in delayInit, so unregistering is only tried
        // where registration happened.
        if (!DeviceUtil.isHUAWEIAndroid10() && !DeviceUtils.isSupportRedScan()) {
            quickScanRegisterUnRegister();
        }
        LoginHandle.getInstance().clearData();
        PickupEventUtils.sendLogoutEvent();
        DeliveryEventUtils.sendLogoutEvent();
        AlarmProcessManager.cancelAlarmProcess();
        FYAssistant.destroy();
        SyncManager.getInstance().destory();
        BannerPushManager.getInstance().destory();
        MPReactNativeInstanceManager.getInstance().clear();
        if (faceVerifyManager != null) faceVerifyManager.destroy();
        if (faceGatherManager != null) faceGatherManager.destroy();
        if (HomeViewModel.showBusyDlg != null && observerBusyDlg != null) {
            HomeViewModel.showBusyDlg.removeObserver(observerBusyDlg);
        }
        ActivityLifeManager.getInstance().exitApp(this);
    }

    private void stopMarqueeView() {
        if (binding.marqueeView != null) {
            binding.marqueeView.removeMarqueeItemEmptyListener();
        }
    }

    private void quickScanRegisterUnRegister() {
        try {
            // An IllegalArgumentException from unregistering is logged rather than allowed to
            // break the rest of onDestroy.
            QuickScanRegister.getInstance(this).unRegister();
        } catch (IllegalArgumentException e) {
            DigitalplatformLogUtils.d("东大扫描注销失败，打印异常如下");
            DigitalplatformLogUtils.e(e);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets a transparent status bar and registers the location permission receiver right after
        // the base class setup.
        super.onCreate(savedInstanceState);
        RNLogUtils.setBundleMonitor(3);
        StatusBarUtils.setTransparent(this);
        LocationPermissionUtils.registerReceiver(this);
    }


    private void tipsSetWorkPhone() {
        if (tipsDialogTips == null) {
            tipsDialogTips = new TipsDialog.Builder(this)
                    .setLeftDescripter(getString(R.string.sfsp_btn_cancel))
                    .setRightDescripter(getString(R.string.go_to_collect_mobile_phone))
                    .setMessage(getString(R.string.tips_set_work_phone_number))
                    .create();
        }
        tipsDialogTips.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (tipsDialogTips.isShowing()) {
                    tipsDialogTips.dismiss();
                }
                viewModel.bindingPhoneTips = true;
            }

            @Override
            public void rightClick() {
                if (tipsDialogTips.isShowing()) {
                    tipsDialogTips.dismiss();
                }
                gotoRNWorkPhoneSetPage();
            }
        });
        if (!tipsDialogTips.isShowing()) {
            tipsDialogTips.show();
        }
    }

    private void tipsLowMemory() {
        if (tipsDialogMemoryTips == null) {
            // Has only a right button; leftClick and rightClick both just dismiss it.
            tipsDialogMemoryTips = new TipsDialog.Builder(this)
                    .setRightDescripter(getString(R.string.thank_ym))
                    .setMessage(getString(R.string.low_memory_tips))
                    .create();
        }
        tipsDialogMemoryTips.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (tipsDialogMemoryTips.isShowing()) {
                    tipsDialogMemoryTips.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (tipsDialogMemoryTips.isShowing()) {
                    tipsDialogMemoryTips.dismiss();
                }
            }
        });
        if (!tipsDialogMemoryTips.isShowing()) {
            tipsDialogMemoryTips.show();
        }
    }

    private void tipsUpdate(boolean forceUpdate, boolean visible) {
        // A hide request marks the update as done and hides the dialog if it is on screen, without
        // building it.
        if (!visible) {
            viewModel.appUpdateDone = true;
            if (tipsDialogUpdate != null && tipsDialogUpdate.isShowing()) {
                tipsDialogUpdate.hide();
            }
            return;
        }

        if (tipsDialogUpdate == null) {
            // A forced prompt gets an empty left button text and the forced message; these are
            // fixed when the dialog is first built.
            tipsDialogUpdate = new TipsDialog.Builder(this)
                    .setLeftDescripter(forceUpdate ? "" : getString(R.string.sfsp_btn_cancel))
                    .setRightDescripter(getString(R.string.goto_update_assistant))
                    .setMessage(getString(forceUpdate ? R.string.force_update_tips : R.string.normal_update_tips))
                    .create();
        }
        // Returns while the dialog is showing, so a repeated request neither replaces its listener
        // nor shows it twice.
        if (tipsDialogUpdate.isShowing()) return;
        tipsDialogUpdate.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (tipsDialogUpdate.isShowing()) {
                    tipsDialogUpdate.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (tipsDialogUpdate.isShowing()) {
                    tipsDialogUpdate.dismiss();
                }
                // Going to the update marks it as done before the update flow is launched.
                viewModel.appUpdateDone = true;
                updateAssistant();
            }
        });
        if (!tipsDialogUpdate.isShowing()) {
            tipsDialogUpdate.show();
        }
    }

    private void updateAssistant() {
        LaunchSettingActivity.updateAssistant(HomeActivity.this);
    }

    private void gotoRNWorkPhoneSetPage() {
        viewModel.bindingPhoneTips = true;
        DigitalplatformLogUtils.d("gotoRNWorkPhoneSetPage");
        Bundle bundle = new Bundle();
        bundle.putString("routeName", "VirtualNumberCollect");
        SfMicroAppStarter.buildPD(this)
                .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                .setBundle(bundle)
                .startApp();
    }

    // dialogPrompt start
    @Override
    public void showProgress(String title) {
        // Does nothing once finishing; otherwise any earlier prompt is dismissed first so only one
        // progress dialog exists.
        if (!isFinishing()) {
            dismissProgress();
            dialogPrompt = new CommDialogPrompt(this);
            dialogPrompt.showProgress(title);
        }
    }

    @Override
    public void dismissProgress() {
        // Clears the reference only when a progress dialog was actually showing.
        if (dialogPrompt != null && dialogPrompt.isProgressShow()) {
            dialogPrompt.dismissProgress();
            dialogPrompt = null;
        }
    }
    // dialogPrompt end

    public void preloadIdssplugin() {
        // Returns early when the "idssplugin" plugin is not installed.
        if (!RePlugin.isPluginInstalled("idssplugin")) {
            return;
        }

        try {
            // The provider URI is converted by RePlugin into the URI the host must call for that
            // plugin, and an async delete with token 0 and an empty selection is issued on it;
            // failures are only logged.
            Uri uri = Uri.parse("content://com.sfsgs.idss.provider.AuthProvider/person");
            Uri uriPlugin = PluginProviderClient.toCalledUri(AppContext.getAppContext(),
                    "idssplugin", uri, Integer.MIN_VALUE);
            QueryHandler mAsyncQueryHandler = new QueryHandler(getContentResolver());
            mAsyncQueryHandler.startDelete(0, null, uriPlugin, "", null);
        } catch (Exception e) {
            DigitalplatformLogUtils.e(e, "preloadIdssplugin occur exception");
        }
    }

    /**
     * Overrides none of the completion callbacks, so the result of the async delete is not read.
     */
    private class QueryHandler extends AsyncQueryHandler {
        public QueryHandler(ContentResolver cr) {
            super(cr);
        }
    }

    /**
     * 监听用户唤醒手机解锁屏幕
     */
    @Override
    public void onUserPresent() {
        // Only a logged-in user triggers the restart check for the alarm processes after
        // unlocking.
        if (UserInfoManager.getInstance().isLogin()) {
            AlarmProcessManager.checkAndRestartAlarmProcess();
        }
    }

    /**
     * 屏幕监听所用的方法
     */
    public void startScreenListener() {
        UserPresentReceiver.getInstance().addListener(this);
    }

    private void stopScreenListener() {
        UserPresentReceiver.getInstance().removeListener(this);
    }

    /**
     * 定时关闭APP
     */
    public void startAlarmForLogoutInFourClock() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // The intent targets AlarmReceiver with a fixed action, and the PendingIntent uses request
        // code 0 on the app context; stopAlarmForLogoutInFourClock rebuilds the same intent so
        // cancel matches it.
        Intent intent = new Intent(HomeActivity.this, AlarmReceiver.class);
        intent.setAction("AlarmReceiver.timetask.exitapp");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 每 11 分钟震铃一次
        long triggerAtTime = SystemClock.elapsedRealtime();
        // The alarm first fires now and then every 11 * 60 * 1000 = 660000 ms of elapsed realtime,
        // waking the device; repeating alarms are inexact from API 19 on.
        long inteval = 11 * 60 * 1000;
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, inteval, pendingIntent);
    }

    public void stopAlarmForLogoutInFourClock() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(HomeActivity.this, AlarmReceiver.class);
        intent.setAction("AlarmReceiver.timetask.exitapp");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * 检查更新信息，是否需要强制更新
     */
    private void checkAppUpdateInfo() {
        viewModel.checkNewVersion();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the overlay request, the current permission is saved as the call-tips
        // setting, and a toast warns when it is still missing.
        if (requestCode == REQUEST_CODE_FLOATVIEW) {
            boolean canDraw = FloatWindowPermission.getInstance().checkPermission(this);
            SettingManager.setCallTipsVisible(canDraw);
            if (!canDraw) {
                ToastUtil.showLong(getString(R.string.call_tips_auth_fail2));
            }
        }
        // Every result, whatever its request code, is also passed to each non-null fragment the
        // manager holds.
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int k = 0; k < fragmentManager.getFragments().size(); k++) {
            Fragment fragment = fragmentManager.getFragments().get(k);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 100 opens the React debug settings dialog in debug builds only.
        if (keyCode == 100 && AppInfoUtil.isDebug()) {
            if (rnDebugDialog == null) {
                rnDebugDialog = new RNDebugSettingDialog.Builder(this).create();
            }
            if (!rnDebugDialog.isShowing()) rnDebugDialog.show();
        }
        // Only the pickup tab forwards key events to its React fragment; if the fragment does not
        // consume the event, the default handling runs.
        if (mCurrentFragmentTag.equals(getFragmentTag(0))) {
            Fragment mCurrentFragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
            if (mCurrentFragment != null) {
                return ((BaseReactFragment) mCurrentFragment).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same forwarding rule as onKeyDown: pickup tab only, falling back to the default
        // handling.
        if (mCurrentFragmentTag.equals(getFragmentTag(0))) {
            Fragment mCurrentFragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
            if (mCurrentFragment != null) {
                return ((BaseReactFragment) mCurrentFragment).onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Long presses follow the same pickup-only forwarding.
        if (mCurrentFragmentTag.equals(getFragmentTag(0))) {
            Fragment mCurrentFragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
            if (mCurrentFragment != null) {
                return ((BaseReactFragment) mCurrentFragment).onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    public boolean isDragingRN() {
        // Lets other code check whether the drag layout is currently dragging.
        return binding.dragLayout.isDraging();
    }

    /**
     * Set from eventOccur's "page" value and sent with announcement click tracking.
     */
    private String currentPageName = "delivery_page";

    /**
     * Tab index 0 to 3 in the fragmentTag order; start at 0 to match initFragment.
     */
    private int mCurrentFragmentIndex = 0;

    interface PAGE_INDEX {
        int PAGE_MINE = 2;
    }

    public int getCurrentFragmentIndex() {
        return mCurrentFragmentIndex;
    }

    public void setCurrentFragmentIndex(int currentFragmentIndex) {
        // Also publishes the index to DialogLiveDataStore so other parts of the app can read the
        // visible tab.
        mCurrentFragmentIndex = currentFragmentIndex;
        DialogLiveDataStore.setFragmentIndex(mCurrentFragmentIndex);
    }


    private InstallUtil mInstall = new InstallUtil(this);

    private RatingDialog ratingDialog;

    private void checkLocationPermission() {
        // Both coarse and fine location must be granted; if either is missing, a dialog that
        // cannot be cancelled sends the user to the permission screen.
        int c = PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), getPackageName());
        int f = PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), getPackageName());
        if (c != PackageManager.PERMISSION_GRANTED || f != PackageManager.PERMISSION_GRANTED) {
            TakeTaskLogUtils.d("alex 检测示例快递员的定位权限没有打开");
            // Built once with only a positive button and then reused, so onResume shows the same
            // dialog again until both permissions are granted.
            if (locationAppDialog == null) {
                locationAppDialog = new CustomDialogNew.Builder(this)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMessage("請授權示例快遞員使用定位服務，用於提高精準定位和相關服務")
                        .setPositiveButton("設置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                PermissionRequest.toPermissionActivity(HomeActivity.this);
                            }
                        })
                        .create();
            }
            if (!locationAppDialog.isShowing()) {
                locationAppDialog.show();
            }
        }
    }

}
