/*
 * Shows the courier's panel page: delivery and express figures, their sub-counts, and a
 * four-column grid of the user's apps. The figures arrive through local broadcasts that are
 * registered in initParam and unregistered in onDestroyView, and are handed to PanelDateViewModel.
 * The app grid is built lazily by refreshMineApp from the app-update and my-apps LiveData sources.
 * A red-dot broadcast and a Room task count then patch badge fields on grid items in place. Badge
 * updates need the adapter, so any that arrive before the first list are dropped.
 */
package com.elmelix.unite.digitalplatform.module.panel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.microservice.MicroServiceDbHelper;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentPanelDateBinding;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.panel.adapter.PanelMineAppAdapter;
import com.elmelix.unite.digitalplatform.module.panel.viewmodel.PanelDateViewModel;
import com.elmelix.unite.digitalplatform.utils.AppClickCountUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.PickupEventUtils;
import com.elmelix.unite.updatemodule.AppUpdater;

import java.util.List;

public class PanelDateFragment extends BaseFragment<FragmentPanelDateBinding> {

    private PanelMineAppAdapter panelMineAppAdapter;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public PanelDateViewModel viewModel;
    public static final String RN_DATA_CHANGE_DELIVERY_TIPS_ACTION = "rn_data_change_delivery_tips_action";
    public static final String RN_DATA_CHANGE_EXPRESS_TIPS_ACTION = "rn_data_change_express_tips_action";

    /**
     * Registered on the application-wide LocalBroadcastManager, so it outlives the view unless
     * onDestroyView unregisters it.
     */
    private DataChangeBroadcastReceiver mReceiver;

    private HomeItemObervable.HomeItemBean homeItemBean;

    /**
     * redDotInit stays false until the first red-dot broadcast, and redDotStatus holds the last
     * applied visibility so that repeats can be skipped.
     */
    private boolean redDotInit = false;
    private boolean redDotStatus = false;

    public static final String RN_DATA_CHANGE_COMPANION_TIPS_ACTION = "rn_data_change_companion_tips_action";

    public static final String RN_DATA_CHANGE_DELIVERY_ACTION = "rn_data_change_delivery_action";
    public static final String DATA_DELIVERY_KEY = "delivery_key";
    public static final String RN_DATA_CHANGE_EXPRESS_ACTION = "rn_data_change_express_action";
    public static final String DATA_EXPRESS_KEY = "express_key";
    public static final String RN_DATA_CHANGE_RED_DOT_ACTION = "rn_data_change_red_dot_action";
    public static final String DATA_RED_DOT_KEY = "red_dot_key";

    @Override
    public void initParam() {
        mReceiver = new DataChangeBroadcastReceiver();
        // Six actions are registered: delivery and express totals, the red dot, and three tips
        // updates carrying sub-counts. Each one is routed in
        // DataChangeBroadcastReceiver.onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction(RN_DATA_CHANGE_DELIVERY_ACTION);
        filter.addAction(RN_DATA_CHANGE_EXPRESS_ACTION);
        filter.addAction(RN_DATA_CHANGE_RED_DOT_ACTION);
        filter.addAction(RN_DATA_CHANGE_DELIVERY_TIPS_ACTION);
        filter.addAction(RN_DATA_CHANGE_EXPRESS_TIPS_ACTION);
        filter.addAction(RN_DATA_CHANGE_COMPANION_TIPS_ACTION);
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).registerReceiver(mReceiver, filter);
    }

    @Override
    public void initData() {
        viewModel.initData();
        // The section starts hidden; refreshMineApp turns it on once a non-empty app list arrives.
        viewModel.recentlyUsedData.set(false);
    }

    /**
     * The first call creates the adapter and the four-column grid, and later calls only swap the
     * data, so the layout manager is set once. The flag is true only for a non-null, non-empty
     * list, so an empty list hides the section again.
     */
    private void refreshMineApp(List<ItemModel<?>> models) {
        if (panelMineAppAdapter == null) {
            panelMineAppAdapter = new PanelMineAppAdapter(models);
            binding.fragmentPanelDataRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            binding.fragmentPanelDataRv.setAdapter(panelMineAppAdapter);
        } else {
            panelMineAppAdapter.setNewData(models);
        }
        viewModel.recentlyUsedData.set(models != null && !models.isEmpty());
    }

    @Override
    protected void initView() {
        // Any value posted on this bus key triggers a local reload and a task-count event; the
        // string itself is ignored.
        LiveDataBus.get("key_panel_refresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewModel.refreshLocal();
                PickupEventUtils.sendCountPTasksEvent();
            }
        });
    }

    @Override
    public void initViewObservable() {
        //监听应用更新
        AppUpdater.getStoreLiveData().observe(this, s -> {
            // On a store update, the my-apps list is queried again for the current user; the
            // emitted value is not used.
            List<ItemModel<?>> models = viewModel.handleDynamicClickBean(
                    AppClickCountUtils.queryMineApps(UserInfoManager.getInstance().getUsername()));
            refreshMineApp(models);
        });
        //监听我的应用变化
        AppClickCountUtils.queryMineAppsObserver(UserInfoManager.getInstance().getUsername()).observe(
                this, list -> {
                    List<ItemModel<?>> models = viewModel.handleDynamicClickBean(list);
                    refreshMineApp(models);
                });

        // The count of unprocessed tasks for this courier, which Room re-emits whenever the table
        // changes.
        LiveData<Long> liveData = MicroServiceDbHelper.getInstance().getRoomDB().getAwsmTaskDao().queryUnProceedAswmTaskCount(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        liveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // Counts that arrive before the grid exists are dropped, and only the next
                // emission will show.
                if(aLong == null || panelMineAppAdapter == null){
                    return;
                }
                // Converts the Long to an int through its decimal text, so 7L becomes 7.
                int countNum =Integer.parseInt(String.valueOf(aLong));
                List<ItemModel<?>> data = panelMineAppAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Only the first item with this fixed service id gets the count, and the loop
                    // stops there.
                    if (!TextUtils.isEmpty(data.get(i).serviceId) && data.get(i).serviceId.equals("异常件_DefaultAppItem")) {
                        data.get(i).exceptRedCount = countNum;
                        panelMineAppAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
        });
    }

    /**
     * Copies the bean's red-dot visibility onto every grid item with the same service id whose
     * flag differs, then redraws once, and only if at least one item changed. For example, two
     * matching items with one already correct give changeCount 1 and a single refresh.
     */
    private void refreshRedDot(HomeItemObervable.HomeItemBean homeItemBean) {
        if (panelMineAppAdapter == null) {
            return;
        }
        if (panelMineAppAdapter.getData() == null || panelMineAppAdapter.getData().isEmpty()) {
            return;
        }
        int changeCount = 0;
        List<ItemModel<?>> data = panelMineAppAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).serviceId) && data.get(i).serviceId.equals(homeItemBean.getServiceId()) &&
                    data.get(i).redDotVisible != homeItemBean.isRedDotVisible()) {
                data.get(i).redDotVisible = homeItemBean.isRedDotVisible();
                changeCount++;
            }
        }
        if (changeCount != 0) {
            panelMineAppAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void bindingViewModel() {
        //关联ViewModel
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_panel_date;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startArrowMove() {
        // The offset is 22 dp converted to pixels, so at density 3.0 the arrow travels 66 px
        // upward.
        float px = 22;
        float density = getResources().getDisplayMetrics().density;
        float arrowUpAnimationStartOffset = px * density;

        Animation arrowMoveAnimation = new TranslateAnimation(
                0.0f, 0.0f, 0.0f, -arrowUpAnimationStartOffset);
        // Each upward pass lasts 1100 ms, repeats without end, and slows down toward its end.
        arrowMoveAnimation.setDuration(1100);
        arrowMoveAnimation.setRepeatCount(Animation.INFINITE);
        arrowMoveAnimation.setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReceiver != null){
            LocalBroadcastManager.getInstance(AppContext.getAppContext()).unregisterReceiver(mReceiver);
        }
    }

    /**
     * An inner, non-static class, so onReceive can reach the fragment's viewModel and red-dot
     * fields.
     */
    public class DataChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                DigitalplatformLogUtils.e("DataChangeBroadcastReceiver intent is null");
                return;
            }
            String action = intent.getAction();
            if (RN_DATA_CHANGE_DELIVERY_ACTION.equals(action)) {
                // Missing extras read as 0, or false for the red dot, so a broadcast without data
                // resets the shown value.
                int data = intent.getIntExtra(DATA_DELIVERY_KEY, 0);
                viewModel.setSendNum(data);
            } else if (RN_DATA_CHANGE_EXPRESS_ACTION.equals(action)) {
                int data = intent.getIntExtra(DATA_EXPRESS_KEY, 0);
                viewModel.setTakeNum(data);
            } else if (RN_DATA_CHANGE_RED_DOT_ACTION.equals(action)) {
                boolean isShowRedDog = intent.getBooleanExtra(DATA_RED_DOT_KEY, false);
                Log.d("消息红点", "redDotInit = " + redDotInit + ", isShowRedDog = " + isShowRedDog + ", redDotStatus = " + redDotStatus);
                // The first red-dot broadcast is always applied, and later ones only when the
                // visibility flips, so repeats of the same value cause no redraw. If the adapter
                // does not exist yet, the status is still recorded, and later identical broadcasts
                // will not apply it again.
                if (!redDotInit) {
                    redDotInit = true;
                    redDotStatus = isShowRedDog;
                    // The service id is the string resource plus the "_DefaultAppItem" suffix;
                    // refreshRedDot compares it against each item's serviceId.
                    String page = getString(R.string.unite_ghost_pick_article) + "_DefaultAppItem";
                    HomeItemObervable.HomeItemBean homeItemBean = new HomeItemObervable.HomeItemBean.Builder()
                            .redDotVisible(redDotStatus)
                            .localDefaultServiceId(page)
                            .build(page);
                    refreshRedDot(homeItemBean);
                } else if (redDotStatus != isShowRedDog) {
                    redDotStatus = isShowRedDog;
                    String page = getString(R.string.unite_ghost_pick_article) + "_DefaultAppItem";
                    HomeItemObervable.HomeItemBean homeItemBean = new HomeItemObervable.HomeItemBean.Builder()
                            .redDotVisible(redDotStatus)
                            .localDefaultServiceId(page)
                            .build(page);
                    refreshRedDot(homeItemBean);
                }
            } else if (RN_DATA_CHANGE_DELIVERY_TIPS_ACTION.equals(action)) {
                // Sub-counts are read from fixed extra names. The first two go to the send
                // sub-counts and the last two to the third-party counts, and any missing extra
                // counts as 0.
                int expired = intent.getIntExtra("expired", 0);
                int codCollect = intent.getIntExtra("codCollect", 0);
                int fcBoxTaskCount = intent.getIntExtra("fcBoxTaskCount", 0);
                int cvStoreTaskCount = intent.getIntExtra("cvStoreTaskCount", 0);
                viewModel.setSendSubNum(expired, codCollect);
                viewModel.setThirdPartyNum(fcBoxTaskCount, cvStoreTaskCount);
            } else if (RN_DATA_CHANGE_EXPRESS_TIPS_ACTION.equals(action)) {
                // Express tips carry only the expired and unpay counts, and absent values count as
                // 0.
                int expired = intent.getIntExtra("expired", 0);
                int unpay = intent.getIntExtra("unpay", 0);
                viewModel.setTakeSubNum(expired, unpay);
            }
        }
    }
}
