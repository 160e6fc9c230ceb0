/*
 * Drives a workbench screen made of a reorderable grid of app tiles, a tappable image banner, a
 * scrolling urgent-announcement marquee, a news image and a short-video cover. Data arrives
 * through LiveData observers registered in initData, initViewObservable and initMarqueeView, and
 * through a local broadcast handled by an inner receiver. Each source either calls into the
 * injected view model, mostly updateAppList, or posts adapter notifications to the main handler.
 * Red-dot badges on two fixed tiles are synced by scanning adapter items for a serviceId string
 * and changing their models in place. The receiver is registered in initParam and unregistered in
 * onDestroy, and the isFirst and lastRedStatsus fields carry state between broadcasts.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.microservice.MicroServiceDbHelper;
import com.elmelix.next.funintroduce.activity.FunIntroduceDetailActivity;
import com.elmelix.thirdtaskplatform.widget.banner.GlideImageLoader;
import com.elmelix.thirdtaskplatform.widget.banner.listener.OnBannerListener;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.BuildConfig;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentWorkbenchBinding;
import com.elmelix.unite.digitalplatform.message.entity.DialogEntity;
import com.elmelix.unite.digitalplatform.message.livedata.DialogLiveDataStore;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.activity.AppListActivity;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.activity.AppSearchActivity;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.rv.ItemTouchCallback;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.rv.WorkPanelRecycleViewAdapter;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.MultiRecycleItemViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.WorkbenchFragmentVM;
import com.elmelix.unite.digitalplatform.module.message.activity.FengXiaoGeMessageDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.biz.MsgCenterBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MessageBean;
import com.elmelix.unite.digitalplatform.module.message.temp.CornerTransform;
import com.elmelix.unite.digitalplatform.module.message.utils.LaunchFhdRouter;
import com.elmelix.unite.digitalplatform.module.video.ShortVideoDto;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.banner.BannerPushManager;
import com.elmelix.unite.updatemodule.banner.BannerRequestBean;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnBannerListener so that initBannerManager can register this fragment to receive
 * banner taps in OnBannerClick.
 */
public class WorkbenchFragment extends BaseFragment<FragmentWorkbenchBinding> implements OnBannerListener {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public WorkbenchFragmentVM viewModel;
    /**
     * Created in initViewObservable; the Room observer in initRedEvent returns early while it is
     * still null.
     */
    private WorkPanelRecycleViewAdapter workPanelRecycleViewAdapter;
    /**
     * Rebuilt from the same list that is stored in mBannerRequestBeans, so banner page i shows the
     * image of request i, which OnBannerClick relies on when it indexes by position.
     */
    private List<String> mCurrentBannerPageList = new ArrayList<>();
    /**
     * Holds the last non-empty list pushed by BannerPushManager; an empty update hides the banner
     * but leaves this list unchanged.
     */
    private List<BannerRequestBean> mBannerRequestBeans;
    /**
     * Pickup red-dot value from the previous broadcast, used after the first broadcast to skip
     * scanning when the value has not changed.
     */
    private boolean  lastRedStatsus = false;
    /**
     * True until the first red-dot broadcast is handled, and set back to true in onCreate.
     */
    private boolean isFirst = true;
    private  DataChangeBroadcastReceiver mReceiver;
    /**
     * The boolean extra read under this key defaults to false when a broadcast omits it.
     */
    public static final String DATA_RED_DOT_KEY="red_dot_key";//接收数据的key
    /**
     * The only action the receiver's IntentFilter accepts.
     */
    public static final  String RN_DATA_CHANGE_RED_DOT_ACTION="rn_data_change_red_dot_action";


    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {
        //通知 RN pickup 查询小红点
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            // Emits with a null payload; the red-dot flag reaches this fragment through
            // RN_DATA_CHANGE_RED_DOT_ACTION broadcasts, which the receiver registered below
            // handles.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("PICKUP_TASKS_COUNT", null);
        }
        mReceiver=new DataChangeBroadcastReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction(RN_DATA_CHANGE_RED_DOT_ACTION);
        // Registered through LocalBroadcastManager, so only broadcasts sent through the same
        // in-process manager arrive; onDestroy makes the matching unregister call.
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).registerReceiver(mReceiver,filter);
    }


    /**
     * banner 点击
     *
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {
        // Returns for a null list or an out-of-range index; for example, with 3 beans, position 3
        // fails the size check and nothing happens.
        if (mBannerRequestBeans == null || (!(mBannerRequestBeans.size() > position))) {
            return;
        }
        BannerRequestBean requestBean = mBannerRequestBeans.get(position);
        // The handled open types are 0 (external browser), 1 (platform message), 3 (open a
        // service) and 4 (feature introduction); type 2 and unknown values only reach the generic
        // trace after the switch.
        int intValue = requestBean.getBannerOpenType();

        switch (intValue) {
            case 0: //外部浏览器打开
                // An empty reference breaks out of the switch, which skips the browser launch but
                // still records traceBannerClick below.
                if(StringUtil.isEmpty(requestBean.getResourceRef())){
                    break;
                }
                SfGatherBiz.traceClickWorkBanner(1,requestBean.getId(),requestBean.getTitle(),requestBean.getResourceRef());
                Intent intentW = new Intent();
                // The literal equals Intent.ACTION_VIEW, so the system chooses which app opens the
                // parsed URI.
                intentW.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(requestBean.getResourceRef());
                intentW.setData(content_url);
                startActivity(intentW);
                break;
            case 1://平台消息
                SfGatherBiz.traceClickWorkBanner(1,requestBean.getId(),requestBean.getTitle(),requestBean.getResourceRef());
                Intent intentM = new Intent();
                // Here the resource reference is passed as a message id rather than opened as a
                // URL.
                intentM.putExtra("platform_message_id", requestBean.getResourceRef());
                FengXiaoGeMessageDetailActivity.start(getContext(), intentM);
                break;
            case 2:
                break;
            case 3://打开页面
                // extendMessage 中包含 serviceId 和 payload
                String serviceId = "";
                String payload = "";
                try {
                    // On a parse failure the error is logged and serviceId and payload stay empty,
                    // so the check below returns; optString gives an empty string for a missing
                    // key.
                    JSONObject jsonResult = new JSONObject(requestBean.getExtendMessage());
                    serviceId = jsonResult.optString("serviceId");
                    payload = jsonResult.optString("payload");
                } catch (JSONException e) {
                    DigitalplatformLogUtils.e("OnBannerClick " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
                // A service id is required, and "fhdApp" also requires a payload; for example,
                // {"serviceId":"fhdApp"} leaves payload empty and returns. Because this is a
                // return and not a break, traceBannerClick is skipped too.
                if (StringUtil.isEmpty(serviceId) || ("fhdApp".equals(serviceId) && StringUtil.isEmpty(payload))) {
                    DigitalplatformLogUtils.d("####Banner 消息中心 跳转微服务失效：serviceId = " + serviceId + "  payload = " + payload);
                    return;
                }
                // Unlike cases 0 and 1, this trace passes the service id as its target instead of
                // the resource reference.
                SfGatherBiz.traceClickWorkBanner(1,requestBean.getId(),requestBean.getTitle(),serviceId);
                LaunchFhdRouter.launchFhdInBanner(serviceId, getContext(), payload);
                break;
            case 4://功能介绍详情
                // While the fragment is attached, getContext() returns its host Activity, and the
                // cast depends on that.
                FunIntroduceDetailActivity.startMe((Activity) getContext(), requestBean.getTitle(), requestBean.getResourceRef());
                break;
            default:
                break;
        }
        // Runs after every case that breaks, including type 2 and unknown types; only the early
        // returns above skip it.
        SfGatherBiz.traceBannerClick(requestBean.getId(), requestBean.getTitle(),requestBean.getAppScope(),requestBean.toString());
    }

    /**
     * 初始化 banner
     */
    private void initBannerManager() {
        // Pages are rendered through Glide, taps come back to this fragment, and pages turn every
        // 3500 ms.
        binding.platformBanner.setImageLoader(new GlideImageLoader());
        binding.platformBanner.setOnBannerListener(this);
        binding.platformBanner.setDelayTime(3500);
        // The callback is set on the shared BannerPushManager instance and captures this fragment
        // and its binding.
        BannerPushManager.getInstance().setBannerDataUpdateCallback(new BannerPushManager.BannerDataUpdateCallback() {
            @Override
            public void onBannerPagesUpdateList(List<BannerRequestBean> bannerRequestBeans) {
                if (bannerRequestBeans == null || bannerRequestBeans.isEmpty()) {
                    showDefaultBanner(false);
                } else {
                    if (bannerRequestBeans != null && !bannerRequestBeans.isEmpty()) {
                        showDefaultBanner(true);
                        // The beans are stored before the banner is updated, so a tap on the new
                        // pages indexes into the matching list.
                        mBannerRequestBeans = bannerRequestBeans;
                        mCurrentBannerPageList.clear();
                        for (BannerRequestBean bannerRequestBean : bannerRequestBeans) {
                            mCurrentBannerPageList.add(bannerRequestBean.getImgUrl());
                        }
                        binding.platformBanner.update(mCurrentBannerPageList);
                    } else {
                        showDefaultBanner(false);
                    }
                }
            }
        });
    }


    private void showDefaultBanner(boolean show) {
        // GONE also removes the banner's layout space, so the content below moves up when no
        // banners exist.
        binding.platformBanner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return R.layout.fragment_workbench;
    }


    @Override
    public void eventOccur(Bundle bundle) {
        // getBoolean returns false for a missing key. OPSCHANGE is checked first and returns, and
        // NOTIFYVIEW leads to the same refresh, so an event with both flags refreshes only once.
        Boolean opschange = bundle.getBoolean("OPSCHANGE");
        DigitalplatformLogUtils.d("opschange work: " + opschange);
        if (opschange) {
            viewModel.updateAppList(true);
            return;
        }
        Boolean notifyview = bundle.getBoolean("NOTIFYVIEW");
        DigitalplatformLogUtils.d("notifyview : " + notifyview);
        //当服务状态更新时更新页面UI
        if (notifyview) {
            viewModel.updateAppList(true);
        }
    }

    @Override
    protected void initView() {
        // Status bar spacer, banner and marquee all work on binding views, so they are set up
        // after the superclass has finished initView.
        super.initView();
        initStatusBar();
        initBannerManager();
        initMarqueeView();
    }

    @Override
    public void initData() {
        // Runs a blocking Room count of unprocessed tasks for the current courier's employee
        // number, so the badge has a value before the LiveData query in initRedEvent emits.
        int count = MicroServiceDbHelper.getInstance().getRoomDB().getAwsmTaskDao().queryUnProceedAswmTaskCountSync(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        viewModel.excpRedCount.set(count);
        viewModel.loadUserNews();
        viewModel.loadVideoData();
        viewModel.updateAppList(true);

        // refreshList is a static LiveData on WorkbenchFragmentVM; this observer is tied to the
        // fragment's lifecycle and acts only on true.
        WorkbenchFragmentVM.refreshList.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    notifyRecycleView();
                }
            }
        });
    }

    private void initRedEvent() {
        // LiveData form of the same count query; it emits again whenever the query result changes.
        LiveData<Long> longLiveData = MicroServiceDbHelper.getInstance().getRoomDB().getAwsmTaskDao().queryUnProceedAswmTaskCount(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());

        longLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                if (aLong == null || workPanelRecycleViewAdapter == null) return;
                // Linear scan that updates only the first tile whose serviceId matches, then
                // breaks.
                for (int i = 0; i < workPanelRecycleViewAdapter.getItemCount(); i++) {
                    MultiRecycleItemViewModel viewModelItem = (MultiRecycleItemViewModel) workPanelRecycleViewAdapter.getAdapterItem(i);
                    if ("异常件_DefaultAppItem".equals(viewModelItem.model.serviceId)) {

                        // Converts the Long through its decimal string; a count above
                        // Integer.MAX_VALUE would make parseInt throw NumberFormatException.
                        viewModelItem.model.exceptRedCount = Integer.parseInt(String.valueOf(aLong));
                        viewModel.excpRedCount.set((viewModelItem.model.exceptRedCount));
                        // The model was changed in place, so only that tile's index is notified;
                        // the notification is posted to run on the main handler.
                        viewModel.updateAppList(false);
                        int finalI = i;
                        AppContext.getMainHandler().post(() -> workPanelRecycleViewAdapter.notifyItemChanged(finalI));

                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initViewObservable() {

        workPanelRecycleViewAdapter = new WorkPanelRecycleViewAdapter();
        // After the view model drops the item and the removal is animated, the items that shifted
        // are rebound. For example, removing position 2 from 6 items leaves 5, so positions 2 to 4
        // are rebound; removing the last item makes position equal to size, so nothing is rebound.
        workPanelRecycleViewAdapter.setnItemRemovedListener((position, removedItem) -> {
            viewModel.removeItem(removedItem);
            binding.getAdapter().notifyItemRemoved(position);
            if (position != viewModel.observableList.size()) {
                AppContext.getMainHandler().post(() -> binding.getAdapter().notifyItemRangeChanged(position, viewModel.observableList.size() - position));
            }
        });
        binding.setAdapter(workPanelRecycleViewAdapter);
        // Drag is enabled and swipe is disabled; starting a drag turns on edit mode, and finishing
        // one saves the order and rebinds every tile.
        ItemTouchCallback callback = new ItemTouchCallback(workPanelRecycleViewAdapter, getActivity());
        callback.setOnDragListener(new ItemTouchCallback.OnDragListener() {
            @Override
            public void onStartDrag() {
                viewModel.setEditMode(true);
            }

            @Override
            public void onFinishDrag() {
                viewModel.saveListOrder();
                // Posted so that the full rebind runs after the current drag callback has
                // returned.
                AppContext.getMainHandler().post(() -> workPanelRecycleViewAdapter.notifyDataSetChanged());
            }
        });
        callback.setDragEnable(true);
        callback.setSwipeEnable(false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.tagRecyclerview);


        // Each message the view model emits is shown as a short toast.
        viewModel.showToast.observe(this, ToastUtil::showShort);

        observeAppList();
        initRedEvent();
        MsgCenterBiz.messageInfoObservable.observe(this, messageInfoModel -> {
            if (messageInfoModel == null) {
                return;
            }
            // Unread app and announcement counts are summed into the first value, and unread pd
            // and news counts into the second.
            int count = messageInfoModel.getUnReadAppCount() + messageInfoModel.getUnReadAnnountCount();
            int count1 = messageInfoModel.getUnReadPdCount() + messageInfoModel.getUnReadNewsCount();

            viewModel.sendMsgCount(count, count1);
            // The whole model is logged only in debug builds.
            if (BuildConfig.DEBUG) {
                DigitalplatformLogUtils.d("工作台展示消息红点-messageInfoModel: " + messageInfoModel);
            }
        });

        viewModel.userNewsObserval.observe(this, new Observer<MessageBean>() {
            @Override
            public void onChanged(MessageBean item) {
                if (item == null) {
                    DigitalplatformLogUtils.e("MessageBean == null ");
                    return;
                }
                // Converts 5 dp to pixels with rounding; density 3.0 gives 5*3+0.5 = 15.5,
                // truncated to 15, and density 1.5 gives 8.
                float scale = getActivity().getResources().getDisplayMetrics().density;
                int radius = (int) (5 * scale + 0.5f);
                CornerTransform transformation = new CornerTransform(getActivity(), radius);
                //四个角都绘制圆角
                transformation.setExceptCorner(false, false, false, false);
                // skipMemoryCache with the RESOURCE disk strategy keeps the image out of the
                // memory cache and stores only the transformed result on disk, so later loads
                // decode it from disk.
                Glide.with(getActivity())
                        .load(item.getUrl())
                        .dontAnimate()
                        .placeholder(R.mipmap.image_xg_news_default)
                        .skipMemoryCache(true)
                        .transform(transformation)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(binding.ivUserNews);
            }
        });

        WorkbenchFragmentVM.shortVideoDto.observe(this, new Observer<ShortVideoDto.DatasItem>() {
            @Override
            public void onChanged(ShortVideoDto.DatasItem o) {
                // With no video, the play icon is hidden and the default cover image is shown.
                if (o == null) {
                    viewModel.playVisible.set(false);
                    binding.ivVideo.setImageResource(R.mipmap.image_video_default);
                    DigitalplatformLogUtils.e("ShortVideoDto.ObjEntity == null ");
                    return;
                }
                viewModel.playVisible.set(true);
                // Unlike the news image, this radius is passed as 5.0 directly and is not
                // converted from dp.
                CornerTransform transformation = new CornerTransform(getContext(), 5.0F);
                //四个角都绘制圆角
                transformation.setExceptCorner(false, false, false, false);
                Glide.with(getContext())
                        .load(o.getImgUrl())
                        .dontAnimate()
                        .placeholder(R.mipmap.image_video_default)
                        .skipMemoryCache(true)
                        .transform(transformation)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(binding.ivVideo);
            }
        });

        // Static notification LiveData; true reloads the news image and false is ignored.
        WorkbenchFragmentVM.userNewsNotification.observe(this, (aBoolean) -> {
            if (aBoolean) {
                viewModel.loadUserNews();
            }
        });

        WorkbenchFragmentVM.workShortVedioNotification.observe(this, (aBoolean) -> {
            if (aBoolean) {
                viewModel.loadVideoData();
            }
        });
        // Registers the dialog observer with the host activity and this fragment; onHiddenChanged
        // reposts the stored value so that observer runs again.
        DialogLiveDataStore.observe(getActivity(),this);
    }

    @Override
    public void initEvent() {
        binding.ivSetting.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), AppListActivity.class);
            // Request codes 108 and 109 lead to the same app-list refresh in onActivityResult.
            startActivityForResult(intent, 108);
            SfGatherBiz.traceClickWorkSetting();
        });
        binding.ivSearch.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AppSearchActivity.class);
            startActivityForResult(intent, 109);
            SfGatherBiz.traceClickWorksearch();
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so a cancelled settings or search screen still triggers
        // a refresh.
        if (requestCode == 108 || requestCode == 109) {
            viewModel.updateAppList(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the flag so the first broadcast after this fragment is created syncs the tile
        // directly.
        isFirst=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The marquee flips only while the fragment is resumed; onPause stops it.
        binding.marqueeView.startFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Edit mode is turned off whenever the fragment pauses and, in onHiddenChanged, whenever
        // it is hidden.
        viewModel.setEditMode(false);
        binding.marqueeView.stopFlipping();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called on show and hide transactions, not when the fragment is first added, so initParam
        // handles the first red-dot request.
        super.onHiddenChanged(hidden);
        //不隐藏
        if (!hidden) {
            //通知 RN pickup 查询小红点
            ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("PICKUP_TASKS_COUNT", null);
            }

            //Fragment 重新可见时，重新显示弹框
            if(DialogLiveDataStore.getStoreLiveData().getValue()!=null){
                // Reposting the current value makes its observers receive the dialog again;
                // postValue delivers it later on the main thread.
                DialogEntity  value=DialogLiveDataStore.getStoreLiveData().getValue();
                //重新发送值
                DialogLiveDataStore.getStoreLiveData().postValue(value);
            }
        } else {
            viewModel.setEditMode(false);
        }

    }

    private void observeAppList() {
        // Any change in the updater store refreshes the app list; the string value is not read.
        AppUpdater.getStoreLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewModel.updateAppList(true);
            }
        });

        // Reloads recent messages on every emission, true or false, unlike the other notification
        // observers.
        WorkbenchFragmentVM.appPdMsgDeleted.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                MsgCenterBiz.loadRecentMsg3();
            }
        });
    }

    private void notifyRecycleView() {
        // The adapter is read from the RecyclerView and is null until initViewObservable has set
        // it through binding.
        RecyclerView.Adapter adapter = binding.tagRecyclerview.getAdapter();
        if (adapter != null) {
            AppContext.getMainHandler().post(() -> adapter.notifyDataSetChanged());
        }
    }

    private void initStatusBar() {
        int statusHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = binding.vPlaceholder.getLayoutParams();
        // Sets the height on the placeholder's existing layout params so that content below it
        // starts under the status bar.
        layoutParams.height = statusHeight;
    }

    /**
     * 初始化URGENT ANNOUNTMENT轮播
     */
    private void initMarqueeView() {
        // When the marquee runs out of items, the urgent-announcement section is hidden and its
        // data is cleared.
        binding.marqueeView.disallowTimeoutMsg(true).addMarqueeItemEmptyListener(() -> {
            viewModel.showUrgentAnnount.set(false);
            viewModel.marqueeItemsData.set(null);
        });
        // Starts a load of recent messages, whose result list is converted into marquee items by
        // the observer below; appPdMsgDeleted starts the same load.
        MsgCenterBiz.loadRecentMsg3();
        MsgCenterBiz.listMutableLiveData.observe(this, recentMsgs -> viewModel.dataConvert(binding.marqueeView, recentMsgs));
    }



    /**
     * An inner, non-static class, so it reads and writes the fragment's viewModel, adapter and
     * red-dot fields directly.
     */
    public class DataChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent==null) {
                DigitalplatformLogUtils.e("DataChangeBroadcastReceiver intent is null");
                return;
            }
            String action = intent.getAction();
            //刷新小红点
            if(RN_DATA_CHANGE_RED_DOT_ACTION.equals(action)){
                boolean  isShowRedDog=intent.getBooleanExtra(DATA_RED_DOT_KEY,false);
                viewModel.isShowPickRed.set(isShowRedDog);
                //首次收到时直接同步红点状态
                if(isFirst){
                    for (int i = 0; i < workPanelRecycleViewAdapter.getItemCount(); i++) {
                        MultiRecycleItemViewModel viewModelItem = (MultiRecycleItemViewModel) workPanelRecycleViewAdapter.getAdapterItem(i);
                        if ("收件确认_DefaultAppItem".equals(viewModelItem.model.serviceId)&&isShowRedDog!=viewModelItem.model.redDotVisible) {
                            viewModelItem.model.redDotVisible = isShowRedDog;
                            viewModel.updateAppList(false);
                            int finalI = i;
                            AppContext.getMainHandler().post(() -> workPanelRecycleViewAdapter.notifyItemChanged(finalI));
                            break;
                        }
                    }
                }else{
                    //与上次状态一致时不刷新UI
                    if(lastRedStatsus!=isShowRedDog){//刷新UI
                        for (int i = 0; i < workPanelRecycleViewAdapter.getItemCount(); i++) {
                            MultiRecycleItemViewModel viewModelItem = (MultiRecycleItemViewModel) workPanelRecycleViewAdapter.getAdapterItem(i);
                            if ("收件确认_DefaultAppItem".equals(viewModelItem.model.serviceId)&&isShowRedDog!=viewModelItem.model.redDotVisible) {
                                viewModelItem.model.redDotVisible = isShowRedDog;
                                viewModel.updateAppList(false);
                                int finalI = i;
                                AppContext.getMainHandler().post(() -> workPanelRecycleViewAdapter.notifyItemChanged(finalI));
                                break;
                            }
                        }
                    }
                }
                // Recorded for every broadcast with this action, whether or not a scan took place.
                lastRedStatsus=isShowRedDog;
                isFirst=false;//只有第一次为 true ，后续不可能为 true
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initParam.
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).unregisterReceiver(mReceiver);
    }
}
