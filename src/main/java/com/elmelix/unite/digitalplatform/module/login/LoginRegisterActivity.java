/*
 * Runs the whole login and registration flow in one activity by swapping fragments in a single
 * container. Screens ask for a page by posting a bundle through LoginPageController. eventOccur
 * maps the page name to a fragment in mFragmentsList, and switchFragment hides the current
 * fragment and shows or adds the target, passing the rest of the bundle as its arguments. Start-up
 * work also runs here: initParam registers the start-up tasks and runs the pre-login ones, clears
 * notifications and records the local time, and initData builds the fragment list, shows the login
 * page and loads the React Native bundles.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.sf.NetLogUtils;
import com.sf.utils.log.Log;
import com.elmelix.base.AppContext;
import com.elmelix.next.lib.net.monitor.NetworkStatusEmitter;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskExecuteManager;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comuser.business.WorkScheduleManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityLoginRegisterBinding;
import com.elmelix.unite.digitalplatform.message.MessageRegisterTask;
import com.elmelix.unite.digitalplatform.module.login.face.FaceLoginFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.BindPhoneFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.ChangePwdFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.CodeVerifyFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.IdCardVerifyFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.LoginAccountConfirmedFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.LoginFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.SetPwdFragment;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginRegisterForgetPwdVM;
import com.elmelix.unite.digitalplatform.module.message.biz.MsgCenterBiz;
import com.elmelix.unite.digitalplatform.module.mine.activity.ForgetPwdActivity;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.notification.NotificationChannelManager;
import com.elmelix.unite.digitalplatform.repo.Login.AppConfigInitTask;
import com.elmelix.unite.digitalplatform.repo.Login.BackgroundDetectorTask;
import com.elmelix.unite.digitalplatform.repo.Login.CopyAddressTask;
import com.elmelix.unite.digitalplatform.repo.Login.DataBaseInitTask;
import com.elmelix.unite.digitalplatform.repo.Login.LoginBroadcastTask;
import com.elmelix.unite.digitalplatform.repo.Login.RelatedDataInitTask;
import com.elmelix.unite.digitalplatform.repo.base.BaseInit;
import com.elmelix.unite.digitalplatform.repo.base.UserModuleInit;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.rim.utils.ScriptLoadUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.monitor.PdVersionChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 登录注册首页
 */
public class LoginRegisterActivity extends BaseActivity<ActivityLoginRegisterBinding> {


    /**
     * The fragment now on screen. switchFragment compares against it to skip switching to the same
     * page, and onBackPressed uses it to decide whether back may leave.
     */
    private Fragment mCurrentFragment;
    /**
     * Built in initFragment. The order only matters through indexOf, so eventOccur finds pages by
     * instance, not by a fixed index.
     */
    private List<Fragment> mFragmentsList;

    private static final String TAG = LoginRegisterActivity.class.getSimpleName();

    /**
     * Intent extra key. When it is true, initParam records a logout tracking event.
     */
    public final static String LOGIN_FROM_LOGOUT = "loginFromLogout";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LoginRegisterForgetPwdVM viewModel;

    /**
     * Each page is created once per activity and reused, so returning to a page shows the same
     * instance with whatever state it kept.
     */
    private Fragment loginFragment = new LoginFragment();
    private Fragment idCardVerifyFragment = new IdCardVerifyFragment();
    private Fragment codeVerifyFragment = new CodeVerifyFragment();
    private Fragment bindPhoneFragment = new BindPhoneFragment();
    private Fragment setPwdFragment = new SetPwdFragment();
    private Fragment loginAccountConfirmedFragment = new LoginAccountConfirmedFragment();
    private Fragment changePwdFragment = new ChangePwdFragment();
    private Fragment faceLoginFragment = new FaceLoginFragment();

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_register;
    }

    /**
     * Keeps the view model's network fields in step with connectivity. netStatus is only written
     * when the network is lost, so after recovery it still holds the last failure text.
     */
    private NetworkStatusEmitter.NetworkStatusListener listener = new NetworkStatusEmitter.NetworkStatusListener() {

        @Override
        public void networkInfo(boolean isAvailable, String networkInfo) {
            NetLogUtils.d("[网络信号][是否有信号(isAvailable) = %b, 网络信号(networkInfo) = %s]", isAvailable, networkInfo);
            viewModel.netEnable.set(isAvailable);
            if (!isAvailable) {
                viewModel.netStatus.set(networkInfo);
            }
        }
    };

    @Override
    public void eventOccur(Bundle bundle) {
        // The function type is read for every page, but it is stored in LoginManager only for the
        // ID-card and bind-phone pages, and only when non-empty, so an earlier value survives
        // otherwise.
        String pageName = bundle.getString("page");
        String functionType = bundle.getString("keyBundleFunctionType");//判断跳转哪个流程
        Log.debug_d(TAG, "pageName: " + pageName);
        // Bundles without a page, such as the actionBack event from LoginPageController.finish,
        // are ignored here.
        if (pageName == null) return;
        switch (pageName) {
            case "pageLogin":
                switchFragment(mFragmentsList.indexOf(loginFragment), bundle);
                break;
            case "pageVId":
                if (!TextUtils.isEmpty(functionType)) {
                    LoginManager.setFunctionType(functionType);
                }
                switchFragment(mFragmentsList.indexOf(idCardVerifyFragment), bundle);
                break;
            case "pageVCode":
                switchFragment(mFragmentsList.indexOf(codeVerifyFragment), bundle);
                break;
            case "pageBindPhone":
                if (!TextUtils.isEmpty(functionType)) {
                    LoginManager.setFunctionType(functionType);
                }
                switchFragment(mFragmentsList.indexOf(bindPhoneFragment), bundle);
                break;
            case "pageSetPWD"://忘记新旧密码
                // After the SMS code check (VerificationCodeVM) the new password is set on the
                // set-password page; the forgot-password entry opens the H5 page.
                if (bundle.containsKey("bundleVCode")) {
                    switchFragment(mFragmentsList.indexOf(setPwdFragment), bundle);
                    break;
                }
                // Opens as a separate activity with the forgot-password string as its title, and
                // the current fragment stays unchanged underneath.
                Intent  intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("title", getString(R.string.login_forget_pwd));
                startActivity(intent);
                break;
            case "pageLoginAccountConfirmed":
                switchFragment(mFragmentsList.indexOf(loginAccountConfirmedFragment), bundle);
                break;
            case "pageVFaceLogin":
                switchFragment(mFragmentsList.indexOf(faceLoginFragment), bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Does not call super, so the fragment manager saves no state, and a recreated activity builds
     * its fragments again in initData.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Likewise restores nothing, so restoring depends only on initData running again.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void initParam() {
        RNLogUtils.setBundleMonitor(2);

        DigitalplatformLogUtils.d("%s,%s,%s", Build.BRAND, Build.MODEL, Build.VERSION.RELEASE);
        // Both task lists are registered here. The before-login list runs later in this method,
        // while the after-login list is only handed to the manager.
        TaskExecuteManager.getInstance().registerTaskList(getApplicationInitTaskBeforeLogin(), getApplicationInitTaskAfterLogin());
        Intent intent = getIntent();
        if (intent != null) { //如果是退出登录的时候跳到本页面,则上报埋点事件
            // Defaults to false, so a normal launch without the extra records no event.
            if (intent.getBooleanExtra(LOGIN_FROM_LOGOUT, false)) {
                SfGatherHelper.getInstance().trackEvent(AppContext.getAppContext(), "退出登录", LoginRegisterActivity.class);
            }
        }
        AppMonitor.init();
        //清空所有通知栏消息
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted each time the login screen starts.
        notificationManager.cancelAll();
        // Notification channels exist only from API 26, so older devices skip channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //如果sdk >= 26
            NotificationChannelManager.createFengyuanNotificationChannel(notificationManager);
        }

        TaskExecuteManager.getInstance().executeTaskBeforeLogin();

        /**
         * 更新本地时间
         */
        long currentTime = System.currentTimeMillis();
        long recordTime = NetworkTime.getRecordTime();
        // The stored time only moves forward. For example, with 1000 stored and the device clock
        // at 900, 1000 is kept; at 1200, 1200 is recorded.
        if (currentTime > recordTime) {
            NetworkTime.recordTime(String.valueOf(currentTime));
        }
        /**
         * 清除未读数据
         */
        MsgCenterBiz.clearMessageObservable();
    }

    @Override
    public void initData() {
        // Overwrites the value held under key_h5Token each time the login screen starts.
        LiveDataBus.get("key_h5Token", String.class).postValue("");
        // Removed again in onDestroy, so the emitter does not keep calling this activity after it
        // is gone.
        NetworkStatusEmitter.getInstance().addNetworkStatusListener(listener);
        // Must run before any page event, because eventOccur looks up fragments in the list built
        // here.
        initFragment();
        viewModel.versionInfo.set("版本" + AppUtils.getVersionName(this));
        loadRnPackage();
    }

    private void loadRnPackage() {
        PdVersionChecker.reloadPdIfEmpty();
        //加载bundle到内存
        ReactInstanceManager reactInstanceManager = ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        // An existing context is reused only if creation has started and has finished. Otherwise a
        // new one is created in the background, and the bundles load once it is ready.
        if (reactInstanceManager.hasStartedCreatingInitialContext() && reactInstanceManager.getCurrentReactContext() != null) {
            //已存在RN Context，直接加载bundle
            loadBundle();
        } else {
            //这里不存在RN Context，先创建容器
            reactInstanceManager.createReactContextInBackground();//创建RN上下文，这个调用是异步的
            // The manager is cached under "pd" only on this branch, where a new context is being
            // created.
            MPReactNativeInstanceManager.getInstance().put("pd", reactInstanceManager);//缓存实例
            //设置Instance创建监听，在RN Context加载完毕后加载js bundle
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext reactContext) {
                    loadBundle();
                    //移除监听
                    reactInstanceManager.removeReactInstanceEventListener(this);
                }
            });
        }
    }

    private void loadBundle() {
        // Called from both branches of loadRnPackage, so both modules load whether the context
        // already existed or was just created.
        ScriptLoadUtil.loadMainModule(AppContext.getAppContext(), "NextDelivery", "nextdelivery.android.bundle");
        // 自提模块
        ScriptLoadUtil.loadMainModule(AppContext.getAppContext(), "NextPickup", "nextpickup.android.bundle");

    }

    /**
     * Every fragment eventOccur can switch to must be added here, because indexOf returns -1 for a
     * missing one and get(-1) then throws.
     */
    private void initFragment() {
        mFragmentsList = new ArrayList<>();
        mFragmentsList.add(loginFragment);
        mFragmentsList.add(idCardVerifyFragment);
        mFragmentsList.add(codeVerifyFragment);
        mFragmentsList.add(bindPhoneFragment);
        mFragmentsList.add(setPwdFragment);
        mFragmentsList.add(changePwdFragment);
        mFragmentsList.add(loginAccountConfirmedFragment);
        mFragmentsList.add(faceLoginFragment);
        showLoginPage();
    }

    /**
     * 跳转到登录页
     */
    private void showLoginPage() {
        // The first page is added directly instead of going through switchFragment, so
        // mCurrentFragment is set here. commitAllowingStateLoss lets the commit proceed even after
        // state has been saved.
        mCurrentFragment = loginFragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.ll_container, mCurrentFragment);
        ft.commitAllowingStateLoss();
    }


    /**
     * 页面切换
     *
     * @param position：页面下标
     * @param bundle
     */
    private void switchFragment(int position, Bundle bundle) {
        // The page key is removed first so the fragment does not receive it. A bundle that held
        // only the page is then empty, and the target keeps its previous arguments.
        bundle.remove("page");//将事件ID清理掉
        Fragment to = mFragmentsList.get(position);
        if (to == null) {
            return;
        }
        // A request for the page already showing does nothing, and its extras are not delivered.
        if (to != mCurrentFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //隐藏当前的fragment，add下一个到Activity中
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            if (!bundle.isEmpty()) {
                // Replaces any arguments the fragment received on an earlier visit.
                to.setArguments(bundle);
            }
            // A fragment added on an earlier visit is only hidden, so it is shown again instead of
            // being added a second time.
            if (to.isAdded()) {
                transaction.show(to);
            } else {
                transaction.add(R.id.ll_container, to);
            }
            mCurrentFragment = to;

            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onBackPressed() {
        //获取当前显示的Fragment
        //判断是否摧毁Activity
        if (loginFragment.equals(mCurrentFragment)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkStatusEmitter.getInstance().removeNetworkStatusListener(listener);
        finish();
    }

    /**
     * 在登录之前需要执行的App初始化任务
     */
    private List<CustomizeTask> getApplicationInitTaskBeforeLogin() {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before being
        // handed to the task manager.
        List<CustomizeTask> mList = Arrays.asList(
                new BaseInit(),
                new MessageRegisterTask(),
                new UserModuleInit(),
                new WorkScheduleManager.WorkScheduleResetTask()
        );
        return new ArrayList<>(mList);
    }

    /**
     * 在登录之后需要执行的App初始化任务
     */
    private List<CustomizeTask> getApplicationInitTaskAfterLogin() {
        // Copied the same way. These tasks are registered in initParam but not run there.
        List<CustomizeTask> mList = Arrays.asList(
                new AppConfigInitTask(),
                new CopyAddressTask(),
                new RelatedDataInitTask(),
                new DataBaseInitTask(),
                new WorkScheduleManager.WorkScheduleInitTask(),
                new BackgroundDetectorTask(),
                new LoginBroadcastTask()
        );
        return new ArrayList<>(mList);
    }
}
