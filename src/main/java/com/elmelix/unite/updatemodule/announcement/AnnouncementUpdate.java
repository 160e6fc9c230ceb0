/*
 * Fetches announcements for the logged-in courier from the server and folds them into the local
 * table. pullData takes the msgTime of the first stored row as the start time and the current time
 * as the end, then subscribes to getDataFromService on the io scheduler. getDataFromService posts
 * a JSON body, parses the success and obj fields of the reply, drops the two OPS titles through
 * filterOpsData and merges the rest with AnnouncementRepo.mergeAnnoucementList inside the HTTP
 * callback, so the local table changes before any item is emitted.
 */
package com.elmelix.unite.updatemodule.announcement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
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

import org.json.JSONObject;

public class AnnouncementUpdate {
    /**
     * getDataFromService posts to ANNOUNCEMENT_URL_NEW; this shorter path is not used by the
     * methods below.
     */
    public static final String ANNOUNCEMENT_URL = "/gsp/applicationServer/pullAnnounceList"; // 公告
    public static final String ANNOUNCEMENT_URL_NEW = "/sgs-gateway-sync/routeService/gsp/pullAnnounceList"; // 公告
    /**
     * A body equal to the four-letter text null is handled like no body: nothing is parsed or
     * emitted.
     */
    public static final String BACK_NULL = "null";

    /**
     * Announcements whose title exactly equals either of these two strings are dropped before they
     * reach the local table.
     */
    public static final String OPS_MSG_SPECIAL_UPDATE_CONFIG = "opsMsgOfSpecialUpdateConfig";
    public static final String LOG_UPLOAD = "logUpload";

    /**
     * The observer ignores every event, so a pull is useful only for its database merge, and a
     * failed request ends without any effect.
     */
    public void pullData() {
        // 获取上次同步成功的时间戳
        List<AnnounceDetailBean> dblist = LocalStoreHelper.getInstance().getRoomDB()
                .getAnnouceDao().queryAnnouncementList(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        // 当前时间
        String curTime = String.valueOf(System.currentTimeMillis());
        // With no stored rows the start time stays an empty string; with a first row whose msgTime
        // is 1000 it becomes "1000".
        String startTime = "";
        if (dblist != null && !dblist.isEmpty()) {
            AnnounceDetailBean bean = dblist.get(0);
            startTime = String.valueOf(bean.msgTime);
        }

        getDataFromService(startTime, curTime).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<List<AnnounceDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AnnounceDetailBean> announceDetailBeans) {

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
     * A cold Observable: each subscription sends its own request, and it signals at most one
     * onNext followed by onComplete, or onError.
     */
    public Observable<List<AnnounceDetailBean>> getDataFromService(final String startTime, final String endTime) {
        return Observable
                .create(new ObservableOnSubscribe<List<AnnounceDetailBean>>() {
                    public void subscribe(final ObservableEmitter<List<AnnounceDetailBean>> emitter) throws Exception {

                        // The header map is empty; only the body carries the user and time
                        // parameters.
                        HashMap<String, String> header =
                                new HashMap<String, String>();
                        UpdateModuleLogUtils.d("announcementPull get header : " + header.toString());

                        String userNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();

                        // Requests page 0 with 50 items per page; no further pages are requested,
                        // so a larger backlog is not fetched by this call.
                        Map<String, Object> params = new HashMap<String, Object>();

                        /* 页码 */
                        params.put("index", 0);
                        /* 每页条数 */
                        params.put("pageSize", 50);
                        /* 用户ID */
                        params.put("username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                        /* 网点编号 */
                        params.put("deptCode", userNetCode);
                        /* 营业点编号 */
                        params.put("cityCode", ComUserStringUtls.getCityCodeString(userNetCode));
                        /* 开始时间 */
                        params.put("startTime", startTime);
                        /* 结束时间 */
                        params.put("endTime", endTime);
                        /* 应用方标识 */
                        params.put("appScope", AppContext.getAppContext().getPackageName());

                        // Turning off HTML escaping keeps characters such as < and = in values
                        // literal in the JSON body.
                        Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
                        String url = ANNOUNCEMENT_URL_NEW;
                        String sParams = mGson.toJson(params);

                        UpdateModuleLogUtils.d("announcementPull sParams" + sParams);

                        // The relative path is turned into a full URL by URLUtil.getTSUrl; the
                        // body is the JSON string encoded with the platform default charset.
                        ComRequestConfig config = new ComRequestConfig()
                                .setUrl(URLUtil.getTSUrl(url)).setHeaders(header).setBodyParam(sParams.getBytes());
                        ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                            @Override
                            public void onSuccess(int taskId, String result) {
                                if (result != null && !result.equals(BACK_NULL)) {
                                    UpdateModuleLogUtils.d("annountment onSuccess : " + result);
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        // A reply missing success or obj makes getBoolean or
                                        // getString throw, which the catch below logs, leading to
                                        // onComplete with no emission.
                                        boolean isSuccess = json.getBoolean("success");
                                        String obj = json.getString("obj");
                                        // When success is false or obj is empty, nothing is
                                        // emitted and the stream just completes.
                                        if (isSuccess && !StringUtil.isEmpty(obj)) {
                                            AnnouncementResponse announcementResponse = GsonUtils.json2Bean(obj, AnnouncementResponse.class);
                                            List<AnnounceDetailBean> announceDetails = new ArrayList<AnnounceDetailBean>();
                                            // Null or empty datas emits an empty list without
                                            // touching the database.
                                            if (announcementResponse.datas != null && !announcementResponse.datas.isEmpty()) {
                                                // Filtering happens before the merge, so OPS-only
                                                // announcements are never stored locally.
                                                announceDetails = filterOpsData(announcementResponse.datas);
                                                AnnouncementRepo.mergeAnnoucementList(announceDetails);
                                            }
                                            emitter.onNext(announceDetails);
                                        }
                                    } catch (Exception e) {
                                        UpdateModuleLogUtils.e(e);
                                    }
                                }
                                // Every success callback completes the stream, whether or not a
                                // list was emitted.
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(int taskId, String errorCode,
                                                 String msg, List<String> params) {
                                // Failures reach subscribers only as onError with the message; the
                                // error code and params are not passed on.
                                emitter.onError(new Throwable(msg));
                            }
                        });
                    }
                });
    }

    /**
     * 过滤OPS系统发来的特殊rom更新公告和发来的日志上传公告，让其不展示
     */
    private List<AnnounceDetailBean> filterOpsData(List<AnnounceDetailBean> announceDetailBeans) {
        // Null or empty input is handed back as the same object rather than as a new list.
        if (announceDetailBeans == null || announceDetailBeans.isEmpty()) {
            return announceDetailBeans;
        }
        List<AnnounceDetailBean> tempAnnoDetails = new ArrayList<>();
        for (AnnounceDetailBean detailBean : announceDetailBeans) {
            // Matching is exact and case-sensitive on the title; all other announcements keep
            // their original order.
            if (OPS_MSG_SPECIAL_UPDATE_CONFIG.equals(detailBean.title) || LOG_UPLOAD.equals(detailBean.title)) {
                continue;
            } else {
                tempAnnoDetails.add(detailBean);
            }
        }
        return tempAnnoDetails;
    }
}
