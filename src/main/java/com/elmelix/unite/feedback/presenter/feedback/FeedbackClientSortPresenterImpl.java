/*
 * Presenter for the problem-category feedback screen. It submits new feedback, marks existing
 * feedback as handled, validates description text and provides the problem-type list. Each network
 * method wraps a ComRequestManager callback in an Rx Observable: onSuccess becomes onNext plus
 * onCompleted, and onFailed becomes an AppDataException. The two submit methods apply RxUtils
 * schedulers and subscribe themselves, reporting to the view only while it is attached.
 * getProblemClass returns its Observable unsubscribed, with no schedulers applied. Subscriptions
 * are not kept, so detachView does not cancel requests; only the mView null checks guard against a
 * detached view.
 */
package com.elmelix.unite.feedback.presenter.feedback;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.HttpUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.bean.AddFeedbackRequest;
import com.elmelix.unite.feedback.bean.ProblemClassBean;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.util.toast.R;
import com.elmelix.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 描述 : 问题类型Presenter
 */
public class FeedbackClientSortPresenterImpl implements FeedbackClientSortContract.Presenter {

    /**
     * Null between detachView and the next attachView, which is why every callback below checks
     * it.
     */
    private FeedbackClientSortContract.View mView;

    @Override
    public void attachView(FeedbackClientSortContract.View view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        mView = null;
    }


    @Override
    public void sendFeedbackHttpRequest(final AddFeedbackRequest bean) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ComCourierLogUtils.d("uploadImg FeedBack 销帮类->  sendFeedbackRequest:" + bean.toString());
                // Customer name and account are each sent twice: as custName/custAccount and as
                // custContactName/custContactTel.
                Map<String, Object> params = new HashMap<>();
                params.put("custName", bean.getCustName());
                params.put("custAccount", bean.getCustAccount());
                params.put("feedbackContent", bean.getFeedbackContent());
                params.put("reportChannel", bean.getReportChannel());
                params.put("reportTm", bean.getReportTm());
                // The logged-in courier's net code fills both custDeptoperateTypeCode and
                // reportDeptCode.
                params.put("custDeptoperateTypeCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                //销帮类
                params.put("operateType", bean.getOperateType());
                //销帮员工
                params.put("reportEmpNo", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                params.put("reportDeptCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                params.put("regionCode", UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
                //客户
                params.put("custContactName", bean.getCustName());
                params.put("custContactTel", bean.getCustAccount());
                //问题类型
                params.put("feedbackTypeFirstCode", bean.getFeedbackTypeFirstCode());
                params.put("feedbackTypeSecondCode", bean.getFeedbackTypeSecondCode());
                params.put("feedbackTypeThirdCode", bean.getFeedbackTypeThirdCode());
                //法人
                if (!TextUtils.isEmpty(bean.getCustCard())) {
                    params.put("custCard", bean.getCustCard());
                }
                // The parameter map is serialized into the POST body by HttpUtils.map2bytes.
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/addFeedback"))
                        .setVersion("1.0")
                        .setBodyParam(HttpUtils.map2bytes(params));
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        ComCourierLogUtils.d("sendFeedbackHttpRequest success : %d", result);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        ComCourierLogUtils.e("sendFeedbackHttpRequest taskId : %d, errorCode : %s, msg : %s",
                                taskId, errorCode, msg);
                        // Wraps the server error code and message, so the subscriber below can
                        // show the message.
                        subscriber.onError(new AppDataException(errorCode, msg));
                    }
                });
            }
        })
                .compose(RxUtils.<String>applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only AppDataException messages are shown as toasts; any other error is
                        // dropped silently.
                        if (e instanceof AppDataException && mView != null) {
                            mView.showToast(((AppDataException) e).getErrMsg());
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // The server result is not inspected; any success callback counts as an
                        // upload success.
                        if (mView == null) return;
                        mView.uploadSuccess();
                    }
                });
    }

    @Override
    public void changeFeedback(final String jobId, final String mark) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                Map<String, Object> params = new HashMap<>();
                // The single jobId is sent under the plural key "jobIds".
                params.put("jobIds", jobId);
                // Type and channel are fixed values here, while the employee, department and
                // operation time come from the logged-in user and the current clock.
                params.put("operateType", "OT02");
                params.put("operateEmpNo", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                params.put("operateRemark", mark);
                params.put("operateDept", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                params.put("operateChannel", "EOS-DOPS-APP");
                params.put("operateTm", DateUtils.getDateTime());

                //销帮类
                ComCourierLogUtils.d("uploadImg FeedBack 销帮类->  changeFeedback:" + params.toString());
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/CX/handleFeedback"))
                        .setVersion("1.0")
                        .setBodyParam(HttpUtils.map2bytes(params));
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        ComCourierLogUtils.d("changeFeedback success : %d", result);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        ComCourierLogUtils.e("changeFeedback taskId : %d, errorCode : %s, msg : %s",
                                taskId, errorCode, msg);
                        subscriber.onError(new AppDataException(errorCode, msg));
                    }
                });
            }
        })
                .compose(RxUtils.<String>applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as the submit above: only AppDataException produces
                        // a toast.
                        if (e instanceof AppDataException && mView != null) {
                            mView.showToast(((AppDataException) e).getErrMsg());
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (mView == null) return;
                        mView.uploadSuccess();
                    }
                });
    }

    @Override
    public boolean isValidDescription(String content) {
        // A null content throws before the view check. Length counts UTF-16 chars.
        int length = content.length();
        boolean hasChinese = StringUtil.isChinese(content);
        // Without an attached view, the text is rejected with no toast.
        if (null == mView) {
            return false;
        }
        // Checks run in order and only the first failure is toasted. For example, 25 chars with no
        // Chinese passes both length checks and shows the must-include-Chinese toast, while 201
        // chars shows the maximum-length toast whatever the content.
        if (length < 20) {
            mView.showToast(ResUtil.getString(R.string.toast_input_20_char_at_least));
            return false;
        } else if (length > 200) {
            mView.showToast(ResUtil.getString(R.string.toast_input_200_char_at_most));
            return false;
        } else if (!hasChinese) {
            mView.showToast(ResUtil.getString(R.string.toast_input_content_must_include_chinese));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Observable<List<ProblemClassBean>> getProblemClass() {
                // Nothing is requested until the caller subscribes, and each subscription sends a
                // new GET.
                return Observable.create(new Observable.OnSubscribe<List<ProblemClassBean>>() {
            @Override
            public void call(final Subscriber<? super List<ProblemClassBean>> subscriber) {
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/get/CX/getAllTypeCode"));
                ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        FeedbackLogUtils.d("问题类型集合 集合 %s", result);
                        try {
                            JSONObject json = new JSONObject(result);
                            // A missing "success" or "obj" key throws JSONException, which is
                            // handled by the catch below.
                            boolean isSuccess = json.getBoolean("success");
                            if (isSuccess) {
                                String obj = json.getString("obj");
                                if (!StringUtil.isEmpty(obj)) {
                                    // The TypeToken keeps the generic element type, so Gson builds
                                    // ProblemClassBean items rather than untyped maps.
                                    List<ProblemClassBean> pcbList = GsonUtils.json2Array(obj, new TypeToken<List<ProblemClassBean>>() {
                                    });
                                    subscriber.onNext(pcbList);
                                }
                            }
                        } catch (Exception e) {
                            FeedbackLogUtils.e(e);
                            // Parse errors reach the subscriber as onError.
                            subscriber.onError(e);
                        } finally {
                            // onCompleted is called in every case, so when success is false or obj
                            // is empty, the stream completes without emitting a list.
                            subscriber.onCompleted();
                        }
                    }
                    @Override
                    public void onFailed(int taskId, String errorCode, String msg, List<String> params) {
                        FeedbackLogUtils.d("问题类型集合 %s %s", errorCode, msg);
                        // Network failures arrive as AppDataException carrying the server code and
                        // message.
                        subscriber.onError(new AppDataException(errorCode, msg));
                    }
                });
            }
        });
    }
}
