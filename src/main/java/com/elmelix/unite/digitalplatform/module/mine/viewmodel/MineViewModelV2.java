/*
 * View model for a user profile screen. It copies the cached courier profile into bindable text
 * fields and posts one combined request to a level-evaluation endpoint. It splits that single
 * reply into four parts: a punishment text, a score and a day-over-day comparison with a level
 * badge drawable, a list of rights entries, and an optional appeal pop-up event. Button commands
 * send a Bundle through postEvent, with the action name under the "keyAction" key, so the hosting
 * view decides what to do. bindContext must run before loadFightAndRights, because every result
 * handler resolves strings and drawables through getContext().
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyDlgBean;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.RNLocationEntryAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2.AllResultBean;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2.AllResultRequest;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2.FightRequestBean;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2.PopWindow;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2.Rights;
import com.elmelix.unite.digitalplatform.module.homepage.utils.BusyStatusUtil;
import com.elmelix.unite.digitalplatform.module.map.activity.MelraVanActivity;
import com.elmelix.unite.digitalplatform.module.mine.MineFragment;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UploadLog;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineViewModelV2 extends BaseViewModel {

    /**
     * Action names travel in each posted Bundle under "keyAction". ACTION_NET_CODE_SELECTED is
     * also reused as the key of the boolean expand state in the same Bundle.
     */
    public static final String ACTION_NET_CODE_SELECTED = "actionNetCodeSelected";
    public static final String ACTION_LOGOUT = "actionLogout";
    public static final String ACTION_BTN_HEAD_ONCLICK = "btnHeadClick";
    public static final String ACTION_HONOUR_BAR_ONCLICK = "btnHonourBarOnClick";
    public static final String ACTION_HONOUR_PUNISHMENT_ONCLICK = "btnPunishmentOnClick";
    public static final String ACTION_MY_RIGHTS_PAGE_ONCLICK = "MyRightsPageOnClick";
    public static final String ACTION_SHOW_POP_WINDOWS = "actionShowPopWindows";
    private static final String TAG = MineViewModelV2.class.getCanonicalName();

    private static final String PERSONNEL_RIGHTS_INTERESTS_SELECT_OWN = "/sgs-gateway-sync/routeService/esg-cotp/personnelRightsInterestsSelectOwn";
    private static final String PERSONNEL_PUNISHMENT_INTERESTS_SELECT_OWN = "/sgs-gateway-sync/routeService/esg-cotp/regionalSubstitutionPunishment";

   private static final String LEVEL_EVALUATION_HOME_DATA_URL = "/sgs-gateway-sync/routeService/esg-cotp/levelEvaluationHomeData";

    /**
     * Endpoint that loadFightAndRights posts to. It is turned into a full URL by URLUtil.getTSUrl
     * and sent to the host from HostManagerUtil.
     */
    private static final String LEVEL_EVALUATION_SGS_HOME_DATA =
            "/sgs-gateway-sync/routeService/esg-cotp/levelEvaluationSgsHomeData";


    /**
     * These flags are static, so every instance and any other class reading them share one value.
     * busyClick reads isBusy to decide between reporting "not busy" and opening the busy dialog.
     */
    public static ObservableField<Boolean> isBusy = new ObservableField<>(false);
    public static ObservableField<Boolean> isShowBusyUI = new ObservableField<>(false);

    /**
     * Open state of the network-point selector. It is toggled only by netCodeSelectedClick, and
     * only while expandEnable is true.
     */
    public ObservableField<Boolean>  expand = new ObservableField<>(false);

    public ObservableField<Boolean> expandEnable = new ObservableField<>(false);

    /**
     * Level badge image. It starts as the "nothing" drawable in bindContext and is replaced by
     * fightRequestResultHandle from the level code.
     */
    public ObservableField<Drawable> honourBar = new ObservableField<>();

    /**
     * Receives the rights entries built by RightsDataHanlde. It is filled with postValue, so it
     * can be updated from a callback thread.
     */
    public SingleLiveEvent<List<ItemModel>> mRightsItem = new SingleLiveEvent<>();

    public TextObservableField netCode = new TextObservableField("");
    public TextObservableField userName = new TextObservableField("");
    public TextObservableField userCode = new TextObservableField("");

    public TextObservableField fightValue = new TextObservableField("");
    public TextObservableField compareValue = new TextObservableField("");
    public TextObservableField punishmentValue = new TextObservableField("");

    /**
     * Visibility of the score comparison line. fightRequestResultHandle sets it to false when home
     * data is missing, and nothing in this class sets it to true.
     */
    public static ObservableField<Boolean> isShowcompareValueBar = new ObservableField<>(false);

    public TextObservableField deptInfo = new TextObservableField("");

    /**
     * Formats with exactly two decimals, and the result is parsed back to a double. For example,
     * 3.456 becomes "3.46" and then 3.46, and 3.1 becomes "3.10" and then 3.1, so printed values
     * drop trailing zeros.
     */
    DecimalFormat df = new DecimalFormat("##.00");
    @Override
    public void bindContext(Context context) {
        super.bindContext(context);
        honourBar.set(getContext().getResources().getDrawable(R.drawable.honour_bar_nothing));
        punishmentValue.set(getContext().getString(R.string.mine_v2_punish_text_keep));
        fightValue.set("----");
    }
    /**
     * Copies the full name, username and network code from the cached courier profile. The
     * username is also the empCode sent by loadFightAndRights.
     */
    public void loadUserInfo(){
        CourierUserInfoBean infoBean = UserInfoManager.getInstance().getCourierUserInfo();
        userName.set(infoBean.getFullName());
        userCode.set(infoBean.getUsername());
        netCode.set(infoBean.getNetCode());
    }
    /**
     * Switching the service point is allowed only when all of these hold: the user is a front
     * employee, both the forced and the home department codes are non-empty, the two codes differ,
     * and the manager's switch flag is on. For example, home "A" with forced "B" enables it, while
     * "A" with "A" or an empty code disables it.
     */
    public void setNetCodeSelectedEnable() {
        CourierUserInfoBean infoBean = UserInfoManager.getInstance().getCourierUserInfo();
        //netCodeForce为网点切换的网点  belongDeptCode为员工所属网点
        String netCodeForce = infoBean.getNetCodeForce();
        String belongDeptCode = infoBean.getBelongDeptCode();
        if (infoBean.isFrontEmp() && !TextUtils.isEmpty(netCodeForce) && !TextUtils.isEmpty(belongDeptCode)
                && !belongDeptCode.equals(netCodeForce) && UserInfoManager.getInstance().getSwitchNetCodeEnable()) {
            expandEnable.set(true);
        } else {
            expandEnable.set(false);
        }
    }
    /**
     * Shows the network code and the selected department name, joined by two spaces. It then
     * recomputes expandEnable so the selector follows the current department state.
     */
    public void setDeptInfo() {
        CourierUserInfoBean infoBean = UserInfoManager.getInstance().getCourierUserInfo();
        deptInfo.set(infoBean.getNetCode() + "  " + infoBean.getSelectedDeptName());
        DigitalplatformLogUtils.d("切换服务网点-----MineViewModel------setDeptInfo()-----\n selectDeptCode: %s\n netCode: %s\n " +
                        "deptName: %s\n belongDeptCode: %s\n belongDeptName: %s\n ",
                infoBean.getSelectDeptCode(), infoBean.getNetCodeForce(), infoBean.getDeptName(),
                infoBean.getBelongDeptCode(), infoBean.getBelongDeptName());
        setNetCodeSelectedEnable();
    }
    public void uploadLog() {
        // The upload window runs from the value DateUtils gives for one day back up to now, and
        // the logs are tagged "Mine".
        long startTime = DateUtils.getCurZeroBeforeDataTimeMillise(1);
        long endTime = System.currentTimeMillis();
        UploadLog.uploadLog(startTime, endTime, "Mine")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        showToast.postValue("上传日志成功！");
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
     * Builds user-id and token headers and a JSON body of the form {"empCode": username}, then
     * posts it. On success, the four handlers below each fill their own fields from the one reply.
     */
    public void loadFightAndRights() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("sgs-userid", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        headerMap.put("token", TokenManager.getToken());
        Map<String, String> params = new HashMap<>();
        params.put("empCode", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        String sParams = GsonUtils.mapStr2Json(params);
        ComRequestConfig config4 = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl(LEVEL_EVALUATION_SGS_HOME_DATA))
                .setHeaders(headerMap)
                .setHost(HostManagerUtil.getHostHttpHost())
                .setBodyParam(sParams.getBytes());
        ComRequestManager.sendPostHttpRequest(config4, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                DigitalplatformLogUtils.d("丰火营地惩罚接口请求结果解析成功 %s", result);
                try {
                    long start = System.currentTimeMillis();
                    AllResultRequest respBean = GsonUtils.json2Bean(result, AllResultRequest.class);
                    // When the reply reports failure, only the punishment text is reset, and the
                    // other fields keep their previous values. A successful reply with a null obj
                    // changes nothing at all.
                    if(respBean.getSuccess()){
                        final AllResultBean bean = respBean.getObj();
                        if(bean != null){
                            // Each handler reads its own part of the same bean. An exception
                            // thrown by any of them escapes to the catch below, which skips the
                            // handlers after it and resets the punishment text.
                            PunishmenDataHandle(bean);
                            fightRequestResultHandle(bean);
                            RightsDataHanlde(bean);
                            PopWindowDataHandle(bean);
                        }
                    }else {
                        punishmentValue.set(getContext().getString(R.string.mine_v2_punish_text_keep));
                    }
                    long end = System.currentTimeMillis();
                    Log.d(TAG, "PERSONNEL_PUNISHMENT_INTERESTS_SELECT_OWN need time : " + (end-start));
                } catch (Exception e) {
                    // Any parse or handler exception falls back to the default punishment text.
                    punishmentValue.set(getContext().getString(R.string.mine_v2_punish_text_keep));
                    DigitalplatformLogUtils.d("丰火营地惩罚接口请求结果解析失败 %s", e.toString());
                }
            }

            @Override
            public void onFailed(int taskId, String errorCode, String msg, List<String> params) {
                DigitalplatformLogUtils.d("丰火营地惩罚接口请求结果解析失败 errorCode %s， msg %s", errorCode, msg);
                // A network failure likewise leaves only the punishment text set to its default.
                punishmentValue.set(getContext().getString(R.string.mine_v2_punish_text_keep));
            }
        });
    }

    /**
     * The pop-up is requested only when showPop is exactly "0". The appeal reason, the appeal date
     * and the waybill number go to the view in a Bundle tagged ACTION_SHOW_POP_WINDOWS, and any
     * other value, including null, posts nothing.
     */
    private void PopWindowDataHandle(AllResultBean bean) {
        if(bean.getPopWindow() == null){
            return;
        }
        PopWindow popWindow = bean.getPopWindow();
        String showPop = popWindow.getShowPop();
        if("0".equals(showPop)){//0-显示
            Bundle bundle = new Bundle();
            bundle.putString("complainReason", popWindow.getComplainReason());//申诉失败原因
            bundle.putString("complainDate", popWindow.getComplainDate());//申诉时间
            bundle.putString("waybillNo", popWindow.getWaybillNo());//单号
            bundle.putString("keyAction", MineViewModelV2.ACTION_SHOW_POP_WINDOWS);
            postEvent(bundle);
        }

    }

    /**
     * Wraps each right in an RNLocationEntryAppItem built from its name, url and id. Every entry
     * shares the one ReactNativeInfoObject looked up under "dqcApp".
     */
    private void RightsDataHanlde(AllResultBean bean) {
        try {
            long start = System.currentTimeMillis();
            List<ItemModel> modules = new ArrayList<>();
            ReactNativeInfoObject dqcAPP = ReactNativeManager.getInstance().getReactNative("dqcApp");
            List<Rights> rights = bean.getRights();
            // A null rights list throws here. The catch then logs the error and mRightsItem is not
            // posted, whereas an empty list posts an empty list.
            for(Rights r : rights){
                RNLocationEntryAppItem item = new RNLocationEntryAppItem(r.getName(), r.getUrl(), dqcAPP, 0, r.getId());
                modules.add(item);
            }
            long end = System.currentTimeMillis();
            Log.d(TAG, "rightsInterestsContent need time : " + (end-start));
            mRightsItem.postValue(modules);
        } catch (Exception e) {
            DigitalplatformLogUtils.d("丰火营地权益接口请求结果解析失败 %s", e.toString());
        }
    }

    /**
     * Combines two punishment counts into one of four texts. A missing punishment block shows the
     * default "keep" text.
     */
    private void PunishmenDataHandle(AllResultBean bean) {
        if(bean.getPunishment() == null){
            punishmentValue.set(getContext().getString(R.string.mine_v2_punish_text_keep));
            return;
        }
        int AreaAdj = bean.getPunishment().getAreaAdj();//区域替代惩罚  0表示无惩罚，大于0 有
        int violateNum = 0;
        // An empty or non-numeric violateNum counts as 0, and the parse failure is only logged.
        if(!StringUtil.isEmpty(bean.getPunishment().getViolateNum())){
            try {
                violateNum = Integer.parseInt(bean.getPunishment().getViolateNum());
            } catch (NumberFormatException e) {
                DigitalplatformLogUtils.d("丰火营地惩罚接口请求结果解析失败 getViolateNum %s", "errorCode, msg");

            }
        }
        // Decision table: both above 0 gives the multi text, only AreaAdj gives the punishment
        // text, only violateNum gives the owe text, and both 0 gives the keep text. For example,
        // AreaAdj=2 with violateNum "3" gives the multi text. A negative count matches no branch,
        // so the previous text stays.
        if ( AreaAdj > 0 && violateNum > 0){
            punishmentValue.set(getContext().getString(R.string.mine_v2_punish_text_multi_punishment));//同时存在
        }else if(AreaAdj > 0 && violateNum == 0){//区域替代惩罚
            punishmentValue.set(getContext().getString(R.string.mine_v2_punish_text_punishment));
        }else if(AreaAdj == 0 && violateNum > 0){
            punishmentValue.set(getContext().getString(R.string.mine_v2_punish_text_owe));
        }else if(AreaAdj == 0 && violateNum == 0){//无惩罚
            punishmentValue.set(getContext().getString(R.string.mine_v2_punish_text_keep));
        }
    }
    //战力值计算    战力值减去昨日战力值
    private void fightRequestResultHandle(AllResultBean bean) {
        // Without home data, the score resets to "----" and the comparison line is hidden.
        // compareValue and honourBar keep their earlier values in that case.
        FightRequestBean fightBean = bean.getHomeData();
        if(fightBean == null){
            isShowcompareValueBar.set(false);
            fightValue.set("----");
            return;
        }
        double powerScore = fightBean.getPowerScore();
        double yesterdayPowerScore = fightBean.getYesterdayPowerScore();
        String Compare = "";
        // The difference is always formatted as a positive amount, with the direction given by the
        // wording. For example, 85.456 today against 80.1 yesterday gives 5.356, which rounds to
        // 5.36 and produces the "raised by 5.36 points" text.
        if(powerScore > yesterdayPowerScore){
            double abs = powerScore - yesterdayPowerScore;
            abs =  Double.parseDouble(df.format(abs));
            Compare = "战力值较昨日提升"+abs+"分";
        }else if(powerScore < yesterdayPowerScore){
            double abs =  yesterdayPowerScore - powerScore;
            abs =  Double.parseDouble(df.format(abs));
            Compare = "战力值较昨日下降"+abs+"分";
        }else {
            Compare = "战力值与昨日相同";
        }
        compareValue.set(Compare);
        //战力值数据
        double fight = fightBean.getPowerScore();
        fight =  Double.parseDouble(df.format(fight));
        fightValue.set(String.valueOf(fight));
        //营地段位
        String level = fightBean.getLevel();

        // Maps level codes L1 to L5 to their badge drawables, and any other code falls back to the
        // "nothing" badge. A null level throws NullPointerException, because switching on a null
        // String does, and the caller's catch then handles it.
        switch (level){
            case "L1":
                honourBar.set(getContext().getResources().getDrawable(R.drawable.honour_bar_bronze_division));
                break;
            case "L2":
                honourBar.set(getContext().getResources().getDrawable(R.drawable.honour_bar_silver_division));
                break;
            case "L3":
                honourBar.set(getContext().getResources().getDrawable(R.drawable.honour_bar_gold_division));
                break;
            case "L4":
                honourBar.set(getContext().getResources().getDrawable(R.drawable.honour_bar_diamond_division));
                break;
            case "L5":
                honourBar.set(getContext().getResources().getDrawable(R.drawable.honour_bar_challenger_division));
                break;
            default:
                honourBar.set(getContext().getResources().getDrawable(R.drawable.honour_bar_nothing));
        }

    }

    /**
     * Does nothing unless switching is enabled. Otherwise it flips expand and posts the new state,
     * so the view can open or close the point list to match.
     */
    public BindingCommand netCodeSelectedClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (!expandEnable.get()) {
                return;
            }
            expand.set(!expand.get());
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", MineViewModelV2.ACTION_NET_CODE_SELECTED);
            bundle.putBoolean(MineViewModelV2.ACTION_NET_CODE_SELECTED, expand.get());
            MineViewModelV2.this.postEvent(bundle);
        }
    });
    /**
     * While busy, it reports state 0 / "0" to the server and clears isBusy only after that
     * succeeds. While not busy, it asks the home screen to show the busy dialog through the static
     * HomeViewModel.showBusyDlg, and it does not change isBusy itself.
     */
    public BindingCommand busyClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("[BusyStatusLog]busyClick isBusy ：" + String.valueOf(isBusy.get()));
            if (isBusy.get()) {
                BusyStatusUtil.reportBusyStatus(0, "0")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConvertObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String s) {
                                DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg busyClick success  : " + s);
                                isBusy.set(false);
                                String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
                                // Traces the busy period using the stored start time for this
                                // employee. The duration is now minus that same start time.
                                SfGatherBiz.traceBusySet(BusyStatusUtil.getLastOpenBusyTime(empNum),
                                        System.currentTimeMillis() - BusyStatusUtil.getLastOpenBusyTime(empNum), "0");
                            }

                            @Override
                            public void onError(AppDataException e) {
                                // On failure the user stays marked busy and sees the server's
                                // error message.
                                isBusy.set(true);
                                DigitalplatformLogUtils.d("[BusyStatusLog]showBusyStatusDlg busyClick failure  : " + e);
                                ToastUtil.showLong(e.getErrMsg());

                            }
                        });
            } else {
                BusyDlgBean busyDlgBean = new BusyDlgBean();
                // Type 1 and busyState 0 are the values this button always sends to the dialog.
                busyDlgBean.type = 1;
                busyDlgBean.busyState = 0;
                HomeViewModel.showBusyDlg.postValue(busyDlgBean);
            }
        }
    });
    public BindingCommand openMap = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the map activity and records trace event "10070", attributed to MineFragment.
            startActivity(MelraVanActivity.class);
            SfGatherBiz.traceByEventID("10070", "点击我的-区域管理入口", MineFragment.class);
        }
    });
    /**
     * Logout, head, honour bar, punishment and rights buttons only post their action name. The
     * view performs the actual navigation or logout.
     */
    public BindingCommand btnLogoutOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", MineViewModelV2.ACTION_LOGOUT);
            MineViewModelV2.this.postEvent(bundle);
        }
    });
    public BindingCommand btnHeadClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", MineViewModelV2.ACTION_BTN_HEAD_ONCLICK);
            MineViewModelV2.this.postEvent(bundle);
        }
    });
    public BindingCommand btnHonourBarOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", MineViewModelV2.ACTION_HONOUR_BAR_ONCLICK);
            MineViewModelV2.this.postEvent(bundle);
        }
    });
    public BindingCommand btnPunishmentOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", MineViewModelV2.ACTION_HONOUR_PUNISHMENT_ONCLICK);
            MineViewModelV2.this.postEvent(bundle);
        }
    });
    /**
     * Carries no data besides the action name. The rights list itself is delivered separately
     * through mRightsItem.
     */
    public BindingCommand btnRightsOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", MineViewModelV2.ACTION_MY_RIGHTS_PAGE_ONCLICK);
            MineViewModelV2.this.postEvent(bundle);
        }
    });
}
