/*
 * Shows a three-page task list: a tab bar and a ViewPager over TTaskListFragment instances whose
 * positions come from TabType ordinals. onCreate builds the top bar, the fragments, the adapter,
 * the tabs and the tab listener in that order, then reads the launch intent to choose a start
 * page. onResume applies that page and starts a one-second timer that refreshes every fragment,
 * and onStop cancels it. The adapter records fragment tags, which are saved so restored fragments
 * can be found again. Results from child screens move task ids between TaskStorage lists, and red
 * dots follow TaskStorage LiveData.
 */
package com.elmelix.thirdtaskplatform;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.elmelix.thirdtaskplatform.bean.PlatformPushBean;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.databinding.ActivityThirdTaskListBinding;
import com.elmelix.thirdtaskplatform.utils.SfServicePlatformLogUtils;
import com.elmelix.thirdtaskplatform.widget.tablayout.TaskTabLayout;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ThirdTaskActivity extends BaseActivity<ActivityThirdTaskListBinding> {

    //标签个数
    private static final int FRAGMENT_COUNT = 3;
    /**
     * This is the bundle key under which tagArray is saved in onSaveInstanceState and read back in
     * initFragments.
     */
    private static final String KEY_TASK_FRAGMENT_TAG = "third_task_activity";
    /**
     * onActivityResult acts only on results that carry this code together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 2000;
    /**
     * These resolve to 0, 1 and 2. They must match the title order in initTabLayout and the
     * fragment order in initFragments.
     */
    private static final int POSITION_DOINGTASK = TaskConstant.TabType.TAB_DOINGTASK.ordinal();
    private static final int POSITION_UNACCEPTASK = TaskConstant.TabType.TAB_UNACCEPTASK.ordinal();
    private static final int POSITION_COMPLETETASK = TaskConstant.TabType.TAB_COMPLETETASK.ordinal();


    //viewpager的适配器
    private TaskListPagerAdapter taskListPagerAdapter;

    //标志是否需要重新初始化fragment
    private boolean isNeedReinitFragments;
    //初始化fragment个数
    private int initFragmentCount;


    /**
     * This is indexed by page position and filled by instantiateItem with each fragment's
     * FragmentManager tag.
     */
    private String[] tagArray = new String[FRAGMENT_COUNT];

    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * This is the page selected in onResume. parseIntent sets it to 1 for push type 3001, a tab
     * click sets it to the clicked position, and onNewIntent resets it to 0.
     */
    private int startPage = 0;


    /**
     * startTime replaces this and stopTime sets it to null.
     */
    private Timer mTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments must be in mFragmentList before the adapter is attached. The tab titles are
        // set before the select listener is added.
        initToBar();
        initFragments(savedInstanceState);
        initFragmentViewPaper();
        initTabLayout();
        initTabsListener();
        // This only sets startPage. The visible page changes later, in onResume.
        parseIntent(getIntent());
    }


    @Override
    protected void onResume() {
        super.onResume();
        binding.vpFragmentContainer.setCurrentItem(startPage, false);
        binding.tabs.setCurrentTab(startPage);
        startTime();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is cancelled here so fragments are not refreshed every second while the screen
        // is not visible.
        stopTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops the fragment listeners so the finished activity no longer routes touches to
        // them.
        fragmentDispatchTouchEventListenerList.clear();
    }

    @Override
    protected void bindingViewModel() {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_third_task_list;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        // The observer is tied to this activity's lifecycle. The bundle gives the tab index in
        // "task_type", and "value" 1 shows the dot while any other value clears it. For example,
        // task_type 2 with value 1 marks the completed tab.
        TaskStorage.getInstance().getRedDotLiveData().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                int tType = bundle.getInt("task_type");
                if (bundle.getInt("value") == 1) {
                    binding.tabs.showTabRedDot(tType);
                } else {
                    binding.tabs.clearTabRedDot(tType);
                }
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //因为fragment主动回收了，所以通过保存tag，重新findFragment。
        outState.putStringArray(KEY_TASK_FRAGMENT_TAG, tagArray);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The reset means a new intent without a 3001 push opens the first tab. onResume, which
        // runs after onNewIntent, then applies the value.
        startPage = 0;
        parseIntent(intent);
    }

    /**
     * This parses the "content" extra as JSON into PlatformPushBean and sets startPage to 1, the
     * waiting-assign tab, when pushMessageType is "3001". If parsing fails or pushMessageType is
     * absent, the exception is caught and logged and startPage is left unchanged.
     */
    private void parseIntent(Intent mIntent) {
        if (mIntent != null) {
            String content = mIntent.getStringExtra("content");
            if (!StringUtils.isEmpty(content)) {
                try {
                    PlatformPushBean platformPushContent = GsonUtils.json2Bean(content, PlatformPushBean.class);
                    if (platformPushContent != null && platformPushContent.pushMessageType.equals("3001")) {
                        startPage = 1;
                    }
                } catch (Exception e) {
                    SfServicePlatformLogUtils.e(e);
                }
            }
        }
    }


    private void initTabsListener() {
        binding.tabs.setOnTabSelectListener(new TaskTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Storing the position lets onResume reopen this tab after returning from another
                // screen.
                startPage = position;
                binding.vpFragmentContainer.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initFragments(Bundle savedInstanceState) {
        // On recreation, the pages are looked up by the tags saved earlier. If the array is
        // missing or does not have three entries, the list stays empty and the adapter reports
        // zero pages.
        if (savedInstanceState != null) {
            mFragmentList.clear();
            String[] tagArray = savedInstanceState.getStringArray(KEY_TASK_FRAGMENT_TAG);
            if (tagArray != null && tagArray.length == FRAGMENT_COUNT) {
                mFragmentList.add(getSupportFragmentManager().findFragmentByTag(tagArray[POSITION_DOINGTASK]));
                mFragmentList.add(getSupportFragmentManager().findFragmentByTag(tagArray[POSITION_UNACCEPTASK]));
                mFragmentList.add(getSupportFragmentManager().findFragmentByTag(tagArray[POSITION_COMPLETETASK]));
            }
        } else {
            //待处理
            mFragmentList.add(TTaskListFragment.newInstance(POSITION_DOINGTASK));
            //待接单
            mFragmentList.add(TTaskListFragment.newInstance(POSITION_UNACCEPTASK));
            //已完成
            mFragmentList.add(TTaskListFragment.newInstance(POSITION_COMPLETETASK));
        }
    }



    private void initFragmentViewPaper() {
        // The adapter starts with a null list, so setFragments must run before setAdapter, which
        // reads getCount.
        taskListPagerAdapter = new TaskListPagerAdapter(getSupportFragmentManager(), null);
        //ViewPager的缓存数量，避免状态丢失
        binding.vpFragmentContainer.setOffscreenPageLimit(FRAGMENT_COUNT);
        taskListPagerAdapter.setFragments(mFragmentList);
        binding.vpFragmentContainer.setAdapter(taskListPagerAdapter);
    }


    public void initTabLayout() {
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.item_card_tab_doing));
        tabTitles.add(getString(R.string.item_card_tab_unaccept));
        tabTitles.add(getString(R.string.item_card_tab_complete));
        binding.tabs.setTabData(tabTitles);
    }


    private void initToBar() {
        ComTopBarNew mTopBarNew = (ComTopBarNew) binding.topbar;
        mTopBarNew.setUpMode(7);
        mTopBarNew.setTitle(R.string.third_task);
        mTopBarNew.setUpTextNavigate(R.string.platform_third_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThirdTaskActivity.this, ThirdTaskSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * It keeps its own FragmentManager reference to run the replacement transaction in
     * instantiateItem.
     */
    private class TaskListPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;
        private List<Fragment> fragments;

        public TaskListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        public void setFragments(List<Fragment> fragments) {

            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager discard each page and instantiate it again on the
            // next data change.
            if (isNeedReinitFragments) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * 记录fragment的tag，需要时替换为新的fragment
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment already registered under its generated tag,
            // and otherwise calls getItem. Either way, that tag is recorded for saving.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String tag = fragment.getTag();
            tagArray[position] = tag;
            if (isNeedReinitFragments) {
                // The replacement is added under the same tag so later lookups find it.
                // commitAllowingStateLoss lets the commit go through even after the state has been
                // saved.
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                fragment = fragments.get(position);
                transaction.add(container.getId(), fragment, tag);
                transaction.commitAllowingStateLoss();
                // With three fragments, the third replacement brings the count to 3 and ends
                // replacement mode.
                if (++initFragmentCount >= fragments.size()) {
                    isNeedReinitFragments = false;
                }
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected boolean showWaterMark() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SfServicePlatformLogUtils.d("requestCode : " + requestCode + " resultCode : " + resultCode);
        if (requestCode == ThirdTaskActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            String serviceId = data.getStringExtra("serviceId");
            String taskId = data.getStringExtra("taskId");
            String status = data.getStringExtra("status");
            SfServicePlatformLogUtils.d("serviceId : " + serviceId + " taskId : " + taskId + " status : " + status);
            //正常流程
            if (status.equals("COMPLETED")) {
                TaskStorage.getInstance().setNewDataStatus(TaskConstant.TabType.TAB_COMPLETETASK, taskId);
                TaskStorage.getInstance().removeTaskFromList(TaskConstant.TabType.TAB_DOINGTASK, taskId);
            } else if (status.equals("GOTBILL")) {//接单流程
                TaskStorage.getInstance().setNewDataStatus(TaskConstant.TabType.TAB_DOINGTASK, taskId);
                TaskStorage.getInstance().removeTaskFromList(TaskConstant.TabType.TAB_UNACCEPTASK, taskId);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners are asked in the order they were added. The first one that returns true
        // consumes the event, and normal dispatch to views is skipped.
        if (!fragmentDispatchTouchEventListenerList.isEmpty()) {
            for (FragmentDispatchTouchEventListener fragmentDispatchTouchEventListener : fragmentDispatchTouchEventListenerList) {
                if (fragmentDispatchTouchEventListener.onTouchEvent(ev)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    List<FragmentDispatchTouchEventListener> fragmentDispatchTouchEventListenerList = new ArrayList<>();

    /**
     * Fragments register here, and the list is cleared in onDestroy.
     */
    void addFragmentDispatchTouchEventListener(FragmentDispatchTouchEventListener fragmentDispatchTouchEventListener) {
        fragmentDispatchTouchEventListenerList.add(fragmentDispatchTouchEventListener);
    }

    interface FragmentDispatchTouchEventListener {
        boolean onTouchEvent(MotionEvent ev);
    }


    /**
     * This cancels any earlier timer, then schedules fixed-delay runs starting at once and
     * repeating every 1000 ms on the Timer's own background thread. Each entry is cast to
     * TTaskListFragment, so the list must hold only that type.
     */
    private void startTime() {
        // 取消尚在运行的定时器，避免重复创建
        stopTime();
        // A cancelled Timer cannot be scheduled again, so a new instance is needed each time.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                for (Fragment fragment : mFragmentList) {
                    TTaskListFragment currentFragment = (TTaskListFragment) fragment;
                    currentFragment.refresh();
                }
            }
        }, 0, 1000);
    }


    /**
     * After the timer is cancelled it is set to null, so a repeated call, such as the one at the
     * start of startTime, does nothing.
     */
    private void stopTime() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
