/*
 * Drives the home screen's bottom tab bar: each of four click commands marks one tab selected
 * through setState, records an analytics event and posts a Bundle whose "page" entry names the
 * chosen tab to the HomeViewModel given to the constructor. The selection flags and badge fields
 * are static, so every instance and every binding reads the same values, and the last setState
 * call wins. setMsgRed and redVisible update the badge state from message and tab models passed in
 * by callers.
 */
package com.elmelix.unite.digitalplatform.module.homepage.tab;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.message.msghandle.MainPageTabModel;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;
import com.elmelix.unite.digitalplatform.module.message.model.MessageInfoModel;
import com.elmelix.unite.digitalplatform.rim.module.FlatlistEventModule;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class NavigationViewModel extends MultiItemViewModel<HomeViewModel> {

    /**
     * Exactly one of the four tab flags is true after each setState call made in this class; being
     * static, they outlive any single instance.
     */
    public static ObservableBoolean takePage = new ObservableBoolean();
    public static ObservableBoolean sendPage = new ObservableBoolean();
    public static ObservableBoolean workPanelPage = new ObservableBoolean();

    public static ObservableBoolean minePage = new ObservableBoolean();

    public static ObservableBoolean messageRed = new ObservableBoolean(false);//消息通知红点
    public static ObservableBoolean fhdAppRed = new ObservableBoolean(false);//是否显示发货单小红点
    public static TextObservableField messageCount = new TextObservableField("");//消息数

    /**
     * Timestamps of the previous tap on each tab, zero until the first tap, used to detect a
     * second tap within 300 ms.
     */
    private long lastTakeClickTime;
    private long lastDeliveryClickTime;

    public BindingCommand mainTakeClick = new BindingCommand<>(() -> {

        long time = System.currentTimeMillis();
        long timeD = time - lastTakeClickTime;
        // A repeat tap within 300 ms fires a "pickup" event, for example taps at 1000 and 1200
        // give a gap of 200. The first tap is compared against zero, so it never qualifies, and a
        // clock that moves backwards gives a gap of zero or less, which is ignored.
        if (0 < timeD && timeD < 300) {
            FlatlistEventModule.sendEvent("pickup");
        }
        lastTakeClickTime = time;

        DigitalplatformLogUtils.d("mainTakeClick");
        Bundle mBundle = new Bundle();
        mBundle.putString(PAGE, PICKUP_PAGE);
        setState(true, false, false,false);

        SfGatherBiz.traceHomeTabEvent(
                viewModel.getContext().getString(R.string.main_take_express),
                NavigationViewModel.class.getSimpleName()
        );

        // The Bundle is posted after setState, so a listener that reads the tab flags already sees
        // the new selection.
        viewModel.postEvent(mBundle);
    });

    public static final String PAGE = "page";
    public static final String PICKUP_PAGE = "pickup_page";
    public static final String DELIVERY_PAGE = "delivery_page";
    public static final String WORK_PANEL_PAGE = "work_panel_page";
    public static final String MINE_PAGE = "mine_page";
    public BindingCommand mainSendClick = new BindingCommand<>(() -> {

        long time = System.currentTimeMillis();
        long timeD = time - lastDeliveryClickTime;
        // Same 300 ms repeat-tap check as the pickup tab, but this one fires a "delivery" event.
        if (0 < timeD && timeD < 300) {
            FlatlistEventModule.sendEvent("delivery");
        }
        lastDeliveryClickTime = time;

        DigitalplatformLogUtils.d("mainSendClick");
        setState(false, true,false,false);
        Bundle mBundle = new Bundle();
        mBundle.putString(PAGE, DELIVERY_PAGE);

        SfGatherBiz.traceHomeTabEvent(
                viewModel.getContext().getString(R.string.main_send_express),
                NavigationViewModel.class.getSimpleName()
        );

        viewModel.postEvent(mBundle);

    });
    //工作台tab
    public BindingCommand mainWorkPanelClick = new BindingCommand<>(() -> {
        DigitalplatformLogUtils.d(WORK_PANEL_PAGE);
        setState(false, false,true,false);
        Bundle mBundle = new Bundle();
        mBundle.putString(PAGE, WORK_PANEL_PAGE);
        SfGatherBiz.traceClickWorkPanel();
        viewModel.postEvent(mBundle);
    });
    //个人信息
    public BindingCommand minePageClick = new BindingCommand<>(() -> {
        DigitalplatformLogUtils.d("minePageClick");
        setState(false, false,false,true);
        Bundle mBundle = new Bundle();
        mBundle.putString(PAGE, MINE_PAGE);

        SfGatherBiz.traceHomeTabEvent(
                viewModel.getContext().getString(R.string.courier_main_tab_new_mine),
                NavigationViewModel.class.getSimpleName()
        );

        viewModel.postEvent(mBundle);
    });


    public NavigationViewModel(HomeViewModel viewModel) {
        super(viewModel);
        // Each new instance resets the shared flags so the pickup tab is selected, overwriting any
        // selection another instance made.
        setState(true, false,false, false);
    }

    public void setState(boolean takePageStatus, boolean sendPageStatus,boolean workPanelPageStatus, boolean minePageStatus) {

        takePage.set(takePageStatus);
        sendPage.set(sendPageStatus);
        workPanelPage.set(workPanelPageStatus);
        minePage.set(minePageStatus);
    }

    public void setMsgRed(MessageInfoModel messageInfoModel){

        // Only the app and announcement counts feed the number text, while the red dot also counts
        // the other two kinds. With 0 app, 0 announcement and 3 news, the dot shows but the text
        // stays empty.
        int count = messageInfoModel.getUnReadAppCount() + messageInfoModel.getUnReadAnnountCount();
        int count1 = messageInfoModel.getUnReadPdCount() + messageInfoModel.getUnReadNewsCount();
        messageRed.set(count+count1>0);
        Log.d("AndroidTest",
            "getUnReadAppCount: " + messageInfoModel.getUnReadAppCount() +
                    ", getUnReadAnnountCount: " + messageInfoModel.getUnReadAnnountCount() +
                    ", getUnReadPdCount: " +  messageInfoModel.getUnReadPdCount() +
                    ", getUnReadNewsCount: " +  messageInfoModel.getUnReadNewsCount() +
                    ", count: " + count +
                    ", count1: " + count1
            );

        // The text is "..." from 100 upward, the plain number from 1 to 99, and empty at zero or
        // below; for example 7 gives "7" and 150 gives "...".
        messageCount.set(count>=100 ? "..." : (count > 0 ? count+"" : ""));
    }



    public void redVisible(MainPageTabModel mainPageTabModel) {

        // Null models and negative types are ignored. Of the rest, only type 2 changes a badge,
        // the static fhdAppRed flag.
        if(mainPageTabModel == null || mainPageTabModel.getType() < 0){
            return;
        }

        if(mainPageTabModel.getType() == 2){
            NavigationViewModel.fhdAppRed.set(mainPageTabModel.getRedVisible());
        }
    }
}
