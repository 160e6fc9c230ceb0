/*
 * Backs a workbench screen: it builds a grid of app entries, loads one headline news item and one
 * short video, feeds recent messages into a scrolling marquee and sets the unread-announcement
 * badge. The grid is assembled off the main thread from three AppRepo sources, ordered and
 * filtered by a name list persisted through AppListSharedPreferences, deduplicated by serviceId
 * and then placed into observableList, whose order also drives the grid's span lookup. Network
 * results land in LiveData or observable fields that the bound view reads. Several LiveData fields
 * are static, so every instance shares them. Removals and the current order are written back to
 * the same persisted name list that the next build reads.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.vm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.recyclerview.FixedFullyGridLayoutManager;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comui.widget.marqueeview.MarqueeView;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.AppPdRecentMsg;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.utils.AppListSharedPreferences;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.rv.DividerGridItemDecoration;
import com.elmelix.unite.digitalplatform.module.message.activity.FengXiaoGeMessageDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.MsgCenterActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.PlatformMessageListActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.SystemMsgDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.api.MessageApi;
import com.elmelix.unite.digitalplatform.module.message.biz.PDMessageBiz;
import com.elmelix.unite.digitalplatform.module.message.biz.UserNewsBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MarqueeItemImpl;
import com.elmelix.unite.digitalplatform.module.message.model.MessageBean;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.temp.MessageList;
import com.elmelix.unite.digitalplatform.module.video.ShortVideoDto;
import com.elmelix.unite.digitalplatform.module.video.VideoJsonConvert;
import com.elmelix.unite.digitalplatform.module.video.WorkVideoActivityV2;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工作台
 */
public class WorkbenchFragmentVM extends BaseViewModel {

    /**
     * Path appended to the SkyerService host when loadVideoData builds its GET request.
     */
    private static final String URL_VIDEOLIST = "/gsp/videoService/videoList/page";
    /**
     * Read only while updateAppList builds entries, so a change shows on the pick-article entry
     * only after the next updateAppList.
     */
    public ObservableField<Boolean> isShowPickRed = new ObservableField<>(false);

    public ObservableField<Boolean> isShowExcpRed = new ObservableField<>(false);
    /**
     * Copied into the entry whose serviceId is the literal "异常件_DefaultAppItem" when updateAppList
     * runs; like isShowPickRed, it is a snapshot taken at build time.
     */
    public ObservableField<Integer> excpRedCount = new ObservableField<>(0);

    public ObservableField<Boolean> playVisible = new ObservableField<>(false);
    /**
     * The static LiveData fields below belong to the class rather than an instance, so every
     * WorkbenchFragmentVM shares the same values; refreshList is set to true by updateAppList only
     * when a full refresh is requested.
     */
    public static MutableLiveData<Boolean> appPdMsgDeleted = new MutableLiveData<>();
    public static MutableLiveData<Boolean> workShortVedioNotification = new MutableLiveData<>();
    public static MutableLiveData<Boolean> refreshList = new MutableLiveData<>();

    public static MutableLiveData<Boolean> userNewsNotification = new MutableLiveData<>();
    /**
     * Holds the first video from loadVideoData, or null when the response has no items or the
     * request fails; openVideo checks it before launching.
     */
    public static MutableLiveData<ShortVideoDto.DatasItem> shortVideoDto = new MutableLiveData<>();
    /**
     * unReadMsgCount, annountMsgRedVisible and annountMsgRedOnlyVisible are always set together by
     * sendMsgCount: either a numeric badge with its count, a dot with empty text, or nothing.
     */
    public TextObservableField unReadMsgCount = new TextObservableField();
    public ObservableBoolean annountMsgRedVisible = new ObservableBoolean(false);
    public ObservableBoolean annountMsgRedOnlyVisible = new ObservableBoolean(false);

    /**
     * loadUserNews always ends by setting a value: the chosen message, or a freshly constructed
     * MessageBean after an empty result or an error.
     */
    public MutableLiveData<MessageBean> userNewsObserval = new MutableLiveData<>();

    /**
     * True while the marquee has at least one item; dataConvert keeps it in step with
     * marqueeItemsData.
     */
    public ObservableBoolean showUrgentAnnount = new ObservableBoolean(false);

    public ObservableField<List<MarqueeItemImpl>> marqueeItemsData = new ObservableField<>();

    /**
     * Reused by every dataConvert call, which clears and refills this same instance and hands it
     * to both marqueeItemsData and the MarqueeView.
     */
    private List<MarqueeItemImpl> marqueeItems = new ArrayList<>();

    public ObservableBoolean editMode = new ObservableBoolean(false);
    /**
     * Item type tags compared against getItemType() by itemBinding and by the span lookup; items
     * in observableList tagged with anything else get no layout and a span of 0.
     */
    public static final String MultiRecycleType_Head = "head";
    public static final String MultiRecycleType_Body = "body";
    //Presentation Model of View
    public List<MultiItemViewModel> observableList = new ArrayList<>();
    //绑定展示Item的模板
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // getItemType() must return a String here, or the cast throws ClassCastException.
            String type = (String) item.getItemType();
            if (MultiRecycleType_Head.equals(type)) {
                itemBinding.set(BR.viewModel, R.layout.item_head_entrance);
            } else if (MultiRecycleType_Body.equals(type)) {
                itemBinding.set(BR.viewModel, R.layout.item_body_entrance);
            }
        }
    });
    //告示消息点击事件
    public BindingCommand msgClickCommand = new BindingCommand<>(() -> {
        // Opens the message center, then records the click through SfGatherBiz.
        startActivity(MsgCenterActivity.class);
        SfGatherBiz.traceClickWorkMsgCenter();
    });

    public BindingCommand openVideo = new BindingCommand<>(() -> {
        // Launches only when loadVideoData produced an item with a non-empty URL; the activity
        // gets no extras from here, and the video id goes only to the trace call.
        if (shortVideoDto.getValue() != null && !TextUtils.isEmpty(shortVideoDto.getValue().getVideoUrl())) {
            Intent intent = new Intent(getContext(), WorkVideoActivityV2.class);
            startActivity(intent);
            SfGatherBiz.traceClickWorkVideo(shortVideoDto.getValue().getId() + "");
        }
    });

    //告示消息点击事件
    public BindingCommand msgUserNewsCommand = new BindingCommand<>(() -> {
        MessageBean messageBean = userNewsObserval.getValue();
        // Opens the detail screen only for a message with a non-empty URL, passing its id and
        // creation time as extras.
        if (messageBean != null && !TextUtils.isEmpty(messageBean.getUrl())) {
            Intent intent = new Intent();
            intent.putExtra("platform_message_id", messageBean.getMsgId());
            intent.putExtra("platform_message_time", messageBean.getCreateTime());

            FengXiaoGeMessageDetailActivity.start(getContext(), intent);
            SfGatherBiz.traceInfoMessageClick(messageBean.getMsgId(), messageBean.getSimpleText(),
                    messageBean.getUrl(), messageBean.getCreateTime());

        }
    });

    /**
     * Each create call attaches a divider built from width 1 and color_ebebeb and returns a
     * 3-column FixedFullyGridLayoutManager with scrolling turned off.
     */
    public LayoutManagers.LayoutManagerFactory fixFullyGridLayoutManager() {
        return new LayoutManagers.LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(RecyclerView recyclerView) {
                recyclerView.addItemDecoration(new DividerGridItemDecoration(
                        recyclerView.getContext(),
                        1, R.color.color_ebebeb));

                final GridLayoutManager  gridLayoutManager = new FixedFullyGridLayoutManager(recyclerView.getContext(), 3);

                ((FixedFullyGridLayoutManager) gridLayoutManager).setScrollEnabled(false);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Indexes observableList by adapter position, so the adapter must hold the
                        // same items in the same order; a body item takes 1 of 3 columns and a
                        // head item the whole row of 3.
                        MultiItemViewModel item = observableList.get(position);
                        String type = (String) item.getItemType();
                        if (MultiRecycleType_Body.equals(type)) {
                            return 1;
                        } else if (MultiRecycleType_Head.equals(type)) {
                            return gridLayoutManager.getSpanCount();
                        } else  {
                            return 0;
                        }
                    }
                });
                return gridLayoutManager;
            }
        };
    }

    /**
     * Rebuilds the grid entries on an io thread and swaps them into observableList on the main
     * thread; isRefrshAll decides whether refreshList is signalled afterwards.
     */
    public void updateAppList(Boolean isRefrshAll) {
        Observable.create(new ObservableOnSubscribe<List<MultiItemViewModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemViewModel>> emitter) throws Exception {
                // Candidates from fixed entries, built-in apps and the homepage list are merged in
                // that order; getVaildList picks the first candidate per saved name, so this order
                // settles ties between equal itemNames.
                List<ItemModel> mList = AppRepo.getWorkFixedEntries(getContext());
                mList.addAll(AppRepo.buildInApp(getContext()));
                mList.addAll(AppRepo.getHomePageList());

                DigitalplatformLogUtils.d("all app size %d", mList.size());

                List<ItemModel> vaildList = getVaildList(mList);
                DigitalplatformLogUtils.d("getVaildList size %d", vaildList.size());
                List<String> cachelist = new ArrayList<>();
                List<MultiItemViewModel> resultList = new ArrayList<>();

                // Keeps only the first entry per serviceId: if the valid list holds entries with
                // serviceIds A, B, A, the result has two items, A then B.
                for (int i = 0; i < vaildList.size(); i++) {
                    ItemModel appModel = vaildList.get(i);
                    if (!cachelist.contains(appModel.serviceId)) {
                        cachelist.add(appModel.serviceId);
                        // The grab-task entry takes its red dot from the current HomeItemObervable
                        // value, showing none when no value has been set yet.
                        if (HomeItemObervable.GRAB_TASK_MARKET_ITEM.equals(appModel.serviceId)) {
                            HomeItemObervable.HomeItemBean value = HomeItemObervable.getInstance().getValue();
                            appModel.redDotVisible = (value != null && value.isRedDotVisible());
                        }

                        // The pick-article entry is recognised by its string resource plus the
                        // "_DefaultAppItem" suffix, so a serviceId built any other way does not
                        // get isShowPickRed.
                        if ((getContext().getString(R.string.unite_ghost_pick_article) + "_DefaultAppItem").equals(appModel.serviceId)) {
                            appModel.redDotVisible = isShowPickRed.get();
                        }

                        if ("异常件_DefaultAppItem".equals(appModel.serviceId)) {
                            appModel.exceptRedCount = excpRedCount.get();
                        }

                        // Each surviving entry is wrapped with a back-reference to this view model
                        // and tagged as body, so all items built here take one grid column.
                        MultiItemViewModel<WorkbenchFragmentVM> item = new MultiRecycleItemViewModel(WorkbenchFragmentVM.this, appModel);
                        item.multiItemType(MultiRecycleType_Body);
                        resultList.add(item);
                    }
                }
                emitter.onNext(resultList);
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MultiItemViewModel>>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<MultiItemViewModel> appRecycleItemViewModels) {
                // observableList is a plain ArrayList, so replacing its contents does not notify
                // anyone by itself; refreshList is the signal this method sends.
                observableList.clear();
                observableList.addAll(appRecycleItemViewModels);
                if (isRefrshAll) {
                    refreshList.setValue(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; observableList keeps its previous contents.
                DigitalplatformLogUtils.e(e);

            }

            @Override
            public void onComplete() {

            }
        });


    }

    public void setEditMode(boolean status) {
        // Returns early when the mode is unchanged, so repeated calls with the same value do
        // nothing.
        if (status == editMode.get()) {
            return;
        }
        editMode.set(status);

    }

    public void removeItem(MultiRecycleItemViewModel item) {
        // Removes the item from the visible list and its itemName from the persisted order, so the
        // next updateAppList no longer includes it; an item not in the list changes neither.
        if (observableList.contains(item)) {
            observableList.remove(item);
            AppListSharedPreferences.removeToList(item.model.itemName);
        }

    }

    public void saveListOrder() {
        // Persists the current visible order as item names, keeping only the first item per
        // serviceId, which getVaildList later uses to order the grid.
        List<String> strlist = new ArrayList<>();
        List<String> cachelist = new ArrayList<>();
        for (MultiItemViewModel multiItemViewModel : observableList) {
            // Every element must be a MultiRecycleItemViewModel, as updateAppList creates them;
            // any other type in observableList throws ClassCastException here.
            MultiRecycleItemViewModel itemViewModel = (MultiRecycleItemViewModel) multiItemViewModel;
            if (!cachelist.contains(itemViewModel.model.serviceId)) {
                cachelist.add(itemViewModel.model.serviceId);
                strlist.add(itemViewModel.model.itemName);

            }
        }
        AppListSharedPreferences.saveAppList(strlist);


    }


    public BindingCommand completeClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            setEditMode(false);
        }
    });

    /**
     * Mutates the given list in place, adding a missing name at index 0; with ["X"] and both names
     * missing, it becomes [octopus-card, X] and then [pick-article, octopus-card, X].
     */
    public void isContains(List<String> orderList) {
        if (!orderList.contains(getContext().getString(R.string.text_octopus_card_enquiry))) {
            orderList.add(0, getContext().getString(R.string.text_octopus_card_enquiry));
        }
        if (!orderList.contains(getContext().getString(R.string.unite_ghost_pick_article))) {
            orderList.add(0, getContext().getString(R.string.unite_ghost_pick_article));
        }
    }

    /**
     * Returns candidates in saved-name order, taking for each name the first item with an equal
     * itemName; candidates whose names are absent are dropped, so order ["A","B"] over items B, A,
     * C gives [A, B].
     */
    public List<ItemModel> getVaildList(List<ItemModel> list) {

        List<String> orderList = AppListSharedPreferences.getAppList();
        // With no saved order, the defaults are used and persisted; otherwise the saved list is
        // topped up with the two names isContains ensures.
        if (orderList == null || orderList.isEmpty()) {
            orderList = getVaildDefaultList();
        } else {
            isContains(orderList);
        }
        DigitalplatformLogUtils.d("getVaildList first page name %s", orderList);
        List<ItemModel> mList = new ArrayList<>();
        for (String name : orderList) {
            for (ItemModel itemModel : list) {
                if (name.equals(itemModel.itemName)) {
                    mList.add(itemModel);
                    break;
                }
            }
        }

        return mList;
    }

    private List<String> getVaildDefaultList() {
        // Saves the default names before returning them, so later calls find a stored order and
        // skip this path.
        List<String> strlist = AppRepo.getDefaultPageList(getContext());
        AppListSharedPreferences.saveAppList(strlist);
        return strlist;
    }


    public void loadUserNews() {
        // The subscription is handed to addSubscribe so the base view model can track it.
        loadUserNewsWor().subscribe(new ConvertObserver<List<MessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<MessageBean> messageBeans) {
                // An empty or null page still publishes a new MessageBean, so observers always
                // receive a value.
                if (messageBeans == null || messageBeans.isEmpty()) {
                    userNewsObserval.setValue(new MessageBean());
                    return;
                }
                MessageBean topBean = messageBeans.get(0);
                // Prefers the first message flagged as top; with none flagged, the first message
                // of the page is kept.
                for (MessageBean msg : messageBeans) {
                    if (msg.isTop()) {
                        topBean = msg;
                        break;
                    }
                }
                userNewsObserval.setValue(topBean);
            }

            @Override
            public void onError(AppDataException exception) {
                userNewsObserval.setValue(new MessageBean());
            }
        });
    }

    private Observable<List<MessageBean>> loadUserNewsWor() {
        // Without a Skyer token no request is made; an empty list is emitted instead and then
        // completes.
        if (StringUtil.isEmpty(SkyerService.getSkyerToken())) {
            return Observable.create(new ObservableOnSubscribe<List<MessageBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<MessageBean>> emitter) throws Exception {
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                }
            });
        }

        // The request goes to the Skyer host with UserNewsBiz headers and the body from
        // generateBaseParamsNews.
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setHeaders(UserNewsBiz.generateBaseHeaders())
                .setBodyParam(generateBaseParamsNews());

        return ApiGenerator.create(MessageApi.class)
                .loadUserNews(config)
                .flatMap(new Function<String, Observable<List<MessageBean>>>() {
                    @Override
                    public Observable<List<MessageBean>> apply(String result) {
                        try {
                            // The raw response string is parsed into MessageList and only its
                            // datas are passed on.
                            MessageList messageList = GsonUtils.json2Bean(result, MessageList.class);
                            List<MessageBean> datas = messageList.getDatas();
                            return Observable.just(datas);
                        } catch (Exception e) {
                            DigitalplatformLogUtils.e("loadUserNewsWor : " + e.getLocalizedMessage());
                            // Any parse failure becomes an AppDataException with code "-1", which
                            // reaches onError and sets the placeholder bean.
                            return Observable.error(new AppDataException("-1", e.getLocalizedMessage()));
                        }
                    }
                });

    }


    private HashMap<String, Object> generateBaseParamsNews() {
        // Asks for the first page of two messages; every value is a string, and cityCode is
        // derived from the user's net code through ComUserStringUtls.
        HashMap<String, Object> params = new HashMap<>();
        params.put("index", String.valueOf(0));
        params.put("pageSize", String.valueOf(2));
        params.put("username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        String userNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        params.put("deptCode", userNetCode);
        params.put("cityCode", ComUserStringUtls.getCityCodeString(userNetCode));
        params.put("appScope", AppContext.getAppContext().getPackageName());
        return params;
    }


    /**
     * Installs a click handler and refills the marquee from recentMsgs; marquee items are built
     * one per message in list order, so a clicked position indexes straight into recentMsgs.
     */
    public void dataConvert(MarqueeView marqueeView, final List<AppPdRecentMsg> recentMsgs) {
        marqueeView.addOnItemClickListener((pos, view) -> {
            AppPdRecentMsg appPdRecentMsg = recentMsgs.get(pos);
            Object msg = appPdRecentMsg.getMsg();

            if (msg instanceof SubSystemMessageBean) {
                SubSystemMessageBean beanSub = (SubSystemMessageBean) msg;
                // The main message record is looked up by the sub-message's push type, and its
                // fields drive both the trace and the routing below.
                MainSystemMessageBean bean = PDMessageBiz.queryPDMessageBeansByMsgType(beanSub.getPushSystemMessageType());
                SfGatherBiz.traceAppMessageClick(bean.getMessageId(), bean.getTitle(), bean.getServer(), bean.toString());
                // Routing happens only for the two listed sources and the three listed servers;
                // any other combination is just logged.
                if ("SGS_EXP_CORE".equals(bean.getSource()) ||
                        "plugin_pd".equals(bean.getSource())) {   //工作台

                    if ("PICKUP".equals(bean.getServer()) ||
                            "DELIVERY".equals(bean.getServer()) ||
                            "COMBIZ".equals(bean.getServer())) {

                        SubSystemMessageDao subSystemMessageDao = LocalStoreHelper.getInstance()
                                .getRoomDB().getSubSystemMessageDao();
                        // Messages of the same push type and employee number are read from the
                        // local Room database and sent as a JSON array under "pushBean".
                        List<SubSystemMessageBean> mSubSystemMessageBeanList =
                                subSystemMessageDao.queryPDMessagesByMessageTypeDesc100(bean.getPushSystemMessageType(),
                                        bean.getEmpNum());


                        String pdMessage = GsonUtils.array2Json(mSubSystemMessageBeanList);

                        Bundle bundle = new Bundle();
                        bundle.putString("pushBean", pdMessage);

                        // All three servers pass the route name and differ only in the start
                        // action given to the PD micro app.
                        if ("PICKUP".equals(bean.getServer())) {
                            bundle.putString("routeName", bean.getRouteName());
                            SfMicroAppStarter.buildPD(getContext())
                                    .setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                                    .setBundle(bundle)
                                    .startApp();
                            SfGatherBiz.traceClickWorkMsg("1", appPdRecentMsg.getMsgId(), "2", bean.getRouteName());
                        } else if ("DELIVERY".equals(bean.getServer())) {
                            bundle.putString("routeName", bean.getRouteName());
                            SfMicroAppStarter.buildPD(getContext())
                                    .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                                    .setBundle(bundle)
                                    .startApp();
                            SfGatherBiz.traceClickWorkMsg("1", appPdRecentMsg.getMsgId(), "2", bean.getRouteName());
                        } else if ("COMBIZ".equals(bean.getServer())) {
                            bundle.putString("routeName", bean.getRouteName());
                            SfMicroAppStarter.buildPD(getContext())
                                    .setAppStartPage("com.elmelix.nextCommbizActivity.ACTION_START")
                                    .setBundle(bundle)
                                    .startApp();
                            SfGatherBiz.traceClickWorkMsg("1", appPdRecentMsg.getMsgId(), "2", bean.getRouteName());
                        }

                        // The message type is marked read for this employee after any of the three
                        // launches.
                        PDMessageBiz.updatePDMessageReadStatus(bean.getPushSystemMessageType(), bean.getEmpNum());
                    } else {
                        DigitalplatformLogUtils.d("SystemMessageInterceptor MainSystemMessageBean = %s", bean.toString());
                    }
                } else {
                    DigitalplatformLogUtils.d("SystemMessageInterceptor MainSystemMessageBean = %s", bean.toString());
                }

            } else if (msg instanceof MessageCenterBean) {
                MessageCenterBean bean = (MessageCenterBean) msg;

                // Message-center items are routed by their type in dispatchMsg.
                dispatchMsg(bean, appPdRecentMsg.getMsgId());
            }
        });

        // When a previous run left items, the list is cleared and the view stopped and emptied
        // before refilling, so old messages do not remain.
        if (marqueeItems != null && marqueeItems.size() > 0) {
            marqueeItems.clear();
            marqueeView.stopFlipping();
            marqueeView.removeAllViews();
        }

        for (AppPdRecentMsg recentMsg : recentMsgs) {
            // Each marquee line is the title and content joined by one space.
            MarqueeItemImpl marqueeItem = new MarqueeItemImpl(recentMsg.getTittle() + " " + recentMsg.getContent(), recentMsg.getMsgId(), System.currentTimeMillis() * 2);
            if (marqueeItems != null) {
                marqueeItems.add(marqueeItem);
            }
        }


        // An empty message list clears the data and hides the banner; otherwise the same list is
        // shown and flipping starts.
        if (marqueeItems != null && marqueeItems.isEmpty()) {
            marqueeItemsData.set(null);
            showUrgentAnnount.set(false);
        } else {
            marqueeItemsData.set(marqueeItems);
            marqueeItems = marqueeItems;
            showUrgentAnnount.set(true);
            // A single item is padded with spaces and shown in one-item scroll mode; two or more
            // use normal flipping.
            if (marqueeItems != null && marqueeItems.size() == 1) {
                appendNullNum(marqueeItems);
                marqueeView.setOneItemScrollTextView(true);
            } else {
                marqueeView.setOneItemScrollTextView(false);
            }
            marqueeView.startWithList(marqueeItems);
            marqueeView.startFlipping();

        }
    }


    private void dispatchMsg(MessageCenterBean bean, String msgId) {
        // Types "1001", "3000" and "3001" open the platform message list filtered by the app type;
        // any other type opens the system message detail by id.
        switch (bean.getType()) {
            case "1001":
            case "3000":
            case "3001":
                Intent intent = new Intent(getContext(), PlatformMessageListActivity.class);
                intent.putExtra("serviceId", bean.getAppType());
                intent.putExtra("serviceName", bean.getTitle());
                getContext().startActivity(intent);
                SfGatherBiz.traceClickWorkMsg("2", msgId, "4", bean.getTitle());
                break;
            default:
                // getContext() must be an Activity here, or the cast throws ClassCastException.
                SystemMsgDetailActivity.start((Activity) getContext(), bean.getId());
                break;
        }
        // The app-message click is traced after either branch.
        SfGatherBiz.traceAppMessageClick(msgId, bean.getTitle(), bean.getAppType(), bean.getPushContent());
    }

    private void appendNullNum(List<MarqueeItemImpl> marqueeItems) {
        StringBuilder sb = new StringBuilder();
        if (!marqueeItems.isEmpty()) {
            for (MarqueeItemImpl marqueeItem : marqueeItems) {
                int length = marqueeItem.getContent().length();
                // Pads each item with three spaces per character short of 32: content of length 20
                // gets 12 × 3 = 36 spaces, while content of 32 or more characters gets none.
                int nullNum = 32 - length;
                for (int i = 0; i < nullNum; i++) {
                    sb.append("   ");
                }
                marqueeItem.setContent(marqueeItem.getContent() + sb.toString());
                // The builder is emptied after each item so padding does not carry over to the
                // next.
                sb.delete(0, sb.length());
            }


        }
    }

    private void notifyRecycleView() {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("NOTIFYVIEW", true);

        postEvent(mBundle);
    }

    /**
     * Chooses the badge state from the counts, but only when a React Native context exists;
     * otherwise the current badge state is left unchanged.
     */
    public void sendMsgCount(int annCount, int newCount) {
        ReactApplication reactApp = (ReactApplication) AppContext.getAppContext();
        ReactContext reactContext = reactApp.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            DigitalplatformLogUtils.d("sendMsgCount %s, %s", annCount + "", newCount + "");
            WritableMap params = Arguments.createMap();
            int t = 0;
            // A positive annCount shows the number; otherwise a positive newCount shows only a
            // dot; otherwise nothing shows. With annCount 0 and newCount 3 the result is type 1, a
            // bare dot.
            if (annCount <= 0) {
                if (newCount <= 0) {//不展示
                    t = 0;
                } else {//展示小红点
                    t = 1;
                }
            } else {//展示数字
                t = 2;
            }
            params.putString("type", String.valueOf(t));
            params.putString("count", String.valueOf(annCount));
            switch (t) {
                case 0:
                    annountMsgRedVisible.set(false);
                    annountMsgRedOnlyVisible.set(false);
                    unReadMsgCount.set("");
                    break;
                case 1:
                    annountMsgRedVisible.set(false);
                    annountMsgRedOnlyVisible.set(true);
                    unReadMsgCount.set("");
                    break;
                case 2:
                    annountMsgRedVisible.set(true);
                    annountMsgRedOnlyVisible.set(false);
                    unReadMsgCount.set(String.valueOf(annCount));
                    break;
            }

        }
    }


    public void loadVideoData() {
        // The request runs inside Observable.create on an io thread, and the callback turns the
        // outcome into one onNext or one onError.
        Observable.<ShortVideoDto>create(emitter -> {
            HashMap<String, String> header = generateBaseParams();
            // The token and paging (first page, ten items) are sent as headers together with the
            // gsp-prefixed user fields from generateBaseParams.
            header.put("token", SkyerService.getSkyerToken());
            header.put("index", String.valueOf(0));
            header.put("pageSize", String.valueOf(10));
            DigitalplatformLogUtils.d("loadVideoData get header : " + header.keySet());
            ComRequestConfig config = new ComRequestConfig()
                    .setHost(SkyerService.getHostSkyerHost())
                    .setUrl(URL_VIDEOLIST)
                    .setJsonConvert(VideoJsonConvert.getInstance())
                    .setHeaders(header);
            ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
                @Override
                public void onSuccess(int taskId, String result) {
                    ShortVideoDto shortVideoDto = null;
                    // A null body or the literal text "null" is treated as no data and ends in
                    // onError.
                    if (result != null && !result.equals("null")) {
                        shortVideoDto = GsonUtils.json2Bean(result, ShortVideoDto.class);
                    }
                    if (shortVideoDto != null) {
                        emitter.onNext(shortVideoDto);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Throwable("shortVideoDto == null"));
                    }
                }

                @Override
                public void onFailed(int taskId, String errorCode, String msg, List<String> params) {
                    DigitalplatformLogUtils.e("loadVideoData get error : " + taskId + " " + errorCode + " " + msg);
                    emitter.onError(new Throwable(msg));
                }
            });
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShortVideoDto>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShortVideoDto dto) {
                        // Only the first video of the page is kept; an empty page clears
                        // shortVideoDto.
                        if (dto.getDatas() != null && dto.getDatas().size() > 0) {
                            shortVideoDto.setValue(dto.getDatas().get(0));
                        } else {
                            shortVideoDto.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure clears shortVideoDto, so openVideo stays inactive.
                        shortVideoDto.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private HashMap<String, String> generateBaseParams() {
        // Starts from the ComRequestManager base header for version "1.0" and adds the user's
        // name, net code, derived city code, package name and a fixed video status of "1".
        HashMap<String, String> map = ComRequestManager.buildHeader("1.0");
        map.put("gsp-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        String userNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        map.put("gsp-deptCode", userNetCode);
        map.put("gsp-cityCode", ComUserStringUtls.getCityCodeString(userNetCode));
        map.put("gsp-appScope", AppContext.getAppContext().getPackageName());
        map.put("gsp-videoStatus", "1");
        return map;
    }

}
