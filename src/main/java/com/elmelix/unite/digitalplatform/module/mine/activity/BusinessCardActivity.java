/*
 * Shows the user's business card, either by handing off to a registered H5 micro app or by opening
 * this native screen, where a ViewPager pages between two card fragments. initView sets up the top
 * bar, fills mFragmentList and then wires the adapter, so the list is filled before the adapter is
 * attached. The inner adapter reads the activity's isNeedReInitFragments, tagArray and
 * initFragmentCount directly. While that flag is set, it rebuilds every page and swaps in the
 * fragments from the list.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityBusinessCardBinding;
import com.elmelix.unite.digitalplatform.module.mine.fragment.BusinessCardFragment;
import com.elmelix.unite.digitalplatform.module.mine.fragment.NumCardFragment;
import com.elmelix.unite.digitalplatform.module.mine.fragment.ZoomOutPageTransformer;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的名片
 */
public class BusinessCardActivity extends BaseActivity<ActivityBusinessCardBinding> {

    /**
     * The micro service registered under "myCard" takes priority: when the lookup returns one, the
     * card opens as an H5 micro app and this activity is not started; only a null lookup opens the
     * native screen.
     */
    public static void startMe(Context activity) {
        if (MicroServiceManager.getInstance().getMicroServiceForName("myCard") != null) {
            SfMicroAppStarter.buildH5("myCard", activity).startApp();
        } else {
            Intent intent = new Intent(activity, BusinessCardActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 当前fragment的数量
     */
    private static final int FRAGMENT_COUNT = 2;

    /**
     * Counts the pages replaced during a re-initialisation pass; once it reaches the list size,
     * the adapter clears isNeedReInitFragments.
     */
    private int initFragmentCount;

    private BusinessCardPagerAdapter businessCardPagerAdapter;
    /**
     * fragment集合
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * 各个fragment的标签 id
     */
    private String[] tagArray = new String[FRAGMENT_COUNT];
    /**
     * 是否需要重新加载fragment
     */
    private boolean isNeedReInitFragments;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_business_card;
    }

    @Override
    protected void initView() {
        initToolBar();
        initFragments();
        initFragmentViewPaper();
    }

    @Override
    public void initData() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    private void initToolBar() {
        ComTopBarNew mTopBarNew = (ComTopBarNew) binding.topbar;
        mTopBarNew.setUpMode(1);
        mTopBarNew.setTitle(R.string.mine_my_business_card);
    }

    private void initFragments() {
        mFragmentList.add(BusinessCardFragment.newInstance());
        mFragmentList.add(NumCardFragment.newInstance());
    }

    private void initFragmentViewPaper() {
        // The adapter starts with a null list and gets mFragmentList through setFragments before
        // setAdapter, because the ViewPager calls getCount, which reads the list size, as soon as
        // the adapter is attached.
        businessCardPagerAdapter = new BusinessCardPagerAdapter(getSupportFragmentManager(), null);
        binding.vpFragmentContainer.setOffscreenPageLimit(FRAGMENT_COUNT);
        // A negative margin equal to the dimen_20 size makes adjacent pages overlap by that many
        // pixels instead of being spaced apart.
        binding.vpFragmentContainer.setPageMargin(-getResources().getDimensionPixelSize(R.dimen.dimen_20));
        binding.vpFragmentContainer.setPageTransformer(true, new ZoomOutPageTransformer());
        businessCardPagerAdapter.setFragments(mFragmentList);
        binding.vpFragmentContainer.setAdapter(businessCardPagerAdapter);
    }

    private class BusinessCardPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;
        private List<Fragment> fragments;

        public BusinessCardPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object) {
            // While the flag is set, POSITION_NONE makes the ViewPager drop and re-instantiate
            // every existing page on the next data change; otherwise the default keeps pages where
            // they are.
            if (isNeedReInitFragments) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass reuses a fragment the FragmentManager already holds for this
            // position, or creates one from getItem; either way its tag is recorded so the swap
            // below can reuse it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // 由于每个fragment都会被加载，因此fragment的tag就也被保存了下来。用后续的加载
            String tag = fragment.getTag();
            tagArray[position] = tag;

            if (isNeedReInitFragments) {
                // Removes the fragment the superclass returned and adds the list's fragment with
                // the same tag into the same container, so later lookups by that tag find the new
                // instance; commitAllowingStateLoss lets this run even after state has been saved.
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                fragment = fragments.get(position);
                transaction.add(container.getId(), fragment, tag);
                transaction.commitAllowingStateLoss();

                //防止重复初始化
                initFragmentCount++;
                // With two fragments the count goes to 1 and then 2, and at 2 the flag turns off,
                // so later calls return the superclass fragment unchanged.
                if (initFragmentCount >= fragments.size()) {
                    isNeedReInitFragments = false;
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


}
