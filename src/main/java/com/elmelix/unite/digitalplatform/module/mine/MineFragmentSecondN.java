/*
 * Shows the "mine" screen as one vertical RecyclerView list of MineFragmentBean items. A type 0
 * item is added in initView, two dynamic app sections are appended on the first refresh, and a
 * type 1 banner item is inserted or removed as banner data arrives. Later refreshes, triggered by
 * the app store LiveData or an "OPSCHANGE" event, swap each section in place by its title. Loading
 * and toast LiveData are shown through HomeActivity progress and short toasts.
 */
package com.elmelix.unite.digitalplatform.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentMineSecondNewBinding;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.mine.adapter.MineFragmentAdapter;
import com.elmelix.unite.digitalplatform.module.mine.model.MineFragmentBean;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentVM;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.banner.BannerPushManager;
import com.elmelix.unite.updatemodule.banner.BannerRequestBean;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的fragment
 */
public class MineFragmentSecondN extends BaseFragment<FragmentMineSecondNewBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public MineFragmentVM viewModel;
    /**
     * Backs the adapter. Its order is the type 0 item, then the pd section, then the other
     * section, with a banner placed at index 1 when shown.
     */
    private List<MineFragmentBean> mList = new ArrayList<>();
    private MineFragmentAdapter fragmentAdapter;
    // 防止动态应用列表重复刷新
    private boolean microSet;

    @Override
    public void initParam() {

    }

    @Override
    protected void initView() {
        super.initView();
        viewModel.initView();
        // Added before initData so it stays ahead of the dynamic sections.
        mList.add(new MineFragmentBean(0));
    }

    @Override
    public void initData() {
        StatusBarUtils.initStatusBar(binding.vPlaceholder);
        initBannerManager();
        initRecyclerView();
        refreshDynamicView(false);
        // The list is passed here once. Later methods change mList in place and only call
        // notifyDataSetChanged.
        fragmentAdapter.setTypeData(mList, binding.recyclerView);
        fragmentAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        fragmentAdapter = new MineFragmentAdapter(getActivity());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(fragmentAdapter);
    }

    @Override
    public void initViewObservable() {
        observeAppList();
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    ((HomeActivity) (getActivity())).dismissProgress();
                } else {
                    ((HomeActivity) (getActivity())).showProgress(s);
                }
            }
        });

        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showShort(s);
            }
        });
    }

    private void observeAppList() {
        AppUpdater.getStoreLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String s) {
                refreshDynamicView(true);
            }
        });
    }

    /**
     * microSet drops a re-entrant call while a refresh is running. With isModify false the
     * sections are appended, and with true they replace entries of the same title. initData passes
     * false; every other caller in the file passes true.
     */
    private synchronized void refreshDynamicView(boolean isModify) {
        if (microSet) {
            return;
        }
        microSet = true;
        viewModel.refreshAllDynamicApp();
        // Both sections use the dynamic item type and are told apart by their title string, which
        // modifyMicroItem matches. Arguments 1 and 2 select the pd and other app lists.
        MineFragmentBean pdBean = new MineFragmentBean(MineFragmentAdapter.getTypeDynamic(), viewModel.updateAppList(1),
                getString(R.string.courier_mine_tab_dynamic_pd));
        MineFragmentBean otherBean = new MineFragmentBean(MineFragmentAdapter.getTypeDynamic(), viewModel.updateAppList(2),
                getString(R.string.courier_mine_tab_dynamic_other));
        if (isModify) {
            modifyMicroItem(getString(R.string.courier_mine_tab_dynamic_pd), pdBean);
            modifyMicroItem(getString(R.string.courier_mine_tab_dynamic_other), otherBean);
        } else {
            mList.add(pdBean);
            mList.add(otherBean);
        }
        microSet = false;
    }

    /**
     * Replaces the first entry whose type name equals name. If none matches, nothing is added but
     * the adapter is still notified. An empty list returns without notifying.
     */
    private synchronized void modifyMicroItem(String name, MineFragmentBean newBean) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        for (MineFragmentBean mData : mList) {
            if (name.equals(mData.getTypeName())) {
                mList.set(mList.indexOf(mData), newBean);
                break;
            }
        }
        fragmentAdapter.notifyDataSetChanged();
    }

    private void initBannerManager() {
        BannerPushManager.getInstance().setBannerDataUpdateCallback(new BannerPushManager.BannerDataUpdateCallback() {
            @Override
            public void onBannerPagesUpdateList(List<BannerRequestBean> bannerRequestBeans) {
                // A null or empty update removes any banner item.
                if (bannerRequestBeans == null || bannerRequestBeans.isEmpty()) {
                    modifyBannerItem(false, bannerRequestBeans);
                    return;
                }
                try {
                    // Entries with position type 0 are removed from the incoming list itself. If
                    // an exception is thrown, it is logged and filtering stops at that point. For
                    // example, [type 0, type 2] becomes [type 2] and the banner is shown.
                    Iterator<BannerRequestBean> bannerRequestIterator = bannerRequestBeans.iterator();
                    while (bannerRequestIterator.hasNext()) {
                        BannerRequestBean banner = bannerRequestIterator.next();
                        if (banner != null && banner.getPositionType().intValue() == 0) {
                            bannerRequestIterator.remove();
                        }
                    }
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("mine initbannerManager error:" + e.getMessage());
                }
                if (bannerRequestBeans == null || bannerRequestBeans.isEmpty()) {
                    modifyBannerItem(false, bannerRequestBeans);
                } else {
                    modifyBannerItem(true, bannerRequestBeans);
                }
            }
        });
    }

    /**
     * With canShow false, every type 1 item is removed. With canShow true, the loop stops at the
     * first existing type 1 item, and no new one is added.
     */
    private void modifyBannerItem(boolean canShow, List<BannerRequestBean> bannerRequestBeans) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        boolean isContain = false;
        Iterator<MineFragmentBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
            MineFragmentBean mData = iterator.next();
            if (mData.getItemType() != 1) {
                continue;
            }
            if (canShow) {
                isContain = true;
                break;
            }
            iterator.remove();
        }
        // At least two entries are required, so a banner that arrives before initData appends the
        // sections is not inserted.
        if (canShow && !isContain && mList.size() >= 2) {
            MineFragmentBean modifyBanner = new MineFragmentBean(1, bannerRequestBeans);
            modifyBanner.isUpdate = true;
            mList.add(1, modifyBanner);
        }
        fragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mine_second_new;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) return;
        // Only the "OPSCHANGE" flag is read. A missing key reads as false and triggers no refresh.
        Boolean opschange = bundle.getBoolean("OPSCHANGE");
        DigitalplatformLogUtils.d("opschange : " + opschange);
        if (opschange) {
            refreshDynamicView(true);
        }
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }
}
