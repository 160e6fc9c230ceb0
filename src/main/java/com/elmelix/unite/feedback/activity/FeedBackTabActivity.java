/*
 * Hosts two FeedBackListFragment pages, processing and complete, in a ViewPager under a tab strip
 * with unread dots. It also marks feedback push messages as read in the local Room message tables
 * as the tabs are viewed. The unread flags given at launch are copied in initData into proModify,
 * comModify and allModify, which track the database updates still pending. Selecting a tab clears
 * that tab's unread flag, and refreshDB, which also runs in onResume, then performs whatever
 * updates are pending. onCreate builds the toolbar, the fragments, the pager adapter, the tabs and
 * the tab listener in that order. The adapter records each page's fragment tag in tagArray, and
 * onSaveInstanceState stores those tags so recreated fragments can be found again.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.CommonTabLayout;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.config.ComConstants;
import com.elmelix.unite.feedback.databinding.ActivityFeedbackTabBinding;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.utils.UploadLog;
import com.elmelix.unite.feedback.viewmodel.FeedbackViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FeedBackTabActivity extends BaseActivity<ActivityFeedbackTabBinding> {

    /**
     * Bundle key under which onSaveInstanceState stores tagArray and initFragments reads it back.
     */
    private static final String KEY_FEEDBACK_FRAGMENT_TAG="feedback_activity";
    /**
     * Tab positions are TabType ordinals, the same ints passed to
     * FeedBackListFragment.newInstance. This keeps the pager index, the tagArray slot and the list
     * type in step.
     */
    private static final int POSITION_PROCESSING = ComConstants.TabType.TAB_PROCESSING.ordinal();
    private static final int POSITION_COMPLETE = ComConstants.TabType.TAB_COMPLETE.ordinal();
    private static final int FRAGMENT_COUNT=2;
    /*
        If process is killed, Android will recreate these Fragments for us automatically.
        Hence, we need to specifically indicate their tags.
         */
    private String[] tagArray=new String[FRAGMENT_COUNT];


    /**
     * Page fragments in position order. The adapter shares this list after setFragments.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private FeedBackTabPagerAdapter feedBackTabPagerAdapter;

    public static String PARAM_PRO_UNREAD="IS_PRO_UNREAD";
    public static String PARAM_COM_UNREAD="IS_COM_UNREAD";

    // 表示pageAdapter是因为某些原因需要重新initFragments
    private boolean isNeedReinitFragments;
    /**
     * Counts fragments swapped in while isNeedReinitFragments is set. Once it reaches the list
     * size, the flag is cleared.
     */
    private int initFragmentCount;

    private boolean isProUnRead;
    private boolean isComUnRead;

    /**
     * Push type that selects feedback messages in both message tables.
     */
    private final String FbMsgType= MainSystemMessageBean.PushType.TYPE_FEEDBACK;
    private String empNum;
    /**
     * True while messages for the processing tab are still to be marked read in the database.
     */
    private boolean proModify;
    private boolean comModify;
    /**
     * True while neither tab's update has been done yet, so a single call can mark every feedback
     * message read.
     */
    private boolean allModify;

    public static void startMe(Activity activity,boolean isPROUnRead,boolean isCOMUnRead)
    {
        Intent intent=new Intent(activity, FeedBackTabActivity.class);
        intent.putExtra(PARAM_PRO_UNREAD,isPROUnRead);
        intent.putExtra(PARAM_COM_UNREAD,isCOMUnRead);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_feedback_tab;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        isProUnRead=intent.getBooleanExtra(PARAM_PRO_UNREAD,false);
        isComUnRead=intent.getBooleanExtra(PARAM_COM_UNREAD,false);
    }

    @Override
    public void initData() {
        // The courier's employee number, which together with FbMsgType limits the database updates
        // to this user's feedback messages.
        empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        proModify=isProUnRead;
        comModify=isComUnRead;
        // If neither tab started out unread, all three pending flags are false and refreshDB never
        // writes.
        allModify=proModify||comModify;
    }

    @Override
    public void initViewObservable() {

    }

    //初始化事件
    @Override
    public void initEvent() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToBar();

        // Must run before initFragmentViewPaper, which gives mFragmentList to the adapter.
        initFragments(savedInstanceState);

        initFragmentViewPaper();
        initTabLayout();
        initTabsListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tags that instantiateItem recorded, so initFragments can find the fragments
        // the system recreates.
        outState.putStringArray(KEY_FEEDBACK_FRAGMENT_TAG, tagArray);
    }

    private void initToBar() {
       ComTopBarNew mTopBarNew = (ComTopBarNew) binding.topbar;
        mTopBarNew.setUpMode(1);
        mTopBarNew.setBackground(getResources().getColor(R.color.WHITE));
        mTopBarNew.setTitle(R.string.feedback_title,getResources().getColor(R.color.black_262626));
        StatusBarUtils.barWhite(this,findViewById(R.id.v_placeholder));
    }

    /**
     * Save 2 Fragments' tag to Bundle by default.
     * Thus, we only need to recover two Fragments' tags, instead of creating them again.
     */
    private void initFragments(Bundle savedInstanceState) {
        // After process death the FragmentManager has already recreated the pages, so they are
        // looked up by their saved tags instead of being created again. Only a tag array of
        // exactly FRAGMENT_COUNT entries is used; otherwise the list stays empty.
        if(savedInstanceState!=null){
            mFragmentList.clear();
            String[] tagArray=savedInstanceState.getStringArray(KEY_FEEDBACK_FRAGMENT_TAG);
            if(tagArray!=null&&tagArray.length==FRAGMENT_COUNT){
                mFragmentList.add(getSupportFragmentManager().findFragmentByTag(tagArray[POSITION_PROCESSING]));
                mFragmentList.add(getSupportFragmentManager().findFragmentByTag(tagArray[POSITION_COMPLETE]));
            }


        } else{
            // First launch: build both pages, with the tab ordinal as each page's list type.
            mFragmentList.add(FeedBackListFragment.newInstance(POSITION_PROCESSING));
            mFragmentList.add(FeedBackListFragment.newInstance(POSITION_COMPLETE));
        }
    }

    private void initFragmentViewPaper() {
        // The adapter is created with no list, and setFragments runs before setAdapter, so
        // getCount already sees both pages.
        feedBackTabPagerAdapter = new FeedBackTabPagerAdapter(getSupportFragmentManager(), null);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        binding.vpFragmentContainer.setOffscreenPageLimit(2);
        feedBackTabPagerAdapter.setFragments(mFragmentList);
        binding.vpFragmentContainer.setAdapter(feedBackTabPagerAdapter);
    }

    public void initTabLayout() {
        final ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.processing_problem));
        tabTitles.add(getString(R.string.complete_problem));
        binding.tabs.setTabData(tabTitles);

        // Clearing this flag draws the processing dot as off, and lets the next refreshDB mark
        // processing messages read if they were unread at launch.
        isProUnRead=false;
        binding.tabs.setTabPointView(0,isProUnRead);
        binding.tabs.setTabPointView(1,isComUnRead);
    }

    private void initTabsListener() {
        binding.tabs.setOnTabSelectListener(new CommonTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches the page without a scroll animation.
                binding.vpFragmentContainer.setCurrentItem(position, false);
                if(position==0)
                {
                    isProUnRead=false;
                }else if(position==1){
                    isComUnRead=false;
                }
                // Applies the update now pending for the tab just opened.
                refreshDB();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void onFeedBackClick(View view) {
        // Opens CourierFeedbackActivity with the suggestion whose category code is "2".
        toFeedbackAct("2",CourierFeedbackActivity.class);
    }


    private void uploadTodayLog() {

        long startT = DateUtils.getCurZeroBeforeDataTimeMillise(1);
        long endT = System.currentTimeMillis();
        // Reads logs from the start time returned for 1 up to now, on an io thread. The empty
        // observer discards the result and any error.
        UploadLog.uploadLog(startT, endT,"Feedback").subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 跳转到反馈页面
     *
     * @param questionCategoryCode
     * @param clazz
     */
    private void toFeedbackAct(String questionCategoryCode, Class clazz) {
        List<AppSuggestionBean> appSuggestions = FeedbackViewModel.getAppSuggestions();
        ProblemCauseBean problemCauseBean = new ProblemCauseBean();
        // The loop has no break, so if several suggestions share the code, the last one wins. If
        // none matches, the bean is sent with no suggestion set.
        for (AppSuggestionBean appSuggestionBean : appSuggestions) {
            if (questionCategoryCode.equals(appSuggestionBean.getQuestionCategoryCode())) {
                problemCauseBean.setAppSuggestionBean(appSuggestionBean);
            }
        }
        Intent mIntent = new Intent(this, clazz);
        mIntent.putExtra("selector_related_causes", problemCauseBean);
        startActivity(mIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the pending read updates again each time the screen returns to the foreground.
        refreshDB();
    }

    private void refreshDB()
    {
        // Example: launched with both tabs unread, all three pending flags start true.
        // initTabLayout clears isProUnRead, so the first refreshDB takes the else branch, marks
        // processing messages read and clears proModify. Selecting tab 1 clears isComUnRead, and
        // then this branch marks every feedback message read and resets all the pending flags.
        if(allModify&&!isProUnRead&&!isComUnRead)
        {
            updateReadStatus(FbMsgType, empNum);
            comModify=false;
            proModify=false;
            allModify=false;
        }else{
            if(proModify&&!isProUnRead)
            {
                getSubSystemMessageDao().updateFbMessageReadStatus(FbMsgType, empNum,FeedbackItemBean.StatusType.PROGESSING);
                proModify=false;
            }
            if(comModify&& !isComUnRead)
            {
                getSubSystemMessageDao().updateFbMessageReadStatus(FbMsgType, empNum,FeedbackItemBean.StatusType.COMPLETE);
                comModify=false;
            }
        }
    }

    private void updateReadStatus(String pushSystemMessageType, String empnum) {
        // With an empty message type or employee number, nothing is updated.
        if (StringUtils.isEmpty(pushSystemMessageType) || StringUtils.isEmpty(empnum)) {
            return;
        }
        // Marks the messages read in both the main and the sub message tables.
        getMainSystemMessageDao().updatePDMessageReadStatus(pushSystemMessageType, empnum);
        getSubSystemMessageDao().updatePDMessageReadStatus(pushSystemMessageType, empnum);

    }



    private MainSystemMessageDao getMainSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    private SubSystemMessageDao getSubSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
    }

    /**
     * Serves pages from the shared fragment list. When isNeedReinitFragments is set, it replaces
     * the fragments already attached with new list entries under the same tags.
     */
    private class FeedBackTabPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;
        private List<Fragment> fragments;

        public FeedBackTabPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop each page and instantiate it again on the
            // next data change.
            if (isNeedReinitFragments) {
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass returns the fragment already attached under its generated tag, or
            // calls getItem and adds a new one.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String fragmentTag = fragment.getTag();
            // Records the tag for onSaveInstanceState, so the page can be found again after
            // recreation.
            tagArray[position] =fragmentTag;
            if (isNeedReinitFragments) {
                FragmentTransaction ft = fm.beginTransaction();
                // remove已有的fragment
                ft.remove(fragment);

                // 用新的实例化一个fragment，并保持旧的tag
                fragment = fragments.get(position);
                // The new fragment keeps the old tag, so later lookups and saved tags still match
                // this position.
                ft.add(container.getId(), fragment, fragmentTag);

                // commitAllowingStateLoss lets this run even after state has been saved, at the
                // cost that the change may be lost if the activity is recreated.
                ft.commitAllowingStateLoss();

                initFragmentCount++;
                // 当前全部都初始化时，isNeedReinitFragments置为false
                if (initFragmentCount >= fragments.size()) {
                    isNeedReinitFragments = false;
                }
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Only called when no fragment with this position's tag is already attached.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
