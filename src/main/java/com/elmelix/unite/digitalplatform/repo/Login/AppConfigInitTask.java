/*
 * Runs once as a high-priority scheduled task that sets up app-level services for the logged-in
 * courier. It starts the updater service in its after-login mode and registers the user-info and
 * RN route implementations under string keys in the service registry. It then starts an
 * asynchronous lookup of the 97 exception text for the courier's network code and initialises the
 * OPS change manager with the username. Success is reported to the listener as soon as these calls
 * return, so the lookup may finish later; the two exception fields need not be filled when the
 * task completes.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import com.elmelix.basestore.opsconfig.OpsChangeManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.impl.RNRouteImpl;
import com.elmelix.unite.digitalplatform.impl.UserInfoServiceImpl;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.platform.SystemServiceRegistry;
import com.elmelix.unite.updatemodule.AppUpdater;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfigInitTask extends CustomizeTask {
    public AppConfigInitTask() {
        super(TaskPriority.HIGH);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        initPush();

        AppUpdater.startAppUpdaterService(AppUpdater.INIT_AFTER_LOGIN);

        // Other code must pass these exact key strings to the registry to look the services up, so
        // renaming a key breaks those lookups.
        SystemServiceRegistry.registerService("user_info_service", new UserInfoServiceImpl());
        SystemServiceRegistry.registerService("rn_route_service", new RNRouteImpl());
        get97ExceptionReason();
        initOpsChangeManager();
        listener.onSuccess("");
    }


    private void initOpsChangeManager() {
        // Needs courier user info to be loaded already; if getCourierUserInfo() returned null,
        // this line would throw before listener.onSuccess is reached.
        OpsChangeManager.getInstance().init(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
    }

    private void initPush() {
    }

    /**
     * 按网点代码查询97异常的原因和处理口径，并保存到用户信息
     */
    public  void  get97ExceptionReason(){
        // Wraps the callback-based GET request in an Observable so that it is started on an io
        // thread. The subscriber ignores every event, so the only lasting effect is the pair of
        // fields written on the courier user info.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                String url = "/sgs-gateway-sync/syncquery/aesp-apiMarket/listByDeptCode?deptCode=" + UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
                ComRequestConfig config = new ComRequestConfig().setUrl(url);
                ComRequestManager.sendGetHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int requestInfo, String resultData) {
                        DigitalplatformLogUtils.d("97 exception : %s", resultData);
                        try {
                            // An empty body means no reason is configured, and both fields are
                            // cleared rather than keeping values from an earlier session.
                            if (StringUtil.isEmpty(resultData)) {
                                UserInfoManager.getInstance().getCourierUserInfo().setException_97_reason("");
                                UserInfoManager.getInstance().getCourierUserInfo().setException_97_operation("");
                            } else {
                                // Only the first element of "result" is used. If "result" is
                                // missing, optJSONArray returns null and the next call throws;
                                // getJSONObject(0) on an empty array also throws. Both cases land
                                // in the catch block, which clears the fields. Example:
                                // {"result":[{"fAbnormalDesc":"A","fPublicCaliber":"B"}]} stores
                                // reason "A" and operation "B".
                                JSONArray jsonArray = new JSONObject(resultData).optJSONArray("result");
                                String reason = jsonArray.getJSONObject(0).optString("fAbnormalDesc");
                                String operation = jsonArray.getJSONObject(0).optString("fPublicCaliber");
                                UserInfoManager.getInstance().getCourierUserInfo().setException_97_reason(reason);
                                UserInfoManager.getInstance().getCourierUserInfo().setException_97_operation(operation);
                            }
                        } catch (Exception e) {
                            UserInfoManager.getInstance().getCourierUserInfo().setException_97_reason("");
                            UserInfoManager.getInstance().getCourierUserInfo().setException_97_operation("");
                            e.printStackTrace();
                            DigitalplatformLogUtils.e(e);
                        }
                        // The raw body is emitted even after a parse error, so the stream still
                        // completes normally in that case.
                        emitter.onNext(resultData);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int requestInfo, String businessCode, String errorMessage) {
                        UserInfoManager.getInstance().getCourierUserInfo().setException_97_reason("");
                        UserInfoManager.getInstance().getCourierUserInfo().setException_97_operation("");
                        // The fields are cleared first and the error is then passed downstream,
                        // where onError drops it without further action.
                        emitter.onError(new AppDataException(businessCode, errorMessage));

                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String resultData) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //异常不弹窗
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
