/*
 * Sends the task service's JSON POST requests: listing claimable or fixed tasks, listing the
 * user's tasks by status, claiming a task and fetching one task's detail. Each request is wrapped
 * in an Observable whose work starts only on subscribe. Every request takes its host and token
 * from SkyerService and builds its body and headers through generateParams and generateHeader. On
 * success it writes the parsed ThirdTaskBean list into the TaskStorage singleton before emitting
 * it. The two list calls hold a busy flag during their request, so an overlapping subscription
 * gets an empty list instead of a second request.
 */
package com.elmelix.thirdtaskplatform.biz;

import static com.elmelix.thirdtaskplatform.bean.ThirdTaskBean.TASK_ORDER_DESC;
import static com.elmelix.thirdtaskplatform.bean.ThirdTaskBean.TASK_ORDER_FEILD_DEFAULT;
import static com.elmelix.thirdtaskplatform.bean.ThirdTaskBean.TASK_STATUSCOMPLETED;
import static com.elmelix.thirdtaskplatform.bean.ThirdTaskBean.TASK_STATUSEXECUTING;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.TaskConstant.TaskFirstType;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBeanResult;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.utils.SfServicePlatformLogUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskRefreshOperation {
    /**
     * These two tags decide where the user name goes: TASKMARKET puts it into the body as oprId,
     * and TASKMANAGER puts it into the sgs-username header. They are only compared with equals in
     * this class.
     */
    public static final String TASKMARKET= "taskMarket";
    public static final String TASKMANAGER="taskManger";
    /**
     * Busy flag for getBillList, set before its request is sent and cleared in both callbacks;
     * while it is true, further subscriptions emit an empty list and complete without a request.
     */
    private boolean isPullUnaccpteTaskStatus = false;
    /**
     * Busy flag with the same role for getTaskList.
     */
    private boolean isPullTaskDetailByStatus = false;

    /**
     * Refreshes the first page of in-progress tasks, most recently modified first; because
     * pageStart is 0, the result replaces stored data. Each emission, including the empty list
     * from a busy or token-less call, triggers postStorageChange, and errors are dropped.
     */
    public void getAllData() {
        getTaskList(TabType.TAB_DOINGTASK, 0, 1, "", TASK_ORDER_FEILD_DEFAULT, TASK_ORDER_DESC)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Observer<List<ThirdTaskBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ThirdTaskBean> thirdTaskBeans) {
                        TaskStorage.getInstance().postStorageChange();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public Observable<List<ThirdTaskBean>> getBillList(TabType taskType, final int pageStart, final int pageEnd, final String keyword) {
        return Observable.create(new ObservableOnSubscribe<List<ThirdTaskBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ThirdTaskBean>> emitter) throws Exception {
                // An empty token means the request cannot carry a token, so the call reports an
                // empty page instead of an error.
                if (isPullUnaccpteTaskStatus || TextUtils.isEmpty(SkyerService.getSkyerToken())) {
                    emitter.onNext(new ArrayList<ThirdTaskBean>());
                    emitter.onComplete();
                    return;
                }
                // Set before any work that can fail, so a second subscriber arriving meanwhile
                // hits the early return above.
                isPullUnaccpteTaskStatus = true;
                String host = SkyerService.getHostSkyerHost();
                HashMap<String, String> header = generateHeader(TASKMARKET);
                header.put("token", SkyerService.getSkyerToken());
                Map<String, Object> params = generateParams(TASKMARKET);
                params.put("start", pageStart);
                params.put("end", pageEnd);
                // Page size is fixed at 50 regardless of the start and end values.
                params.put("pageSize", 50);
                if(!StringUtil.isEmpty(keyword)){
                    params.put("searchKey", keyword);
                }
                String url;
                // HTML escaping is off so characters such as < > & = ' in the search key go out
                // literally rather than as Gson unicode escapes.
                Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
                TaskFirstType firstType=taskType.getTaskType();
                // Normal tasks come from the claimable-task endpoint. Every other first type uses
                // the fixed-task endpoint, which also needs the user's department code, the city
                // code derived from it, and the user name.
                if(firstType==TaskFirstType.TASK_NORMAL){
                    url = "/gsp/taskMarketRestService/getClaimableTasks";
                }else {
                    url = "/gsp/fixedTaskService/pullTaskList";
                    String userNetCode=UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
                    params.put("deptCode", userNetCode);
                    params.put("cityCode", ComUserStringUtls.getCityCodeString(userNetCode));
                    params.put("userName", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                }
                // getBytes without a charset below uses the platform default, which is UTF-8 on
                // Android.
                String sParams = mGson.toJson(params);
                SfServicePlatformLogUtils.d("pullUnaccpteTask sParams" + sParams);
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(host)
                        .setUrl(URLUtil.getTSUrl(url))
                        .setHeaders(header)
                        .setBodyParam(sParams.getBytes());
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        if (!StringUtils.isEmpty(result)) {
                            SfServicePlatformLogUtils.d("pullUnaccpteTask message : " + result);
                            ThirdTaskBeanResult  thirdTaskBeanResult = GsonUtils.json2Bean(result, ThirdTaskBeanResult.class);
                            if (thirdTaskBeanResult!=null) {
                                List<ThirdTaskBean> pluginInfoList = thirdTaskBeanResult.getTaskDetailList();
                                if (pluginInfoList == null) {
                                    pluginInfoList = new ArrayList<>();
                                }
                                // Page 0 replaces the stored list for this first type and clears
                                // the tab's new-data marks, while later pages are merged into what
                                // is stored. Stored tasks here are keyed by TaskFirstType, while
                                // the new-data marks use the TabType.
                                if (pageStart == 0) {
                                    TaskStorage.getInstance().updateThirdTask(pluginInfoList, keyword,firstType);
                                    TaskStorage.getInstance().clearNewDataStatus(taskType);
                                } else {
                                    TaskStorage.getInstance().mergeThirdTask(pluginInfoList, keyword,firstType);
                                }
                                emitter.onNext(pluginInfoList);
                            }
                        }
                        // Also reached when the body is empty or fails to parse, so the caller
                        // sees completion with no item in those cases.
                        emitter.onComplete();
                        // Cleared after completion so the next refresh can run; onFailed clears it
                        // too, otherwise the flag would stay set and every later call would return
                        // empty.
                        isPullUnaccpteTaskStatus = false;
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg, List<String> params) {
                        SfServicePlatformLogUtils.d("pullUnaccpteTask error %s %s", errorCode, msg);
                        // A failure wipes the stored tasks and new-data marks for this tab before
                        // reporting the error code as a Throwable.
                        TaskStorage.getInstance().clearThirdTask(taskType);
                        TaskStorage.getInstance().clearNewDataStatus(taskType);
                        emitter.onError(new Throwable(errorCode));
                        isPullUnaccpteTaskStatus = false;
                    }
                });
            }
        });
    }

    public Observable<List<ThirdTaskBean>> getTaskList(TabType taskType, final int pageStart, final int pageEnd,
                                                       final String keyword, final String orderFeild, final String orderMode) {
        return Observable.create(new ObservableOnSubscribe<List<ThirdTaskBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ThirdTaskBean>> emitter) throws Exception {
                if (isPullTaskDetailByStatus || TextUtils.isEmpty(SkyerService.getSkyerToken())) {
                    emitter.onNext(new ArrayList<ThirdTaskBean>());
                    emitter.onComplete();
                    return;
                }
                isPullTaskDetailByStatus = true;
                String host = SkyerService.getHostSkyerHost();
                HashMap<String, String> header = generateHeader(TASKMANAGER);
                header.put("token", SkyerService.getSkyerToken());

                Map<String, Object> params = generateParams(TASKMANAGER);
                params.put("start", pageStart);
                params.put("end", pageEnd);
                params.put("pageSize", 50);
                if(!StringUtil.isEmpty(keyword)){
                    params.put("searchKey", keyword);
                }
                // Only the doing tab asks for EXECUTING; every other tab asks for COMPLETED.
                if (taskType.equals(TabType.TAB_DOINGTASK)) {
                    params.put("status", TASK_STATUSEXECUTING);
                } else {
                    params.put("status", TASK_STATUSCOMPLETED);
                }
                // Sort field and direction are passed through unchanged, for example modifyTime
                // and DESC from getAllData.
                params.put("orderFeild", orderFeild);
                params.put("orderMode", orderMode);
                Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
                String sParams = mGson.toJson(params);
                SfServicePlatformLogUtils.d("pullTaskDetailByStatus sParams : %s.", sParams);
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(host)
                        .setUrl(URLUtil.getTSUrl("/gsp/taskRestService/task/getDetailByStatus"))
                        .setHeaders(header)
                        .setBodyParam(sParams.getBytes());
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        if (!StringUtils.isEmpty(result)) {
                            SfServicePlatformLogUtils.d("pullTaskDetailByStatus message : " + result);
                            ThirdTaskBeanResult  thirdTaskBeanResult = GsonUtils.json2Bean(result, ThirdTaskBeanResult.class);
                            if (thirdTaskBeanResult != null) {
                                List<ThirdTaskBean> pluginInfoList =thirdTaskBeanResult.getTaskDetailList();
                                if (pluginInfoList == null) {
                                    pluginInfoList = new ArrayList<>();
                                }
                                // Follows the same replace-or-merge rule as getBillList, but
                                // storage is keyed by the TabType itself.
                                if (pageStart == 0) {
                                    TaskStorage.getInstance().updateThirdTask(pluginInfoList, keyword,taskType);
                                    TaskStorage.getInstance().clearNewDataStatus(taskType);
                                } else {
                                    TaskStorage.getInstance().mergeThirdTask(pluginInfoList, keyword,taskType);
                                }
                                emitter.onNext(pluginInfoList);
                            }
                        }
                        emitter.onComplete();
                        isPullTaskDetailByStatus = false;
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg, List<String> params) {
                        // Unlike getBillList, a failure here leaves stored tasks untouched.
                        SfServicePlatformLogUtils.d("pullTaskDetailByStatus error %s %s", errorCode, msg);
                        emitter.onError(new Throwable(errorCode));
                        isPullTaskDetailByStatus = false;
                    }
                });
            }
        });
    }

    /**
     * Claims one task from the market. It emits true only when the body is exactly the text true;
     * any other body, an empty body or a missing token emits false, and an HTTP failure becomes an
     * error carrying the code.
     */
    public Observable<Boolean> getBill(final ThirdTaskBean bean) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                if (TextUtils.isEmpty(SkyerService.getSkyerToken())) {
                    emitter.onNext(false);
                    return;
                }
                String host = SkyerService.getHostSkyerHost();
                HashMap<String, String> header = generateHeader(TASKMARKET);
                header.put("token", SkyerService.getSkyerToken());
                Map<String, Object> params = TaskRefreshOperation.this.generateParams(TASKMARKET);
                params.put("taskId", bean.getTaskid());
                Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
                String sParams = mGson.toJson(params);
                SfServicePlatformLogUtils.d("getTaskOrder sParams" + sParams);
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(host)
                        .setUrl(URLUtil.getTSUrl("/gsp/taskMarketRestService/claimTask"))
                        .setHeaders(header)
                        .setBodyParam(sParams.getBytes());
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        if (!StringUtils.isEmpty(result)) {
                            SfServicePlatformLogUtils.d("getTaskOrder message : " + result);
                            // On a successful claim the task is marked new on the doing tab and
                            // removed from the unaccepted tab, so both lists reflect the move
                            // without a reload.
                            if(result.equals("true")){
                                TaskStorage.getInstance().setNewDataStatus(TabType.TAB_DOINGTASK, bean.getTaskid());
                                TaskStorage.getInstance().removeTaskFromList(TabType.TAB_UNACCEPTASK, bean.getTaskid());
                                emitter.onNext(true);
                            } else {
                                emitter.onNext(false);
                            }
                        }else{
                            emitter.onNext(false);
                        }
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg, List<String> params) {
                        SfServicePlatformLogUtils.d("getTaskOrder error %s %s", errorCode, msg);
                        emitter.onError(new Throwable(errorCode));
                    }
                });
            }
        });
    }

    /**
     * Fetches a single task by sending its id as a one-element taskIds list; no token check is
     * made before the request.
     */
    public Observable<Boolean> getTaskDetail(final String taskId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                String host = SkyerService.getHostSkyerHost();
                HashMap<String, String> header = generateHeader(TASKMANAGER);
                header.put("token", SkyerService.getSkyerToken());
                Map<String, Object> params = TaskRefreshOperation.this.generateParams(TASKMANAGER);
                List<String> taskIdList=new ArrayList<>();
                taskIdList.add(taskId);
                params.put("taskIds",taskIdList );
                Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
                String sParams = mGson.toJson(params);
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(host)
                        .setUrl(URLUtil.getTSUrl("/gsp/taskRestService/task/detail"))
                        .setHeaders(header)
                        .setBodyParam(sParams.getBytes());
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        if(!StringUtils.isEmpty(result)){
                            SfServicePlatformLogUtils.d("getTaskDetail message : " + result);
                            ThirdTaskBeanResult  thirdTaskBeanResult = GsonUtils.json2Bean(result, ThirdTaskBeanResult.class);
                            if(thirdTaskBeanResult!=null){
                                List<ThirdTaskBean> pluginInfoList=thirdTaskBeanResult.getTaskDetailList();
                                // Only the first returned bean is merged. An empty list still
                                // leads to true below, so true means the server answered with a
                                // body, not that a task was found.
                                if (pluginInfoList != null && !pluginInfoList.isEmpty()) {
                                    ThirdTaskBean taskBean= pluginInfoList.get(0);
                                    TaskStorage.getInstance().mergeThirdTaskForMsg(taskBean);
                                }
                            }
                            emitter.onNext(true);
                        }
                        // An empty body completes without emitting anything.
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg, List<String> params) {
                        SfServicePlatformLogUtils.d("getTaskDetail error %s %s", errorCode, msg);
                        emitter.onError(new Throwable(errorCode));
                    }
                });
            }
        });
    }

    /**
     * 生成接口请求参数
     */
    private HashMap<String, Object> generateParams(String taskType) {
        // Market calls identify the user in the body as oprId; manager calls get an empty body map
        // here and carry the user in the header instead.
        HashMap<String, Object> params = new HashMap<>();
        if(taskType.equals(TASKMARKET)){
            params.put("oprId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        }
        return params;
    }
    /**
     * 生成请求header参数
     */
    private HashMap<String, String> generateHeader(String taskType) {
        // Only manager calls get the sgs-username header; callers add the token themselves
        // afterwards.
        HashMap<String, String> map = new HashMap<>();
        if(taskType.equals(TASKMANAGER)){
            map.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        }
        return map;
    }
}
