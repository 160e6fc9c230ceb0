/*
 * Builds and sends the appeal network requests for the logged-in user. Each public method fills a
 * ComRequestConfig with the shared HTTP host and the employee code captured at construction, then
 * calls one endpoint of the private AppealService, which ApiGenerator creates. The query path also
 * logs the raw response string and parses it into ResultBean objects with Gson. ResultStatus turns
 * the numeric status in those beans into display text. Both view models create their own instance
 * and subscribe to the returned Observables.
 */
package com.elmelix.unite.digitalplatform.module.mine.appeal;

import com.google.gson.reflect.TypeToken;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.base.net.ApiSubscribe;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppealModel {

    /**
     * Read once when the model is built and sent as empCode in every request, so a model kept
     * across a change of logged-in user keeps sending the earlier code.
     */
    private final String mEmpCode;
    private AppealService mAppealService;

    public AppealModel() {
        mEmpCode = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        mAppealService = ApiGenerator.create(AppealService.class);
    }

    /**
     * 提交申诉
     * @param phoneNumber 手机号
     */
    public Observable<String> submitAppeal(String phoneNumber) {
        // Runs before the request is built, so it happens even when the submit later fails.
        SfGatherBiz.traceApplyPhoneEvent(phoneNumber);
        ComRequestConfig config = new ComRequestConfig();
        config.setHost(HostManagerUtil.getHostHttpHost())
                .setBodyParam("empCode", mEmpCode)
                .setBodyParam("mobile", phoneNumber);
        return mAppealService.submit(config);
    }

    /**
     * 查询 申请 结果
     */
    public Observable<List<ResultBean>> queryAppealResult() {
        ComRequestConfig config = new ComRequestConfig();
        config.setHost(HostManagerUtil.getHostHttpHost())
                .setBodyParam("empCode", mEmpCode);
        // The response arrives as a raw string and is logged before parsing; if parsing throws
        // inside map, RxJava routes that to the subscriber's error callback.
        return mAppealService.query(config).map(s -> {
            DigitalplatformLogUtils.d("申诉结果列表：%s", s);
            // The anonymous subclass keeps the generic List<ResultBean> type at runtime, which a
            // plain List.class could not convey to Gson.
            TypeToken type = new TypeToken<List<ResultBean>>() {};
            List<ResultBean> beans = GsonUtils.json2Array(s, type);
            return beans;
        });
    }

    /**
     * 取消申诉
     */
    public Observable<String> cancelAppeal(long appealId) {
        ComRequestConfig config = new ComRequestConfig();
        config.setHost(HostManagerUtil.getHostHttpHost())
                .setBodyParam("empCode", mEmpCode)
                .setBodyParam("appealId", appealId);
        return mAppealService.cancel(config);
    }

    /**
     * All three endpoints set runOnUiThread = true; AppealResultViewModel.cancelAppeal calls
     * setValue, which is main-thread only, inside its success callback and so relies on results
     * arriving on the main thread.
     */
    private interface AppealService {
        @ApiSubscribe(runOnUiThread = true, url = "/rmds/mobileAppeal/appeal")
        Observable<String> submit(ComRequestConfig config);

        @ApiSubscribe(runOnUiThread = true, url = "/rmds/mobileAppeal/list")
        Observable<String> query(ComRequestConfig config);

        @ApiSubscribe(runOnUiThread = true, url = "/rmds/mobileAppeal/cancel")
        Observable<String> cancel(ComRequestConfig config);
    }

    /**
     * Gson fills these public fields by name, so renaming one stops that key from being parsed.
     * status holds a ResultStatus code, and a non-empty remark selects the remark row layout in
     * the result list.
     */
    public static class ResultBean {
        public long appealId;
        public String appealMobile;
        public String appealTime;
        public int status;
        public String remark;

        ResultBean(int appealId, String appealMobile, String appealTime, int status, String remark) {
            this.appealId = appealId;
            this.appealMobile = appealMobile;
            this.appealTime = appealTime;
            this.status = status;
            this.remark = remark;
        }

        /**
         * Builds two fixed beans and sorts them newest first. Comparing appealTime strings works
         * because the fixed-width time format sorts lexically in time order: "2020-09-27 12:12:45"
         * compares greater than "...12:12:34", so id 10004 comes first.
         */
        public static List<ResultBean> mock() {
            List<ResultBean> result = new ArrayList<>();
            result.add(new ResultBean(10003, "13200010001", "2020-09-27 12:12:34", 0, ""));
            result.add(new ResultBean(10004, "13200010002", "2020-09-27 12:12:45", 2, "运营商已加入白名单"));

            // The arguments are swapped (o2 before o1) to get descending order; a null appealTime
            // throws, is logged, and the pair is then treated as equal.
            Collections.sort(result, (o1, o2) -> {
                try {
                    return o2.appealTime.compareTo(o1.appealTime);
                } catch (Exception e) {
                    DigitalplatformLogUtils.e(e);
                }
                return 0;
            });
            return result;
        }
    }

    public static class ResultStatus {
        public static final int WAITING_PROCESS = 0; //待处理
        public static final int BEING_PROCESSED = 1; //处理中
        public static final int ALREADY_PROCESSED = 2; //已处理
        public static final int ALREADY_CANCEL = 3; //已撤销

        /**
         * The array index is the status code, so the entries must stay in the order of the
         * constants 0 to 3.
         */
        private static String[] desRes = { ResUtil.getString(R.string.text_will_dealwith), ResUtil.getString(R.string.text_dealwithing), ResUtil.getString(R.string.text_dealwithed), ResUtil.getString(R.string.text_undoed)};

        /**
         * A code outside 0..3, for example 4 or -1, throws ArrayIndexOutOfBoundsException; the
         * exception is logged and the unknown-status text is returned instead.
         */
        public static String getStatusDes(int statusCode) {
            try {
                return desRes[statusCode];
            } catch (Exception e){
                DigitalplatformLogUtils.e(e);
            }
            return ResUtil.getString(R.string.text_unknow);
        }
    }
}
