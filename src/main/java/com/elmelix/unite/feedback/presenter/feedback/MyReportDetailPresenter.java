/*
 * Sends a single feedback-handling request for one job and reports the result to an attached view.
 * deleteReport wraps a POST request in an RxJava Observable. When the Observable is subscribed,
 * the request body is built from the job id and the current courier's user info. A success
 * callback emits the response string and completes; a failure emits an AppDataException. After
 * RxUtils.applySchedulers, the subscriber either shows the error message or calls uploadSuccess.
 * attachView sets the view and detachView clears it. Both view-touching callbacks check for null,
 * because the response can arrive after detach and this subscription is not kept for cancelling.
 */
package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.HttpUtils;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class MyReportDetailPresenter implements MyReportDetailContract.Presenter<MyReportDetailContract.View> {

    private MyReportDetailContract.View mView;

    @Override
    public void attachView(MyReportDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        mView = null;
    }

    @Override
    public void deleteReport(final String jobId) {
        // The request is built and sent inside OnSubscribe, so nothing goes out until the
        // subscribe call at the end of the chain runs.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                Map<String, Object> params = new HashMap<>();
                // The single job id goes under the plural key jobIds as a plain string, not a
                // list.
                params.put("jobIds", jobId);
                params.put("operateType", "OW10");
                // The operator number and department come from the logged-in courier at send time,
                // not from when the presenter was created.
                params.put("operateEmpNo", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                params.put("operateRemark", "");
                params.put("operateDept", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                params.put("operateChannel", "EOS-DOPS-APP");
                params.put("operateTm", DateUtils.getDateTime());
                ComRequestConfig config = new ComRequestConfig().setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/CX/handleFeedback"))
                        .setVersion("1.0")
                        .setBodyParam(HttpUtils.map2bytes(params));

                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String data) {
                        ComCourierLogUtils.d("deleteReport success : %s", data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        ComCourierLogUtils.e("deleteReport taskId : %d, errorCode : %s, msg : %s", taskId, errorCode, errorMsg);
                        // The server's code and message are kept in the exception so onError can
                        // show that message to the user.
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        })
                .compose(RxUtils.applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only AppDataException errors produce a toast. Any other Throwable
                        // reaching here is dropped without feedback.
                        if (e instanceof AppDataException && mView != null) {
                            mView.showToast(((AppDataException) e).getErrMsg());
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // The response may arrive after detachView has nulled the view, so success
                        // is ignored in that case.
                        if (mView == null) return;

                        mView.uploadSuccess();
                    }
                });
    }


}
