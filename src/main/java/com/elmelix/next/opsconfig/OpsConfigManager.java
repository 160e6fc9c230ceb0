/*
 * Keeps operations configuration for the logged-in courier in sync in two ways. First, it drives
 * an external AMP ops library: it initialises that library with the user's identity, delays pushed
 * content before handing it over, and refreshes it when the identity changes or a time window
 * passes. Second, it pulls configuration records over HTTP into a local Room table, one id at a
 * time or as a full replacement, and retries failed pulls after a random delay. It also applies
 * pushed add, update and delete messages, rejecting those older than the stored record. Readers
 * query the table by service id or key, and every change to the table announces "opsChange"
 * through the component router.
 */
package com.elmelix.next.opsconfig;

import android.text.TextUtils;

import com.sf.appManager.ops.bean.OpsInitConfig;
import com.sf.appManager.ops.biz.DefaultOpsLifeCycle;
import com.sf.appManager.ops.delegate.ILog;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.opsconfig.dao.OpsConfigDao;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.next.opsconfig.result.ResultBean;
import com.elmelix.next.opsconfig.utils.OpsConfigLogUtils;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Process-wide singleton whose retry counter, timestamps and AMP identity snapshot are shared by
 * every caller and by callbacks running on RxJava io threads.
 */
public class OpsConfigManager {
    private OpsConfigManager() {
    }

    /**
     * The holder class is loaded on the first call, so the instance and its DAO lookup are created
     * lazily, and the JVM's class initialisation makes sure this happens exactly once.
     */
    public static OpsConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final OpsConfigManager INSTANCE = new OpsConfigManager();
    }

    public static final String OPSCONFIG_URL = "/gsp/applicationServer/dispositionList";
    /**
     * Resolved when the singleton is built, so the Room database must be available before the
     * first getInstance call.
     */
    private OpsConfigDao opsConfigDao = OpsConfigStoreHelper.getInstance().getRoomDB().getOpsConfigDao();

    /**
     * Failed pulls counted since the last init(); it is never reset on success, so check() reports
     * a running total.
     */
    private int repeatCount = 0;
    /**
     * Set at the start of every getOpsConfig call, retries included, so the delay reported by
     * check() covers only the latest attempt.
     */
    private long pullTime = 0;
    public static final int MAX_REPEAT_COOUNT = 5;
    public static final String BACK_NULL = "null";

    /**
     * Set only by the onSavedOps listener registered in initAmpOpsConfigBeforeLogin, when the
     * library saves a non-empty payload.
     */
    private boolean isFetchAmpOpsSuccess = false;
    /**
     * Start of the 120-second window in refreshAmpOpsConfig; only initAmpOpsConfigBeforeLogin
     * moves it, so refreshes do not extend it.
     */
    private long firstFetchAmpOpsTime = System.currentTimeMillis();

    /**
     * Identity snapshot taken by initAmpOpsConfigBeforeLogin; refreshAmpOpsConfig compares it with
     * the current user to decide whether a refetch is needed.
     */
    private String userName;
    private String netCode;
    private String srcCityCode;
    private String areaCode;

    public void refreshAmpOpsConfig() {
        // A refetch is skipped only when all five conditions hold. Example: if the last fetch
        // succeeded and the user is unchanged, a call 90 s after init returns here, while a call
        // 130 s after init fetches again.
        if (isFetchAmpOpsSuccess && userName.equals(UserInfoManager.getInstance().getUsername())
                && netCode.equals(UserInfoManager.getInstance().getNetCode())
                && srcCityCode.equals(UserInfoManager.getInstance().getSrcCityCode())
                && areaCode.equals(UserInfoManager.getInstance().getCourierUserInfo().getAreaCode())
                && (System.currentTimeMillis() - firstFetchAmpOpsTime < 120 * 1000)) {
            OpsConfigLogUtils.d("[AMP平台推送OPS] [refreshAmpOpsConfig] [无需再次拉取]");
            return;
        }
        OpsConfigLogUtils.d("[AMP平台推送OPS] [refreshAmpOpsConfig] [再次拉取]");
        // Passes the library the current identity rather than the stored snapshot, which is left
        // unchanged.
        com.sf.appManager.ops.OpsConfigManager.getInstance().refreshConfig(UserInfoManager.getInstance().getUsername(),
                UserInfoManager.getInstance().getNetCode(),
                UserInfoManager.getInstance().getSrcCityCode(),
                UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
        // Asks the library to fetch 100 ms after the refresh request, on the timer's computation
        // thread; errors from the timer are ignored.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getAmpOpsConfig();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void getAmpOpsConfig() {
        com.sf.appManager.ops.OpsConfigManager.getInstance().fetchOps();
    }

    public static void handleAmpPushContent(final String pushContent) {
        // Math.random() is below 1, so the cast truncates to a delay of 0 to 9 seconds. Example:
        // 0.73 × 10 = 7.3, giving 7 s. This spreads out the library calls made on many devices for
        // the same push.
        final long randomSecond = (long) (Math.random() * 10);
        OpsConfigLogUtils.d("[AMP平台推送OPS] [getAmpPushContent] [pushContentBean = %s]  延迟触发拉取 randomSecond =%s", pushContent, randomSecond);
        Observable.timer(randomSecond, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        com.sf.appManager.ops.OpsConfigManager.getInstance().handlePushContent(pushContent);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private String formatNoNullStr(String content) {
        return content == null ? "" : content;
    }

    public void initAmpOpsConfigBeforeLogin(String username) {
        try {
            this.userName = username;
            // Null department, city and area codes become "" so the builder and the later equals
            // checks receive strings. The username is stored as given.
            this.netCode = formatNoNullStr(UserInfoManager.getInstance().getNetCode());
            this.srcCityCode = formatNoNullStr(UserInfoManager.getInstance().getSrcCityCode());
            this.areaCode = formatNoNullStr(UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
            this.firstFetchAmpOpsTime = System.currentTimeMillis();
        } catch (Exception e) {
            OpsConfigLogUtils.e(e);
        }
        // The library is configured to poll every 30 minutes with this identity, and init must run
        // before the log delegate and listener are attached.
        OpsInitConfig opsInitConfig = new OpsInitConfig.Builder()
                .setHostUrl(HostManagerUtil.getAppPlatformHost())
                .setEmpNo(userName)
                .setDeptCode(netCode)
                .setCityCode(srcCityCode)
                .setAreaCode(areaCode)
                .setIntervalMinute(30)
                .build();
        com.sf.appManager.ops.OpsConfigManager.getInstance().init(AppContext.getAppContext(), opsInitConfig);
        com.sf.appManager.ops.OpsConfigManager.getInstance().setDelegateLog(new ILog() {
            @Override
            public void d(String content) {
                OpsConfigLogUtils.d(content);
            }

            @Override
            public void e(Throwable throwable) {
                OpsConfigLogUtils.e(throwable);
            }
        });
        // Both callbacks notify the digital platform module through the "ampOpsChange" route. Only
        // a saved non-empty payload marks the AMP fetch as successful.
        com.sf.appManager.ops.OpsConfigManager.getInstance().registerOpsListener(new DefaultOpsLifeCycle() {

            @Override
            public void onSavedOps(String s) {
                if (!TextUtils.isEmpty(s)) {
                    isFetchAmpOpsSuccess = true;
                }
                ComponentRouterHelper.getInstance()
                        .call("digitalPlatformModule", new RouterBean.Builder("ampOpsChange").build());
            }

            @Override
            public void onReceivedPushData(int i, String s, String s1) {
                ComponentRouterHelper.getInstance()
                        .call("digitalPlatformModule", new RouterBean.Builder("ampOpsChange").build());
            }
        });
    }

    /**
     * 增量Ops配置更新入口
     */
    public void getOpsConfig(final String pushContentBean) {
        try {
            // The push arrives as JSON whose "pushContent" field is itself a JSON string, so it is
            // parsed twice.
            JSONObject oob = new JSONObject(pushContentBean);
            String pushContent = oob.optString("pushContent");
            JSONObject ooc = new JSONObject(pushContent);
            String dataType = ooc.optString("status");
            String currentDispositionId = ooc.optString("dispositionId");
            // The dispositionId is passed as the serviceId argument of the local lookup, to find
            // rows already stored for it.
            List<DispositionMsgDto> lastVersionOps = queryOpsValueForServiceIdSync(currentDispositionId);
            long modifyTime = ooc.optLong("modifyTime");
            if (lastVersionOps != null && !lastVersionOps.isEmpty()) {
                for (DispositionMsgDto msgDto : lastVersionOps) {
                    // A push is dropped only when it is strictly older than a stored row. Equal
                    // times pass, and a missing modifyTime reads as 0, so any stored positive time
                    // wins.
                    if (msgDto.dispositionId.equals(currentDispositionId) && modifyTime < Long.parseLong(msgDto.modifyTime)) {
                        OpsConfigLogUtils.d("[增量推送时间小于本地配置记录时间] [getOpsConfig] [modifyTime = %d, localModifyTime = %d, dispositionId = %s]", modifyTime, msgDto.modifyTime, currentDispositionId);
                        return;
                    }
                }
            }
            // Status "0" deletes the record, "1" and "2" replace it, "3" and "4" trigger a delayed
            // server pull for that id, and any other status is ignored.
            if ("0".equals(dataType)) {
                //删除
                DispositionMsgDto msgDto = GsonUtils.json2Bean(pushContent, DispositionMsgDto.class);
                msgDto.empId = UserInfoManager.getInstance().getUsername();
                modifyOpsConfig(msgDto, 1);
            } else if ("1".equals(dataType) || "2".equals(dataType)) {
                //更新
                DispositionMsgDto msgDto = GsonUtils.json2Bean(pushContent, DispositionMsgDto.class);
                msgDto.empId = UserInfoManager.getInstance().getUsername();
                modifyOpsConfig(msgDto, 0);
            } else if ("3".equals(dataType) || "4".equals(dataType)) {
                getOpsConfig(false, ooc.optString("dispositionId"));
            }
        } catch (Exception e) {
            // Any parse or database exception ends the push here, with the raw content logged.
            OpsConfigLogUtils.d("[增量OPS配置数据解析异常] [getOpsConfig] [pushContentBean = %s]", pushContentBean);
        }
    }

    /**
     * 进行服务端拉取 进行数据重新初始化操作
     *
     * @param immediately 是否立即去拉取server 数据
     */
    public void getOpsConfig(boolean immediately, final String serviceId) {
        pullTime = System.currentTimeMillis();
        isSuccess = true;
        OpsConfigLogUtils.d("getOpsConfig repeat time %s, %s", String.valueOf(repeatCount), String.valueOf(immediately));
        // The same observer handles the first attempt and every retry, because onError calls
        // getOpsConfig again with the same serviceId.
        Observer<List<DispositionMsgDto>> observer = new Observer<List<DispositionMsgDto>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final List<DispositionMsgDto> mlist) {
                if (mlist != null && !mlist.isEmpty()) {
                    // An empty serviceId means a full pull that replaces the whole table.
                    // Otherwise only the first returned record replaces its stored copy.
                    if (TextUtils.isEmpty(serviceId)) {
                        updateOpsConfigTable(mlist);
                    } else {
                        modifyOpsConfig(mlist.get(0), 0);
                    }
                    check(true, "full");
                } else {
                    // A successful call with no records leaves the table unchanged but is still
                    // reported as a success with data "null".
                    OpsConfigLogUtils.d("ops visit success,data is null!");
                    check(true, "null");
                }
            }

            @Override
            public void onError(Throwable e) {
                OpsConfigLogUtils.e(e);
                // Every fifth failure reports a failed pull. Example: at failures 5, 10 and 15 the
                // report is sent. The retry below runs regardless, with no limit on attempts.
                repeatCount++;
                if (repeatCount % MAX_REPEAT_COOUNT == 0) {
                    isSuccess = false;
                    check(false, BACK_NULL);
                }
                getOpsConfig(false, serviceId);
            }

            @Override
            public void onComplete() {

            }
        };
        // Immediate pulls start at once on an io thread. Others first wait a random delay so
        // retries and pushed refreshes are spread out.
        if (immediately) {
            opsConfigUpdate(serviceId).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(observer);
        } else {
            int minDelay = 1;
            int maxDelay = 5;
            Random rand = new Random();
            //随机延时1-5秒
            final long delay = rand.nextInt(maxDelay) % (maxDelay - minDelay + 1) + minDelay;
            Observable.timer(delay, TimeUnit.SECONDS)
                    .flatMap(new Function<Long, ObservableSource<List<DispositionMsgDto>>>() {
                        @Override
                        public ObservableSource<List<DispositionMsgDto>> apply(Long aLong) throws Exception {
                            return opsConfigUpdate(serviceId);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(observer);
        }
    }

    /**
     * Written from io-thread callbacks and read by other threads, hence volatile. Every
     * getOpsConfig call, including the retry right after a failure report, sets it back to true.
     */
    private volatile boolean isSuccess = true;

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Starts a full pull with a fresh failure count; the empty serviceId selects the full-table
     * replacement path.
     */
    public void init() {
        isSuccess = true;
        repeatCount = 0;
        getOpsConfig(true, "");
    }

    /**
     * ops接口拉取 返回list 构造
     */
    private Observable<List<DispositionMsgDto>> opsConfigUpdate(final String dispositionId) {
        // Cold observable: each subscription, including each retry, rereads the login state and
        // user info and sends a new request.
        return Observable.create(new ObservableOnSubscribe<List<DispositionMsgDto>>() {

            @Override
            public void subscribe(final ObservableEmitter<List<DispositionMsgDto>> emitter) throws Exception {
                // When no courier is logged in, the error goes into the caller's retry path like
                // any network failure.
                if (!UserInfoManager.getInstance().isCourierLogin()) {
                    OpsConfigLogUtils.d("unlogin");
                    emitter.onError(new Throwable("unlogin"));
                    return;
                }
                String url = OPSCONFIG_URL;
                final String userNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
                Map<String, Object> params = new HashMap<>();
                params.put("username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                params.put("deptCode", userNetCode);
                params.put("cityCode", ComUserStringUtls.getCityCodeString(userNetCode));
                params.put("appEnName", AppContext.getAppContext().getPackageName());
                params.put("areaCode", UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
                List<String> serviceId = new ArrayList<>();
                // An empty serviceId list is always sent. A dispositionId is added only for
                // single-record pulls, which narrows the request.
                params.put("serviceId", serviceId);
                if (!TextUtils.isEmpty(dispositionId)) {
                    params.put("dispositionId", dispositionId);
                }
                final String sParams = GsonUtils.mapObj2Json(params);
                ComRequestConfig config = new ComRequestConfig().setUrl(URLUtil.getTSUrl(url))
                        .setBodyParam(sParams.getBytes());
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int i, String result) {
                        List<DispositionMsgDto> mlist = new ArrayList<>();
                        // A null body or the literal text "null" yields an empty list. Otherwise
                        // each parsed record is stamped with the current username, so the DAO's
                        // per-user queries and deletes can find it.
                        if (!(null == result || result.equals(BACK_NULL))) {
                            OpsConfigLogUtils.e("ops get onSuccess : " + result);
                            mlist = GsonUtils.json2Array(result, DispositionMsgDto.class);
                            for (DispositionMsgDto dto : mlist) {
                                dto.empId = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
                            }
                        }
                        emitter.onNext(mlist);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int i, String errCode, String errMsg, List<String> list) {
                        OpsConfigLogUtils.e("ops get error : " + i + " " + errCode + " " + errMsg);
                        // Only the server's error message is carried in the Throwable; the code
                        // and status are only logged.
                        emitter.onError(new Throwable(errMsg));
                    }
                });
            }
        });
    }

    public Single<String> getOpsValueForServiceId(final String serviceId) {
        OpsConfigLogUtils.e("getOpsValueForServiceId");
        // Maps the stored rows for this user and service to a JSON array string, or to "" when
        // there are none.
        return opsConfigDao.queryOpsValueForServiceId(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), serviceId)
                .map(new Function<List<DispositionMsgDto>, String>() {
                    @Override
                    public String apply(List<DispositionMsgDto> msgDtos) throws Exception {
                        String result = "";
                        if (msgDtos != null && !msgDtos.isEmpty()) {
                            OpsConfigLogUtils.e("getOpsValueForServiceId isn't empty");
                            result = GsonUtils.array2Json(msgDtos);
                        }
                        OpsConfigLogUtils.e("getOpsValueForServiceId result : %s", result);
                        return result;
                    }
                });
    }

    /**
     * Blocking DAO call, so callers must not be on the main thread if Room forbids main-thread
     * access.
     */
    private List<DispositionMsgDto> queryOpsValueForServiceIdSync(String serviceId) {
        return opsConfigDao.queryOpsValueForServiceIdSync(UserInfoManager.getInstance().getCourierUserInfo()
                .getUsername(), serviceId);
    }

    /**
     * Synchronous form of getOpsValueForServiceId with the same "" result for no rows.
     */
    public String getOpsValueForServiceIdSync(String serviceId) {
        String result = "";
        List<DispositionMsgDto> msgDtos = queryOpsValueForServiceIdSync(serviceId);
        if (msgDtos != null && !msgDtos.isEmpty()) {
            OpsConfigLogUtils.e("getOpsValueForServiceIdSync isn't empty");
            result = GsonUtils.array2Json(msgDtos);
        }
        OpsConfigLogUtils.e("getOpsValueForServiceIdSync result : %s", result);
        return result;
    }

    /**
     * Returns a JSON ResultBean with status "null" when no row matches the service and key.
     */
    public Single<String> getOpsValueForAppointkey(final String serviceId, final String key) {
        return opsConfigDao.queryOpsValueForAppointkey(UserInfoManager.getInstance().getCourierUserInfo()
                .getUsername(), serviceId, key).map(new Function<DispositionMsgDto, String>() {
            @Override
            public String apply(DispositionMsgDto dispositionMsgDto) throws Exception {
                ResultBean resultBean = new ResultBean();
                if (dispositionMsgDto != null) {
                    resultBean.value = dispositionMsgDto;
                    // Status is "valid" when startTime, parsed as milliseconds, is at or after the
                    // current time. Example: a start one second from now gives "valid", and one a
                    // second ago gives "invalid". A non-numeric startTime makes the Single fail.
                    if (Long.valueOf(dispositionMsgDto.startTime) >= System.currentTimeMillis()) {
                        resultBean.status = "valid";
                    } else {
                        resultBean.status = "invalid";
                    }
                } else {
                    resultBean.status = "null";
                }

                return GsonUtils.bean2Json(resultBean);
            }
        });
    }

    /**
     * 本地数据源 领域方法的实现
     * 0/2 先删除再插入，1 删除
     */
    private void modifyOpsConfig(DispositionMsgDto msgDto, int dataType) {
        switch (dataType) {
            case 0:
            case 2:
                opsConfigDao.deleteItemByDispositionId(msgDto.empId, msgDto.dispositionId);
                // Deletes before inserting so each user keeps at most one row per dispositionId.
                // The router is told only when the insert returns a positive row id.
                Long rowId = opsConfigDao.insertItem(msgDto);
                if (rowId != null && rowId > 0) {
                    ComponentRouterHelper.getInstance()
                            .call("digitalPlatformModule", new RouterBean.Builder("opsChange").build());
                }
                break;
            case 1:
                // The router is told only when at least one row was actually removed, so deleting
                // an id that is not stored notifies no one.
                int count = opsConfigDao.deleteItemByDispositionId(msgDto.empId, msgDto.dispositionId);
                if (count > 0) {
                    ComponentRouterHelper.getInstance()
                            .call("digitalPlatformModule", new RouterBean.Builder("opsChange").build());
                }
                break;
            // Any other dataType changes nothing and sends no notification.
            default:
                break;
        }
    }

    private void updateOpsConfigTable(final List<DispositionMsgDto> mlist) {
        // The table is cleared before inserting, so a full pull fully replaces earlier contents.
        // Callers pass only non-empty lists.
        opsConfigDao.clearTab();
        Long[] counts = opsConfigDao.insertItems(mlist);
        if (counts != null && counts.length > 0) {
            ComponentRouterHelper.getInstance()
                    .call("digitalPlatformModule", new RouterBean.Builder("opsChange").build());
        }
    }

    /**
     * Sends tracking event 8002. The state is "1" or "0", the delay is the milliseconds since
     * pullTime on success and "0" on failure, and the repeat count is the running total since
     * init().
     */
    private void check(boolean state, String data) {

        Map<String, String> map = new HashMap<>();
        map.put("state", state ? "1" : "0");
        long delayTime = System.currentTimeMillis() - pullTime;
        map.put("delaytime", state ? String.valueOf(delayTime) : "0");
        map.put("repeatcount", String.valueOf(repeatCount));
        map.put("data", data);
        map.put("eventname", "ops拉取状态");
        map.put("eventtype", "8002");
        SfGatherHelper.getInstance().trackEvent("8002", "ops拉取状态", SfGatherBiz.class.getSimpleName(), map);
    }
}
