/*
 * Lets the user pick a start and end date, checks the range, and uploads log files for that range.
 * The start and end buttons push true or false through showDatePickDialog so the view can open the
 * matching picker. The upload button reads the public year, month and day fields, so a caller must
 * fill them first. checkDate then turns them into timestamps held in shared fields, and
 * uploadLogAsync reads those timestamps. uploadLogAsync passes the same user, URL, key and range
 * to two upload helpers and reports the result through showToast.
 */
package com.elmelix.unite.feedback.viewmodel;

import com.sf.andlib.log.upload.LogFileUploadHelper;
import com.sf.utils.log.Log;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.sflog.log.upload.FYLogFileUploadHelper;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.ErrorUtil;
import com.elmelix.unite.business.utils.FYUploadLogUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.UploadLogUtil;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.util.DateUtils;
import com.elmelix.util.toast.R;

import rx.Observable;
import rx.Subscriber;

public class UploadLogVM extends BaseViewModel {
    private static final String TAG = UploadLogVM.class.getSimpleName();
    /**
     * Both text fields start with prompt text, and no code in this class changes them.
     */
    public TextObservableField startTime = new TextObservableField("请选择开始时间");
    public TextObservableField endTime = new TextObservableField("请选择结束时间");
    /**
     * Month values are zero-based, because checkDate adds 1 before formatting.
     */
    public int startYear, startMonth, startDay;
    public int endYear, endMonth, endDay;
    public SingleLiveEvent<Boolean> showDatePickDialog = new SingleLiveEvent<>();
    /**
     * checkDate writes these four fields and uploadLogAsync reads the two longs, so checkDate must
     * run before every upload.
     */
    private String startTime1 = "", endTime1 = "";
    private long startTimeLong, endTimeLong;

    //检查日期
    public boolean checkDate(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        //month+1:因为系统获取的月份月从0～11，所以要用月+1表示1-12月
        startTime1 = String.format("%s-%s-%s", startYear, (startMonth + 1), startDay);
        // The month index is shifted by one, so index 0 becomes month 1 and index 11 becomes month
        // 12.
        endTime1 = String.format("%s-%s-%s", endYear, (endMonth + 1), endDay);
        startTimeLong = DateUtils.date2TimeStamp(startTime1, "yyyy-MM-dd");
        endTimeLong = DateUtils.date2TimeStamp(endTime1, "yyyy-MM-dd");
        // Equal timestamps pass, so a start and end on the same day give a valid one-day range.
        if (startTimeLong <= endTimeLong) {
            return true;
        } else {
            // A rejected range shows a toast and returns false, so the upload command stops before
            // any upload starts.
            showToast.setValue(ResUtil.getString(R.string.toast_end_time_can_not_long_ago_start_time));
            return false;
        }
    }

    //弹出时间选择框
    private void showTimePickDialog(boolean isStart) {
        // A true value asks for the start-date picker and a false value asks for the end-date
        // picker.
        showDatePickDialog.setValue(isStart);
    }

    public BindingCommand btnStartOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG, "btnStartOnClick");
            showTimePickDialog(true);
        }
    });

    public BindingCommand btnEndOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG, "btnEndOnClick");
            showTimePickDialog(false);
        }
    });

    //点击上传按钮
    public BindingCommand btnUploadOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG, "btnUploadOnClick");
            // checkDate runs first because it sets startTimeLong and endTimeLong, which
            // uploadLogAsync passes to both helpers.
            if (checkDate(startYear, startMonth, startDay, endYear, endMonth, endDay)) {
                Log.debug_d(TAG, "选择起始日期: " + startTime1 + "----" + endTime1);
                uploadLogAsync();
            }
        }
    });

    public String getLogUploadUrl(){
        // The upload URL is the log host returned by HostManagerUtil followed by a fixed path.
        return HostManagerUtil.getHostLogUploadHost()+"/text/unite/log";
    }

    private void uploadLogAsync() {
        // The upload work runs inside an Observable whose scheduling is set by
        // RxUtils.applySchedulers.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String[] moduleNameArray = UploadLogUtil.getAllModuleName();
                String uploadUrl = getLogUploadUrl();
                String secretKey = ManifestUtils.getInstance().getAppSecret(AppContext.getAppContext());
                //日志上传
                LogFileUploadHelper.getHelper(AppContext.getAppContext())
                    .handRequest(moduleNameArray, UserInfoManager.getInstance().getCourierUserInfo().getUsername(), uploadUrl, secretKey, startTimeLong, endTimeLong, TokenManager.getToken());
                //丰云日志上传
                FYLogFileUploadHelper.getHelper(AppContext.getAppContext())
                        .handRequest(FYUploadLogUtil.getAllModuleName(), UserInfoManager.getInstance().getCourierUserInfo().getUsername(), uploadUrl, secretKey, startTimeLong, endTimeLong);
                // A single "success" value is emitted only after both handRequest calls return,
                // and an exception thrown by either call goes to onError instead.
                subscriber.onNext("success");
                subscriber.onCompleted();

            }
        }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The error is passed to ErrorUtil before the failure toast is shown.
                ErrorUtil.error(e);
                showToast.setValue(ResUtil.getString(R.string.toast_text_upload_fail));
            }

            @Override
            public void onNext(String result) {
                // Success is reported only here, because onCompleted does nothing.
                showToast.setValue(ResUtil.getString(R.string.toast_text_upload_success));
            }
        });
    }
}
