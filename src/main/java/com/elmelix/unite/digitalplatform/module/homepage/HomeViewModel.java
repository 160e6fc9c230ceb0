/*
 * Runs the home screen's background work for a courier app and exposes the results as observable
 * fields, shared static LiveData and event Bundles sent through postEvent, each tagged under the
 * EVENT key with one of the string constants. checkNewVersion clears the package queue and starts
 * the storage check. checkAndShowTips and showPluginUpdate run the plugin-update check only while
 * workStatus and appUpdateDone are both false. Other entry points fill the urgent-announcement
 * marquee, pull waybill rule config with a retry, show operation pop-ups for the current tab, push
 * message counts to React Native JavaScript through the device event emitter, prune React
 * lifecycle listeners and download the avatar picture. Work runs on RxJava io threads, and only
 * the pop-up display is switched back to the main thread.
 */
package com.elmelix.unite.digitalplatform.module.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.basestore.tables.DialogPushBean;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.SignPayPushBean;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comui.utils.SDCardHelper;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.comui.widget.marqueeview.MarqueeView;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.FileUtils;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyDlgBean;
import com.elmelix.unite.digitalplatform.module.homepage.biz.HomeBarStatus;
import com.elmelix.unite.digitalplatform.module.message.adapter.UrgentAnnountAdapter;
import com.elmelix.unite.digitalplatform.module.message.model.MarqueeItemImpl;
import com.elmelix.unite.digitalplatform.module.mine.service.GrabTaskMarketTask;
import com.elmelix.unite.digitalplatform.rim.module.TransferNotifyDialogModule;
import com.elmelix.unite.digitalplatform.rim.module.lifecycle.LifecycleView;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.OperateDialogUtils;
import com.elmelix.unite.digitalplatform.utils.OperateFloatUtils;
import com.elmelix.unite.digitalplatform.waybillRuleDB.WaybillRuleDaoManager;
import com.elmelix.unite.digitalplatform.waybillRuleDB.WaybillRuleModelBiz;
import com.elmelix.unite.digitalplatform.widget.floatwindow.BaseTaskBarUtils;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.dialogpush.DialogPushManager;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Events for the view go out as Bundles from postEvent, while data-binding state lives in the
 * Observable fields and LiveData below.
 */
public class HomeViewModel extends BaseViewModel {
    /**
     * Bundle key for every event this class posts; the value is one of the string constants that
     * follow, so observers branch on it to choose between a memory tip and an update prompt.
     */
    public static final String EVENT = "HomeViewModel_event";
    public static final String UPDATE_FORCE = "update_force"; // 强制更新
    public static final String UPDATE_NORMAL = "update_normal"; // 可强制可取消更新
    public static final String TIPS_MEMORY = "tips_memory"; // 内存
    public static final String TIPS_SETPHONE = "tips_setphone"; // 设置手机
    public static final String LOGIN_CONFLICT = "login_conflict";//多设备登录冲突，本设备被踢下线（最新的登录设备保持登录状态）
    /**
     * Static, so this LiveData and the other static ones are shared by every instance and keep
     * their last value after a view model is destroyed.
     */
    public static MutableLiveData<BusyDlgBean> showBusyDlg = new MutableLiveData<>();//是否忙时

    /**
     * Computed once when the class loads; the path ends in a slash, and getBusinessCardAvatar
     * appends "<username>.jpg" to it.
     */
    public static final String AVATAR_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/" + AppContext.getPackageName() + "/image/avatar/";

    public static MutableLiveData<Integer> dragScanStatus = new MutableLiveData<>();//是否拓展扫单
    public static MutableLiveData<Integer> onScroll = new MutableLiveData<>();

    public static MutableLiveData<HomeBarStatus> showHomeBar = new MutableLiveData<>();//首页是否展示巡检/异常上报bar

    /**
     * Starts with no value; isPickUpOrDeliveryTabPage treats null the same as false.
     */
    public MutableLiveData<Boolean>  isHomeListPage = new MutableLiveData<>(); //标识取件与派件tab页
    /**
     * Holds the last non-empty adapted list so gotoUrgentAnnount can turn a clicked position into
     * a message id; an empty update does not clear it.
     */
    private List<MarqueeItemImpl> mMarqueeItems;//跑马灯适配的原数据

    /**
     * Queue of React Native packages that downLoadPackage takes from the head, one at a time;
     * checkNewVersion empties it.
     */
    private LinkedList<ReactNativeInfoObject> rlist = new LinkedList<>();
    /**
     * While true, checkAndShowTips and showPluginUpdate skip the plugin check; downLoadPackage
     * sets it back to false once the queue is empty.
     */
    private boolean workStatus = false;

    /**
     * Volatile because these flags can be written and read on different threads; checkWorkPhoneNum
     * reads bindingPhoneTips, and the two plugin-check entry points read appUpdateDone.
     */
    public volatile boolean bindingPhoneTips = false;
    public volatile boolean appUpdateDone = false;

    public ObservableBoolean nodata = new ObservableBoolean(true);//页面无菜单状态
    public ObservableField<Boolean> markMain = new ObservableField<>(false);//首页运营菜单Mark，只显示一次
    public ObservableBoolean showUrgentAnnount = new ObservableBoolean(false);//是否显示急件公告跑马灯
    public ObservableBoolean showLoginUserInfo = new ObservableBoolean(false);
    public ObservableField<List<MarqueeItemImpl>> marqueeItemsData = new ObservableField<>();//跑马灯数据

    /**
     * Success, error and cancel all call downLoadPackage, so a failed or cancelled package still
     * moves the queue on instead of stalling the rest; progress is ignored.
     */
    private ReactNativeInfoObject.RNListener mlistener = new ReactNativeInfoObject.RNListener() {
        @Override
        public void onSuccess() {
            downLoadPackage();
        }

        @Override
        public void onError() {
            downLoadPackage();
        }

        @Override
        public void onCancel() {
            downLoadPackage();
        }

        @Override
        public void onProgressChange(long totalSize, long downloadSize) {

        }
    };
    private WaybillRuleModelBiz mWaybillRuleModelBiz = new WaybillRuleModelBiz();

    /**
     * Only tab indexes 0 and 1 refresh the mark from stored flag 1; any other index leaves
     * markMain as it was.
     */
    public void initMark(int index) {
        if (index == 0 || index == 1){
            boolean main_mark_1 = UserInfoManager.getInstance().getMarkVisible(1);
            markMain.set(main_mark_1);
        }
    }

    /**
     * Hides the mark and records it through setMarkVisible(1), the same mark number that initMark
     * reads back.
     */
    public BindingCommand mainMarkOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            markMain.set(false);
            UserInfoManager.getInstance().setMarkVisible(1);
        }
    });

    /**
     * 开始检查新版本
     */
    public void checkNewVersion() {
        RNLogUtils.log("[校验App版本号]");

        // Drops any packages still queued from an earlier check before a new one starts.
        rlist.clear();

        // 1.获取当前App版本信息之前检查手机内存
        checkMemory();
    }

    /**
     * Runs the plugin check only when no package download is running and the app update is not
     * done; when an update is needed, checkResidentApp has already posted the UPDATE_FORCE event.
     */
    public void checkAndShowTips() {
        RNLogUtils.d("[是否进行App与插件升级] [workStatus = %b, appUpdateDone = %b]", workStatus, appUpdateDone);
        // 5.获取数据之后，处理弹窗逻辑
        Bundle data = new Bundle();

        if (!workStatus && !appUpdateDone) {
            boolean isForce = checkResidentApp();
            if (isForce) {
                RNLogUtils.d("[需要进行RN插件升级]");
                return;
            }
        }
    }

    /**
     * 插件升级提示
     */
    public void showPluginUpdate() {
        // Same gate as checkAndShowTips, but the check's result is ignored; the event posted
        // inside checkResidentApp is the only output.
        RNLogUtils.d("[判断插件是否需要升级.showPluginUpdate] [workStatus = %b, appUpdateDone = %b]", workStatus, appUpdateDone);
        // 5.获取数据之后，处理弹窗逻辑
        if (!workStatus && !appUpdateDone) {
            checkResidentApp();
        }
     }

    /**
     * Adapts the stored announcements and pushes them to the marquee; an empty result hides it and
     * returns before the view is touched, and a single item is padded and scrolled horizontally in
     * one-item mode.
     */
    public void annountDataConvert(MarqueeView marqueeView , List<AnnounceDetailBean> list){

        DigitalplatformLogUtils.d("MarqueeView currentTimeMillis:::" + System.currentTimeMillis());
        List<MarqueeItemImpl> marqueeItems = UrgentAnnountAdapter.annountDataAdapter(list);
        if (marqueeItems.isEmpty() ){
            marqueeItemsData.set(null);
            showUrgentAnnount.set(false);
            return;
        }else {
            marqueeItemsData.set(marqueeItems);
            mMarqueeItems = marqueeItems;
            showUrgentAnnount.set(true);
        }
        if (null != marqueeItems && marqueeItems.size() == 1){
            appendNullNum(marqueeItems);
            marqueeView.setOneItemScrollTextView(true);
        }else {
            marqueeView.setOneItemScrollTextView(false);
        }
        marqueeView.startWithList(marqueeItems);
    }

    /**
     * 仅有一条数据时
     * 按每页32个字符进行滚动（水平），
     * 所以需要在内容后拼接空格
     */
    private void appendNullNum(List<MarqueeItemImpl> marqueeItems) {
        // Pads each item to a width of 32 characters, adding three half-width spaces per missing
        // character. Example: content of 20 characters gives 12 rounds, so 36 spaces are appended.
        // Content of 32 or more characters gives a negative or zero count and no padding. The
        // builder is cleared after each item so padding does not carry over.
        StringBuilder sb = new StringBuilder();
        if ( !marqueeItems.isEmpty()){
            for (MarqueeItemImpl item : marqueeItems ){
                int length = item.getContent().length();
                int nullNum = 32 - length;
                for (int i = 0 ; i < nullNum ; i ++){
                    sb.append("   ");   // 一个汉字 三个半角空格
                }
                item.setContent(item.getContent()+sb.toString());
                sb.delete(0 , sb.length());
            }
        }
    }

    /**
     * 获取急件公告
     */
    public LiveData<List<AnnounceDetailBean>>  getUrgentAnnountDatas(){
        // Room query keyed on the current courier's username and the current time, returned as
        // LiveData so the marquee updates when the table changes.
        return LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao()
                .queryUnReadUrgentAnnount(UserInfoManager.getInstance().getCourierUserInfo().getUsername() , System.currentTimeMillis());
    }

    public void gotoUrgentAnnount(int position){
        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.message.activity.AnnountDetailActivity");
        // The position must index the list last passed to annountDataConvert, because
        // mMarqueeItems is what gets looked up here.
        intent.putExtra("annountMsgId", mMarqueeItems.get(position).getMsgId());
        startActivity(intent);
    }
    /**
     * 检测是否需要进行插件升级
     *
     * @return true需要升级；false不需要升级
     */
    private boolean checkResidentApp() {
        // Both checks write the same UPDATE_FORCE value, so the event is posted at most once per
        // call even when both the React Native and the native plugin need an update.
        RNLogUtils.log("[判断是否进行插件升级.start]");

        boolean result = false;

        Bundle data = new Bundle();

        // 1.检测ReactNative插件
        int rnPackageStatus = ReactNativeManager.getInstance().checkResidentPackageStatus();

        // Bitwise OR of four status flags; any of those bits set in the manager's status means an
        // update is needed. A status carrying only other bits passes through.
        int mask = ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE.value()
                | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE.value()
                | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE.value()
                | ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE.value();

        if ((rnPackageStatus & mask) != 0) {
            RNLogUtils.d("[RN插件需要升级]");
            data.putString(EVENT, UPDATE_FORCE);
            result = true;
        }

        // 2.检测原生插件
        PluginExtra originPackage = PluginExtraManager.getInstance().getPluginInfoBeanForName("idssplugin");
        // A missing plugin record skips the native check here; loadThirdApp handles that case by
        // starting the updater service.
        if (originPackage != null) {
            PluginExtra.PluginState pluginState = originPackage.getPluginState();
            // Besides the two update states, an uninstalled plugin or a silent-install state also
            // counts as needing an update.
            if (pluginState == PluginExtra.PluginState.UPDATE
                    || pluginState == PluginExtra.PluginState.FORCE_UPDATE
                    || pluginState == PluginExtra.PluginState.UNINSTALLED
                    || pluginState == PluginExtra.PluginState.SILENT_INSTALL) {
                RNLogUtils.d("[原生插件需要升级]");
                data.putString(EVENT, UPDATE_FORCE);
                result = true;
            }
        }

        RNLogUtils.d("[校验插件是否需要升级.end] [result = %b]", result);

        if (result) {
            postEvent(data);
        }

        return result;
    }

    /**
     * Starts the updater service to load the plugin only when no record for it exists; if a record
     * exists, nothing happens.
     */
    public void loadThirdApp() {
        PluginExtra originPackage = PluginExtraManager.getInstance().getPluginInfoBeanForName("idssplugin");

        if (originPackage == null) {
            RNLogUtils.log("HomeViewModel-loadThirdApp()-AppUpdater.startAppUpdaterService(AppUpdater.LOAD_THIRD_APP)");
            AppUpdater.startAppUpdaterService(AppUpdater.LOAD_THIRD_APP);
        }
    }


    /**
     * Called first to start the queue and then by mlistener after each package ends, so packages
     * download one after another. When the queue is empty, workStatus is cleared so the plugin
     * check can run again.
     */
    private void downLoadPackage() {
        if (rlist.size() > 0) {
            ReactNativeInfoObject info = rlist.pop();
            info.downloadRNPackage(mlistener);
        } else {
            workStatus = false;
        }
    }

    /**
     * 判断是否不需要提示绑定手机号
     *
     * @return 工号手机号不为空时为 true，否则返回 bindingPhoneTips
     */
    private boolean checkWorkPhoneNum() {
        // True if the courier already has a digital mobile number or the bindingPhoneTips flag has
        // been set; false means the bind-phone tip is still due.
        return !TextUtils.isEmpty(UserInfoManager.getInstance().getCourierUserInfo() .getDigitalMobile()) || bindingPhoneTips;
    }

    public void checkAppConfig() {

        // Turns on 15-digit waybill number input before the rule config is pulled.
        CustomInputDialogNew.isUse15WaybillNo(true);

        doPostPullWaybillRule();
    }

    private void doPostPullWaybillRule() {
        // subscribeOn and observeOn both use io, so caching the response in onNext never runs on
        // the main thread.
        mWaybillRuleModelBiz.sendReqToSgsForWaybillRuleData("/express/configService/getNsCfg")
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(Schedulers.io())//请求完成后在io线程中执行
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        ComCourierLogUtils.e("onNext" + s);
                        mWaybillRuleModelBiz.insertDataToCache(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure with an empty rule table, the client is reconnected and the
                        // whole request is issued again from the runnable, so each failure with an
                        // empty table starts another attempt. When the table has rows, those rows
                        // are loaded into memory instead.
                        boolean isEmpty = WaybillRuleDaoManager.getInstance().isWaybillRuleDBEmpty();
                        if (isEmpty) {
                            ComCourierLogUtils.w(" WaybillRuleCheck waybillRuleDBEmpty is null , reconnect ! ");
                            mWaybillRuleModelBiz.reconnectAndInitUtil(new Runnable() {
                                @Override
                                public void run() {
                                    doPostPullWaybillRule();
                                }
                            });
                        } else {
                            mWaybillRuleModelBiz.insertDataToMemoryIfDbIsNotEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 检测手机内存
     */
    public void checkMemory() {
        RNLogUtils.d("[获取App版本信息之前检查手机内存]");
        // Emits true by default and false only when the reported free size is between 1 and 1535,
        // since 1024 * 3 / 2 is 1536 in integer arithmetic. A size of 0 means the read failed and,
        // like an exception, leaves true. The emit sits in finally, so exactly one value is sent.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Boolean b = true;
                try {
                    long size = SDCardHelper.getAvailableSdCardSize();
                    DigitalplatformLogUtils.d("memory size %s", String.valueOf(size));
                    if (size > 0 && size < 1024 * 3 / 2) {//获取手机存储内存为0，表示获取失败
                        b = false;
                    }
                } catch (Exception e) {
                    DigitalplatformLogUtils.e(e);

                } finally {
                    emitter.onNext(b);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean b) {
                        // Only a false result posts TIPS_MEMORY; true posts nothing.
                        if (!b) {
                            DigitalplatformLogUtils.d("memory tips");
                            Bundle data = new Bundle();
                            data.putString(EVENT, TIPS_MEMORY);
                            postEvent(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public LiveData<List<SignPayPushBean>> checkSignPayBeans() {
        // Live query for sign-and-pay pushes, filtered by a fixed message type string and the
        // courier's employee number.
        return LocalStoreHelper.getInstance().getRoomDB().getSignPayPushDao().querySignPayByMessageTypeDescLiveData("3012", UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
    }

    /**
     * 实时更新证件查验次数
     *
     * @param dto
     */
    public void setIdssTimes(DispositionMsgDto dto) {
        // Empty content is ignored so the stored count is not overwritten with nothing.
        String ops = dto.dispositionContent;
        DigitalplatformLogUtils.d("idss ops:" + ops);
        if(StringUtil.isEmpty(ops)){
            return ;
        }
        UserInfoManager.getInstance().setIdCardTimes(ops);
    }
    
    public void setIdssConcealName(DispositionMsgDto dto) {
        String ops = dto.dispositionContent;
        DigitalplatformLogUtils.d("idss conceal name ops:" + ops);
        if(StringUtil.isEmpty(ops)){
            return ;
        }
        UserInfoManager.getInstance().setIdssConcealName(ops);
    }

    /**
     * 更新评价弹框
     *
     * @param dto
     */
    public String checkRatingDialog(DispositionMsgDto dto) {
        // Returns the pushed rating value when it should be shown, or "" otherwise. The preference
        // flag must be on and the content non-empty. The value is shown when no count is stored
        // locally, or when it sorts after the stored one under String.compareTo, which compares
        // character by character. Example: ops "3" against stored "2" returns "3"; "2" against "2"
        // returns "".
        boolean isShowRatingDialog = SharePreferencesUtil.getBoolean(getContext(), "RATING_CURRENT_ABLE");
        if (false == isShowRatingDialog) {
            return "";
        }
        String ops = dto.dispositionContent;
        DigitalplatformLogUtils.d("rating ops:" + ops);
        if(StringUtil.isEmpty(ops)){
            return "";
        }

        String localCout = UserInfoManager.getInstance().getRatingCount();
        DigitalplatformLogUtils.d("rating local:" + localCout);
        if(StringUtil.isEmpty(localCout)){
            return  ops;
        } else if(ops.compareTo(localCout)<=0){
            return "";
        }else{
            return  ops;
        }
    }

    /**
     * 刷新抢单bar
     */
    public void refreshGrabBar(){
        // Acts only when the grab market is on and the message list exists. An empty list
        // refreshes the bar with blank texts, more than one item shows the count, and exactly one
        // item leaves the bar untouched. The context is cast to Activity.
        if (GrabTaskMarketTask.GrabTaskMarketManager.getGrabTaskMarketBean().granTaskMarketStatus&& TransferNotifyDialogModule.pdGrabMessageBeans != null) {
            if (TransferNotifyDialogModule.pdGrabMessageBeans.isEmpty()) {
                BaseTaskBarUtils.refreshBar((Activity)getContext(),
                       "", "","","grabTask");
            } else if (TransferNotifyDialogModule.pdGrabMessageBeans.size() > 1) {
                BaseTaskBarUtils.refreshBar((Activity)getContext(),
                        "当前有"+
                                TransferNotifyDialogModule.pdGrabMessageBeans.size() +
                                "条抢单任务"
                                ,"关闭","查看","grabTask");
            }
        }
    }

    /**
     * 获取并展示最新可展示弹窗/浮窗
     * @param currentFragmentTag 当前的fragment
     */
    public void popDialogPush(String currentFragmentTag) {
        UpdateModuleLogUtils.d("DialogPushManager popDialogPush tab= "+currentFragmentTag);
        final String tab;
        // Maps the fragment tag to the tab key the pop-up manager uses; any unknown tag falls back
        // to tab0, the home tab.
        switch (currentFragmentTag) {
            case "delivery_page":
                tab = "tab1";
                break;
            case "work_panel_page":
                tab = "tab2";
                break;
            case "mine_page":
                tab = "tab4";
                break;
            default:
                tab = "tab0"; // 默认是首页

        }

            // The lookup runs on an io thread and turns a null bean into an empty stream, so the
            // consumer is called only when a pop-up exists. Display happens on the main thread:
            // mainType 1 shows a floating view, and any other value shows a dialog chosen by
            // dialogType.
            Observable.just("")
                .subscribeOn(Schedulers.io())
                .flatMap((Function<String, ObservableSource<DialogPushBean>>) e ->{
                     DialogPushBean bean = DialogPushManager.getInstance().getVaildDialogBean(tab);
                     return bean == null ? Observable.<DialogPushBean>empty() : Observable.just(bean);
                })
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DialogPushBean>() {
                        @Override
                        public void accept(DialogPushBean dialogPushBean) throws Exception {
                            if (dialogPushBean == null) {
                                return;
                            } else {
                                UpdateModuleLogUtils.d("DialogPushManager"+"本次已取到的弹窗/浮窗 id = "+dialogPushBean.id+" title = "+dialogPushBean.popupName);
                                if (dialogPushBean.mainType == 1) { // 浮窗
                                    OperateFloatUtils.showOpFloatView((Activity)getContext(),dialogPushBean);
                                } else {  // 弹窗
                                    OperateDialogUtils.showOpDialogView(dialogPushBean.dialogType,getContext() ,dialogPushBean);
                                }
                            }
                        }
                    });


    }

    /**
     * Sends nothing if React Native has no current context. msgType is 2 when annCount is above 0,
     * otherwise 1 when newCount is above 0, otherwise 0. "count" always carries annCount. Example:
     * annCount 0 and newCount 5 emit type "1" with count "0". Both values go out as strings.
     */
    public void sendMsgCount(int annCount, int newCount) {
        ReactApplication reactApplication = ((ReactApplication) AppContext.getAppContext());
        ReactContext reactContext =
                reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext == null) {
            return;
        }
        DigitalplatformLogUtils.d("sendMsgCount %s, %s", annCount + "", newCount + "");
        WritableMap map = Arguments.createMap();
        int msgType = 0;//0-灰度；1-未读新消息；2-未读公告
        if (annCount > 0) {
            msgType = 2;
        } else {
            if (newCount > 0) {
                msgType = 1;
            }
        }
        map.putString("type", String.valueOf(msgType));
        map.putString("count", String.valueOf(annCount));
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("EVENT_MESSAGE_TYPE_AND_COUNT", map);
    }


    /**
     * 给RN代办面板刷新
     */
    public void sendMsg2Panel() {
        // The LiveDataBus post comes before the React context check, so native observers refresh
        // even when React Native is not running.
        LiveDataBus.get("key_panel_refresh", String.class).postValue("refresh");

        ReactApplication reactApplication = ((ReactApplication) AppContext.getAppContext());
        ReactContext reactContext =
                reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext == null) {
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("PICKUP_TASKS_COUNT", null);
    }

    // 移除 ReactContext 中非 HomeActivity 页面注册的 LifecycleView 监听
    public void releaseLifecycleView(ReactApplication reactApplication) {
        if (reactApplication == null){
            return;
        }
        ReactContext reactContext =
                reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext == null) {
            return;
        }
        CopyOnWriteArraySet<LifecycleEventListener> lifecycleViewList = reactContext.mLifecycleEventListeners;
        Log.e("mmc","lifecycleViewList total before = " +lifecycleViewList.size());
        List<LifecycleEventListener> backupList = new ArrayList<>();
        if (lifecycleViewList != null){
            for (LifecycleEventListener lifecycleView : lifecycleViewList){
                if (lifecycleView instanceof LifecycleView
                        && !"HomeActivity".equals(((LifecycleView) lifecycleView).getActivityName())
                        && !StringUtil.isEmpty(((LifecycleView) lifecycleView).getActivityName())
                ){ // 移除非HomeActivity 时的页面，以包含子页面
                    backupList.add(lifecycleView);
                }
            }
            for (Iterator lifecycleView = backupList.iterator(); lifecycleView.hasNext(); ){
                LifecycleEventListener recycleView = (LifecycleEventListener) lifecycleView.next();
                if (recycleView != null){
                    reactContext.mLifecycleEventListeners.remove(recycleView);
                    // Also drops the entry from backupList through its own iterator, which is why
                    // the final log shows how many of the collected listeners were left.
                    lifecycleView.remove();
                }
            }
            Log.e("mmc","lifecycleViewList total after = " +lifecycleViewList.size()+"  backupList size = "+backupList.size());
        }

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
    }

    public boolean isPickUpOrDeliveryTabPage(){
        // Checks for null before unboxing, so a tab that was never set counts as false.
        return null !=isHomeListPage.getValue() && isHomeListPage.getValue() ;
    }

    public void getBusinessCardAvatar(){
        // Posts to the avatar endpoint with the courier's username and token as headers. The
        // "picdata" string from the JSON response is emitted, while a parse error or request
        // failure ends the stream through onError and writes nothing. onNext deletes the existing
        // path, then decodes the base64 text into "<username>.jpg" under AVATAR_IMAGE_PATH.
        Observable.<String>create(emitter -> {
            HashMap<String, String> headrMap = new HashMap<>();
            headrMap.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
            headrMap.put("token", TokenManager.getToken());
            ComRequestConfig config = new ComRequestConfig()
                    .setHost(HostManagerUtil.getHostHttpHost())
                    .setUrl("/resource/res/getBusinessCardAvatar")
                    .setHeaders(headrMap);
            ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                @Override
                public void onSuccess(int taskId, String result) {
                    try {
                        String availheadPortraitArea = new JSONObject(result).getString("picdata");
                        emitter.onNext(availheadPortraitArea);
                        emitter.onComplete();
                    } catch (JSONException e) {
                        emitter.onError(e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int taskId, String errorCode, String errorMsg) {
                    emitter.onError(new Throwable(errorMsg));
                }
            });

        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        File oldFile = new File(AVATAR_IMAGE_PATH);
                        if (oldFile.exists()){
                            oldFile.delete();
                        }
                        FileUtils.base64ToFile(result, AVATAR_IMAGE_PATH +
                                UserInfoManager.getInstance().getCourierUserInfo().getUsername() + ".jpg");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
