/*
 * Drives a data panel of counters and shortcut buttons through data-binding fields. Counts arrive
 * two ways: outside callers push totals through the public set methods, and refreshLocal pulls the
 * rest from Rx services, a LiveData query and synchronous OPS config lookups. Most counts pass
 * through checkNumPlus, which caps the text at 99 and sets a paired flag. The unpaid pickup text
 * is shared: takeUnpayCount and wxUnpayCount are summed into it by either source. The commands
 * open micro apps or homepage fragments, and most of them then post true on the "key_panel_dragup"
 * bus key.
 */
package com.elmelix.unite.digitalplatform.module.panel.viewmodel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.microservice.MicroServiceDbHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.DynamicClickBean;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.NumberFormatUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comui.utils.DensityUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.corenew.navigation.RNFragmentPageNavigation;
import com.elmelix.unite.digitalplatform.module.homepage.biz.MineUnpayMoneyBiz;
import com.elmelix.unite.digitalplatform.module.homepage.biz.WXUnpayCountBiz;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.panel.biz.PanelDataBiz;
import com.elmelix.unite.digitalplatform.module.panel.fragment.PanelDateFragment;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PanelDateViewModel extends BaseViewModel {
    /**
     * Counter texts start at "0" and are rewritten as strings, so the layout binds text rather
     * than numbers.
     */
    public TextObservableField takeNum = new TextObservableField("0");
    public TextObservableField sendNum = new TextObservableField("0");
    public TextObservableField noCallNum = new TextObservableField("0");
    public TextObservableField readySendNum = new TextObservableField("0");
    public TextObservableField minePayMoney = new TextObservableField("0");
    public ObservableBoolean minePayShow = new ObservableBoolean(false);
    public TextObservableField thirdParty_bld = new TextObservableField("0");
    public TextObservableField thirdParty_fcg = new TextObservableField("0");
    public ObservableBoolean thirdPartyShow = new ObservableBoolean(false);
    public ObservableBoolean waitShow = new ObservableBoolean(false);
    /**
     * Each Plus flag is set by checkNumPlus when its paired count reached 100 or more and was
     * shown as "99".
     */
    public ObservableBoolean takePlus = new ObservableBoolean(false);
    public ObservableBoolean pickUnpayPlus = new ObservableBoolean(false);
    public ObservableBoolean pickOvertimePlus = new ObservableBoolean(false);
    public ObservableBoolean sendPlus = new ObservableBoolean(false);
    public ObservableBoolean sendOvertimePlus = new ObservableBoolean(false);
    public ObservableBoolean sendPayNumPlus = new ObservableBoolean(false);
    public ObservableBoolean digitalFcboxPlus = new ObservableBoolean(false);
    public ObservableBoolean digitalConveniencePlus = new ObservableBoolean(false);
    public ObservableBoolean noCallPlus = new ObservableBoolean(false);
    public ObservableBoolean readySendPlus = new ObservableBoolean(false);
    public ObservableBoolean recentlyUsedData = new ObservableBoolean(false);
    public TextObservableField takeNum_overtime = new TextObservableField("0");
    public TextObservableField sendNum_overtime = new TextObservableField("0");
    public TextObservableField takeUnpayNum = new TextObservableField("0");
    public TextObservableField sendPayNum = new TextObservableField("0");
    /**
     * The two parts of the unpaid pickup total are kept apart so each source can update its own
     * share and still re-sum with the other's last value.
     */
    private ObservableField<Integer> takeUnpayCount = new ObservableField<>(0);
    private ObservableField<Integer> wxUnpayCount = new ObservableField<>(0);

    public ObservableField<Drawable> iconPick = new ObservableField<>();
    public ObservableField<Drawable> iconDilivery = new ObservableField<>();

    public BindingCommand searchClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            DigitalplatformLogUtils.d("queryClickCommand");

            Bundle bundle = new Bundle();
            bundle.putString("routeName", "QueryHistoricalWaybill");
            SfMicroAppStarter.buildPD(getContext())
                    .setFormType(1)
                    .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                    .setBundle(bundle)
                    .startApp();

            // Posted after the micro app is started; the same post follows the not-called,
            // forecast, own-payment and third-party launches, but not the pickup, delivery or
            // unpaid fragment launches.
            LiveDataBus.get("key_panel_dragup", Boolean.class).postValue(true);
        }
    });

    public BindingCommand takeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SfGatherHelper.getInstance().trackEvent(getContext(), "收件", PanelDateViewModel.class);
            DigitalplatformLogUtils.d("takeClickCommand");
            Bundle bundle = new Bundle();
            Intent mIntent = new Intent();
            // The "pickup" key picks the target homepage page; the empty bundle means no extra
            // route is passed.
            RNFragmentPageNavigation.buildIntentToHomepageFragment(mIntent, "pickup", bundle);
            startActivity(mIntent);
            SfGatherBiz.traceByEventID("25003", "点击收件", PanelDateFragment.class);
        }
    });
    public BindingCommand sendClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SfGatherHelper.getInstance().trackEvent(getContext(), "派件", PanelDateViewModel.class);
            DigitalplatformLogUtils.d("sendClickCommand");
            Bundle bundle = new Bundle();
            Intent mIntent = new Intent();
            RNFragmentPageNavigation.buildIntentToHomepageFragment(mIntent, "delivery", bundle);
            startActivity(mIntent);
            SfGatherBiz.traceByEventID("25004", "点击派件", PanelDateFragment.class);
        }
    });
    public BindingCommand notCallTaskClickCommand = new BindingCommand(() -> {
        DigitalplatformLogUtils.d("notCallTaskClickCommand");
        // The DAO query runs synchronously on the thread that runs the command, and the resulting
        // list goes to the micro app as a JSON string under "pushBean".
        String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        SubSystemMessageDao dao = LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
        List<SubSystemMessageBean> subSystemMessageBeanList = dao.queryPDMessagesByMessageTypeDesc100(MainSystemMessageBean.PushType.TYPE_NOCALL, empNum);
        String pushBeanJson = GsonUtils.array2Json(subSystemMessageBeanList);

        Bundle bundle = new Bundle();
        bundle.putString("pushBean", pushBeanJson);
        bundle.putString("routeName", "NotCallTaskMsg");
        SfMicroAppStarter.buildPD(context)
                .setFormType(1)
                .setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                .setBundle(bundle)
                .startApp();

        SfGatherBiz.traceByEventID("25006", "点击非下call", PanelDateFragment.class);
        LiveDataBus.get("key_panel_dragup", Boolean.class).postValue(true);
    });

    public BindingCommand calcuClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Without a forecast item only a toast is shown, but the tracking event below still
            // fires in both branches.
            if (AppRepo.pdCalculateItem != null) {
                SfMicroAppStarter.build(AppRepo.pdCalculateItem, getContext())
                        .setFormType(1)
                        .sourceType(3)
                        .startApp();
                LiveDataBus.get("key_panel_dragup", Boolean.class).postValue(true);
            } else {
                ToastUtil.showShort("暂无预到快件");
            }
            SfGatherBiz.traceByEventID("25005", "点击到件预测", PanelDateFragment.class);
        }
    });

    public BindingCommand unPayClickCommand = new BindingCommand(() -> {
        DigitalplatformLogUtils.d("unPayClickCommand");
        Bundle bundle = new Bundle();
        bundle.putString("routeName", "UnpayList");
        Intent mIntent = new Intent();
        // Same "pickup" target as takeClickCommand; the bundle's routeName "UnpayList" selects the
        // unpaid list inside it.
        RNFragmentPageNavigation.buildIntentToHomepageFragment(mIntent, "pickup", bundle);
        startActivity(mIntent);
    });

    public BindingCommand minePayClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Unlike the forecast command, tracking happens only when the item exists and the app
            // is launched.
            if (AppRepo.minePayItem != null) {
                SfMicroAppStarter.build(AppRepo.minePayItem, getContext())
                        .setFormType(1)
                        .sourceType(3)
                        .startApp();
                LiveDataBus.get("key_panel_dragup", Boolean.class).postValue(true);

                SfGatherBiz.traceMineUnpayEvent();
            } else {
                ToastUtil.showShort("暂无我的公款");
            }


        }
    });

    public BindingCommand fcBoxClickCommand = new BindingCommand(() -> {
        DigitalplatformLogUtils.d("fcBoxClickCommand");
        // The fcBox and cvStore commands differ only in the thirdPartyType string handed to
        // thirdPartClick.
        thirdPartClick("fcBox");
    });

    public BindingCommand cvStoreClickCommand = new BindingCommand(() -> {
        DigitalplatformLogUtils.d("cvStoreClickCommand");
        thirdPartClick("cvStore");
    });

    public PanelDateViewModel() {
        super();
    }


    /**
     * refreshLocal registers a LiveData observer on getLifecycleOwner(), so a lifecycle owner and
     * context must already be attached when this runs.
     */
    public void initData() {
        refreshLocal();
        iconPick.set(getContext().getResources().getDrawable(R.mipmap.icon_panel_pick));
        iconDilivery.set(getContext().getResources().getDrawable(R.mipmap.icon_panel_delivery));
    }

    /**
     * The order is not critical: getMinePayDate and getThirdPartyData each recompute waitShow from
     * both flags, and the async results recompute it again when they arrive.
     */
    public void refreshLocal() {
        getWXUnpayDate();
        getNoCallNumObservable();
        getDeliveryNumRequest();
        getMinePayDate();
        getThirdPartyData();
    }

    private void thirdPartClick(String thirdPartyType) {
        Bundle bundle = new Bundle();
        bundle.putString("thirdPartyType", thirdPartyType);
        bundle.putString("routeName", "ThirdpartDelivery");

        SfMicroAppStarter.buildPD(context)
                .setFormType(1)
                .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                .setBundle(bundle)
                .startApp();

        LiveDataBus.get("key_panel_dragup", Boolean.class).postValue(true);
    }

    /**
     * Errors and completion are ignored and the Disposable is not kept, so a failure leaves the
     * previous WX count in place.
     */
    public void getWXUnpayDate() {
        WXUnpayCountBiz.getWXUService().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer num) {
                        wxUnpayCount.set(num);
                        // Integer addition happens before the string concatenation, e.g.
                        // takeUnpayCount 3 and wxUnpayCount 5 give "8"; the sum is written as-is
                        // here, and the 99 cap with pickUnpayPlus is applied only in
                        // setTakeSubNum.
                        takeUnpayNum.set(takeUnpayCount.get() + wxUnpayCount.get() + "");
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
     * The amount is shown only when the "Expectedunpaid" switch is on and AppRepo.minePayItem
     * exists; either check failing hides it at once without calling the service.
     */
    public void getMinePayDate() {
        boolean ops = getMineUnPayOps();
        if (!ops) {
            DigitalplatformLogUtils.d("getMinePayDate ops is close");
            reSetMinePayShow(false);
            return;
        }
        if (AppRepo.minePayItem == null) {
            DigitalplatformLogUtils.d("getMinePayDate minePayItem = null");
            reSetMinePayShow(false);
            return;
        }

        MineUnpayMoneyBiz.getMineUnpayService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String moneyStr) {
                        // An empty string changes nothing, so minePayShow keeps its earlier state;
                        // "0" hides the row, a non-number hides it and logs, and any other value
                        // shows it formatted by NumberFormatUtil with "元" appended.
                        if (!StringUtil.isEmpty(moneyStr)) {
                            double money = 0;
                            try {
                                money = Double.parseDouble(moneyStr);
                                if(money ==0){
                                    reSetMinePayShow(false);
                                }else {
                                    reSetMinePayShow(true);
                                    minePayMoney.set(NumberFormatUtil.getDoubleWithTwoDecimal(money) + "元");
                                }
                            } catch (Exception ex) {
                                reSetMinePayShow(false);
                                DigitalplatformLogUtils.d("getMinePayDate parseDouble error: money = " + moneyStr);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs; minePayShow and waitShow keep their current values.
                        DigitalplatformLogUtils.d("getMinePayDate onError = " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns true only when the config entry exists and its content is exactly "1"; a missing
     * entry or any other value, such as "0" or " 1", gives false.
     */
    private boolean getMineUnPayOps() {
        DispositionMsgDto ops = OPSConfigUtils.queryOpsValueForAppAndKeySync("Expectedunpaid");
        if (ops == null) {
            return false;
        }
        if (!"1".equals(ops.dispositionContent)) {
            return false;
        }
        return true;
    }

    public void getThirdPartyData() {
        boolean show = getThirdPartyOps();
        DigitalplatformLogUtils.d("getThirdPartyData ops is = " + show);
        thirdPartyShow.set(show);
        reSetWaitShow();
    }

    /**
     * Same rule as getMineUnPayOps, applied to the "thirdParty" key.
     */
    private boolean getThirdPartyOps() {
        DispositionMsgDto ops = OPSConfigUtils.queryOpsValueForAppAndKeySync("thirdParty");
        if (ops == null) {
            return false;
        }
        if (!"1".equals(ops.dispositionContent)) {
            return false;
        }
        return true;
    }

    private void reSetMinePayShow(boolean isShow) {
        minePayShow.set(isShow);
        reSetWaitShow();
    }

    /**
     * waitShow is true exactly when one of the two flags is set: both true or both false give
     * false, e.g. minePayShow true with thirdPartyShow false gives true.
     */
    private void reSetWaitShow() {
        if (minePayShow.get() && thirdPartyShow.get()) {
            waitShow.set(false);
        } else if ((!minePayShow.get()) && (!thirdPartyShow.get())) {
            waitShow.set(false);
        } else {
            waitShow.set(true);
        }
    }

    /**
     * The observer is tied to the lifecycle owner, so every new message list recounts from zero
     * rather than adding to the previous count.
     */
    public void getNoCallNumObservable() {
        PanelDataBiz.queryPlatformMessagesCount(MainSystemMessageBean.PushType.TYPE_NOCALL).observe(getLifecycleOwner(), new androidx.lifecycle.Observer<List<SubSystemMessageBean>>() {
            @Override
            public void onChanged(List<SubSystemMessageBean> subSystemMessageBeans) {
                int count = 0;
                if (subSystemMessageBeans == null || subSystemMessageBeans.isEmpty()) {
                    Log.e("mmc", "getNoCallNumObservable: data is null");
                } else {
                    try {
                        for (SubSystemMessageBean x : subSystemMessageBeans) {
                            // Each message's pushBean JSON is parsed twice: first into a
                            // SystemMessageBean, then its content into a PushContentBean, whose
                            // pushMessageType must be "107" to count.
                            SystemMessageBean tempBean = GsonUtils.json2Bean(x.getPushBean(), SystemMessageBean.class);
                            if ("107".equals(GsonUtils.json2Bean(tempBean.content, PushContentBean.class).pushMessageType)) {
                                count++;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A null or empty list reaches here with count 0, so the counter is reset to "0".
                checkNumPlus(Long.valueOf(count), noCallPlus, noCallNum);
            }
        });
    }

    public void getDeliveryNumRequest() {
        PanelDataBiz.getDeliveryNum().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        // A null emission is skipped and leaves the previous ready-to-send text.
                        if (num != null) {
                            checkNumPlus(Long.valueOf((long) num), readySendPlus, readySendNum);
                        }
                    }
                });
    }

    /**
     * Called from outside with the pickup total; it goes through the same 99 cap as the other
     * counters.
     */
    public void setTakeNum(int num) {
        checkNumPlus(Long.valueOf((long) num), takePlus, takeNum);
    }

    public void setSendNum(int num) {
        checkNumPlus(Long.valueOf((long) num), sendPlus, sendNum);
    }

    /**
     * Caps the shown value and sets the flag in one place, e.g. 150 shows "99" with the flag true,
     * 42 shows "42" with the flag false; values below 100, negatives included, pass through
     * unchanged.
     */
    private void checkNumPlus(Long num, ObservableBoolean observableBoolean, TextObservableField textObservableField) {
        if (num >= 100) {
            num = 99L;
            observableBoolean.set(true);
        } else {
            observableBoolean.set(false);
        }

        textObservableField.set(String.valueOf(num));
    }

    public void setTakeSubNum(int overtime, int unpay) {
        // The unpaid share must be stored before the sum below so the new value is used together
        // with the latest WX count.
        takeUnpayCount.set(unpay);
        takeNum_overtime.set(String.valueOf(overtime));

        takeUnpayNum.set(takeUnpayCount.get() + wxUnpayCount.get() + "");
        // The sum is parsed back from the text just written, e.g. unpay 60 plus WX 50 gives "110",
        // which is capped to "99" with pickUnpayPlus true.
        checkNumPlus(Long.valueOf(takeUnpayNum.get().toString()), pickUnpayPlus, takeUnpayNum);
        checkNumPlus(Long.valueOf(overtime), pickOvertimePlus, takeNum_overtime);
    }

    public void setSendSubNum(int overtime, int unpay) {
        sendNum_overtime.set(String.valueOf(overtime));
        checkNumPlus(Long.valueOf(overtime), sendOvertimePlus, sendNum_overtime);

        sendPayNum.set(String.valueOf(unpay));
        checkNumPlus(Long.valueOf(unpay), sendPayNumPlus, sendPayNum);
    }

    public void setThirdPartyNum(int thirdParty_fcBox, int thirdParty_cvStore) {
        // The fcBox count feeds thirdParty_fcg and the cvStore count feeds thirdParty_bld; each
        // text is then capped by checkNumPlus.
        thirdParty_fcg.set(String.valueOf(thirdParty_fcBox));
        checkNumPlus(Long.valueOf(thirdParty_fcBox), digitalFcboxPlus, thirdParty_fcg);
        thirdParty_bld.set(String.valueOf(thirdParty_cvStore));
        checkNumPlus(Long.valueOf(thirdParty_cvStore), digitalConveniencePlus, thirdParty_bld);
    }

    /**
     * Static because the data-binding code calls it for the "loadImage" attribute; it draws the
     * Drawable with 5 dp corners, converted to pixels for the view's context.
     */
    @BindingAdapter(value = {"loadImage"})
    public static void loadImage(ImageView imageView, Drawable drawRes) {
        DigitalplatformLogUtils.e("drawable:" + drawRes);

        Glide.with(imageView.getContext())
                .load(drawRes)

                //不使用动画
                .dontAnimate()

                .skipMemoryCache(false)

                .fitCenter()
                .transform(new RoundedCorners(DensityUtil.dip2px(imageView.getContext(), 5)))

                //只将最终图片缓存进磁盘
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Builds up to eight shortcut items by matching each clicked serviceId, in click-list order,
     * against the fixed, built-in and homepage entries. Repeated ids or repeated entries can add
     * the same item more than once.
     */
    public List<ItemModel<?>> handleDynamicClickBean(List<DynamicClickBean> dynamicClickBeans) {
        // The count of unprocessed tasks is queried synchronously before the empty-input check, so
        // this database read happens even when there is nothing to match.
        int exceptCount = MicroServiceDbHelper.getInstance().getRoomDB().getAwsmTaskDao().queryUnProceedAswmTaskCountSync(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        if (dynamicClickBeans == null || dynamicClickBeans.isEmpty()) {
            return new ArrayList<ItemModel<?>>(0);
        }

        // The built-in apps and the homepage list are appended to the fixed entries, so fixed
        // entries are matched first for each clicked id.
        List<ItemModel> entries = AppRepo.getWorkFixedEntries(getContext());
        entries.addAll(AppRepo.buildInApp(getContext()));
        entries.addAll(AppRepo.getHomePageList());

        if (entries.isEmpty()) {
            return new ArrayList<ItemModel<?>>(0);
        }

        List<ItemModel<?>> mineApps = new ArrayList<>(8);
        for (DynamicClickBean bean : dynamicClickBeans) {
            for (ItemModel item : entries) {
                if (item.serviceId.equals(bean.serviceId)) {
                    if (("异常件_DefaultAppItem").equals(item.serviceId)) {
                        // Only the entry with this serviceId gets the unprocessed task count as
                        // its red badge number.
                        item.exceptRedCount = exceptCount;
                    }
                    mineApps.add(item);
                }
                // Checked after every comparison, so the method returns as soon as the eighth
                // match is added, even in the middle of an inner loop.
                if (mineApps.size() == 8) {
                    return mineApps;
                }
            }
        }
        return mineApps;
    }
}
