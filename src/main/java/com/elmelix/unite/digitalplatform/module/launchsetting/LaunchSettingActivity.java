/*
 * Runs a sequence of startup pages chosen by bit flags in the intent's "pageKey" extra, showing
 * one fragment at a time in page_container. The fragment list is built once from initView. Pages
 * call this activity's eventOccur to finish, and that moves to the next page or, after the last
 * one, opens the home screen. An OK result for request code 100 advances the same way. The back
 * key is swallowed, so pages can only be left by moving forward.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityLaunchSettingBinding;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.AnnouncementFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.AppUpdateTipFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.BindUserFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.PrinterSettingFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.WelcomeFragment;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.LinkedList;

/**
 * 启动设置:绑定工号、打印机设置、通告和更新提示
 */
public class LaunchSettingActivity extends BaseActivity<ActivityLaunchSettingBinding> {
    private static final String TAG = LaunchSettingActivity.class.getSimpleName();

    /**
     * Pages in display order. The list is filled only in initFragment and is never empty
     * afterwards.
     */
    private LinkedList<Fragment> mFragmentList;

    private Fragment mCurrentFragment;

    /**
     * Index of the page being shown. It starts at 0 and only increases.
     */
    private int currentIndex = 0;

    /**
     * Bit mask taken from the intent. A missing extra gives 0, which leads to the welcome page
     * only.
     */
    private int pageOrder = 0;

    public static final String pageKey = "pageKey";
    public static final String pageContent = "pageContent";

    /**
     * Request code whose RESULT_OK result moves the flow to the next page.
     */
    public static final int PRINTER_SETTING_SUCCEED_CODE = 100;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LaunchSettingModel viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_launch_setting;
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {
        Intent mIntent = getIntent();
        pageOrder = mIntent.getIntExtra(pageKey, 0);
    }

    @Override
    public void initView() {
        initFragment();
    }

    @Override
    public void initData() {

    }


    // pageOrder 按位标记要显示的页面: 0x40 绑定工号, 0x10 打印机设置, 0x20 通告, 0x80 更新提示
    private void initFragment() {
        mFragmentList = new LinkedList<>();
        // The bind-user flag excludes every other page. For example, pageOrder 0x70 shows only
        // BindUserFragment.
        if ((pageOrder & 0x40)!=0){
            mFragmentList.add(new BindUserFragment());
        }else {
            // Without it, pages follow a fixed order of printer, announcement, update tip. For
            // example, 0xB0 yields those three pages in that order.
            if ((pageOrder & 0x10) != 0) {
                mFragmentList.add(new PrinterSettingFragment());
            }
            if ((pageOrder & 0x20) != 0) {
                mFragmentList.add(new AnnouncementFragment());
            }
            if ((pageOrder & 0x80) != 0) {
                mFragmentList.add(new AppUpdateTipFragment());
            }
        }
        //如果所有备忘录等信息都已显示完毕，则默认显示欢迎页
        if (mFragmentList.size() == 0) {
            mFragmentList.add(new WelcomeFragment());
        }
        // currentIndex is still 0, so the first listed page is shown. Later pages are added over
        // it by switchFragment.
        mCurrentFragment = mFragmentList.get(currentIndex);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.page_container, mCurrentFragment);
        // If state was already saved, the commit is allowed to be lost instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    //页面切换
    private void doNextPage() {
        // With three pages, calls made at index 0 and 1 step forward, and a call at index 2 opens
        // the home screen. The activity is not finished here.
        if (currentIndex < mFragmentList.size() - 1) {
            currentIndex++;
            switchFragment(currentIndex, new Bundle());
        } else {
            HomeActivity.startHomeActivity(this);
        }
    }

    private void switchFragment(int position, Bundle bundle) {
        Fragment targetFragment = mFragmentList.get(position);
        if (targetFragment != null) {
            // Switching to the page that is already shown does nothing.
            if (targetFragment != mCurrentFragment) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Slide animations for entering and exiting pages, plus the reverse pair for
                // popping back.
                fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                if (mCurrentFragment != null) {
                    // The previous page is only hidden and stays added to the manager. Because the
                    // index only grows, each page is added once.
                    fragmentTransaction.hide(mCurrentFragment);
                }
                // Every page reached this way gets a fresh empty argument bundle.
                targetFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.page_container, targetFragment);
                mCurrentFragment = targetFragment;
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 接收打印机设置返回后切页
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DigitalplatformLogUtils.d("onActivityResult %d %d %s ",requestCode,resultCode,data);
        // Any other request code, or a cancelled result, leaves the current page in place.
        if ((requestCode == PRINTER_SETTING_SUCCEED_CODE) && (resultCode == Activity.RESULT_OK)) {
            eventOccur(new Bundle());
        }

    }


    //屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    /**
     * 启动
     */
    public static void updateAssistant(Activity activity) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, LaunchSettingActivity.class);
        // 128 is 0x80, so only the app update tip page is shown.
        mIntent.putExtra(pageKey, 128);
        activity.startActivity(mIntent);
    }

        @Override
        public void eventOccur (Bundle bundle){
            // Every event advances one page, whatever the bundle holds. The fragments pass an
            // empty bundle.
            doNextPage();
        }

    }
