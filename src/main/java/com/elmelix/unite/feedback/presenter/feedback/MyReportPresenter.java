/*
 * Loads the current user's feedback list page by page, and loads one feedback's detail, pushing
 * each result to the attached view. Both queries wrap a POST in an Observable. The success
 * callback parses the response JSON and converts the "obj" string with Gson only when "success" is
 * true. It then emits the bean, which is null when parsing fails or yields nothing. Network
 * failure emits an AppDataException instead. Each subscription is added to mCompositeSubscription,
 * and detachView clears it before nulling the view. The view callbacks here do not check for null,
 * so queries must run only between attachView and detachView.
 */
package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ErrorUtil;
import com.elmelix.unite.business.utils.HttpUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.bean.FeedBackListbean;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.elmelix.unite.mvpb.MvpbView;
import com.elmelix.util.toast.R;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * @Description: 我的反馈列表的
 */
public class MyReportPresenter implements MyReportContract.Presenter<MvpbView> {
    private MyReportContract.View mView;

    /**
     * Collects in-flight query subscriptions. clear() unsubscribes them but keeps the composite
     * usable, so a later attachView can start new queries.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void attachView(MyReportContract.View view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unsubscribing first stops pending requests from delivering results to a view that is
        // about to become null.
        mCompositeSubscription.clear();
        mView = null;
    }

    @Override
    public void queryFeedbackList(String pageNo, List<String> status) {
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<FeedBackListbean>() {
            @Override
            public void call(final Subscriber<? super FeedBackListbean> subscriber) {
                Map<String, Object> params = new HashMap<>(1);
                params.put("requestChannel", "EOS-DOPS-APP");
                List<String> reportEmpNoList = new ArrayList<>();
                // The list is filtered to reports filed by the current user, sent as a one-element
                // list.
                reportEmpNoList.add(UserInfoManager.getInstance().getUsername());
                params.put("reportEmpNoList", reportEmpNoList);
                params.put("pageNo", pageNo);
                params.put("statusList", status);
                ComRequestConfig config = new ComRequestConfig().setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/CX/queryFeedbackList"))
                        .setVersion("1.0")
                        .setBodyParam(HttpUtils.map2bytes(params));
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String response) {
                        // Stays null when "success" is false, when "obj" is empty, or when any
                        // parse step throws. The null is still emitted, so the view gets
                        // showFeedbackList(null) rather than an error.
                        FeedBackListbean feedBackListbean = null;
                        try {
                            JSONObject json = new JSONObject(response);
                            // getBoolean throws if the key is missing or not boolean. The catch
                            // below turns that into a null result instead of onError.
                            boolean success = json.getBoolean("success");
                            if (success) {
                                String obj = json.getString("obj");
                                if (!StringUtil.isEmpty(obj)) {
                                    feedBackListbean = GsonUtils.json2Bean(obj,FeedBackListbean.class);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // RxJava 1 allows null items, so a failed parse reaches onNext, not
                        // onError.
                        subscriber.onNext(feedBackListbean);
                        subscriber.onCompleted();


                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        subscriber.onError(new AppDataException(errorCode, msg));

                    }
                });

            }
        }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber<FeedBackListbean>() {
            @Override
            public void onCompleted() {
                // On success this runs right after onNext, so hideMsgProgress is called twice per
                // successful load.
                mView.hideMsgProgress();
            }

            @Override
            public void onError(Throwable e) {
                // Every error gets the same generic retry text, whatever the server returned.
                // Passing null afterwards lets the view reset its list the same way as an empty
                // parse.
                mView.showToast(ResUtil.getString(R.string.toast_retry_due_to_system_error));
                mView.hideMsgProgress();
                mView.showFeedbackList(null);
                ErrorUtil.error(e);
            }

            @Override
            public void onNext(FeedBackListbean feedBackListbean) {
                mView.hideMsgProgress();
                mView.showFeedbackList(feedBackListbean);

            }
        }));

    }

    @Override
    public void queryFeedbackDetail(String jobId) {

        // The loading dialog is shown before subscribing, and every terminal callback below hides
        // it again.
        mView.showMsgLoading("正在请求详情",true);
        this.mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<MyReportListBean>() {
            @Override
            public void call(final Subscriber<? super MyReportListBean> subscriber) {
                Map<String, Object> params = new HashMap<>(1);
                // The jobId parameter is captured by the anonymous class, so it must stay
                // effectively final.
                params.put("jobId",jobId);
                ComRequestConfig config = new ComRequestConfig().setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/CX/queryFeedbackDetail"))
                        .setVersion("1.0")
                        .setBodyParam(HttpUtils.map2bytes(params));
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String response) {
                        // Null under the same conditions as the list query. A null detail is
                        // filtered out in onNext.
                        MyReportListBean m = null;
                        try {
                            JSONObject json = new JSONObject(response);
                            boolean success = json.getBoolean("success");
                            if (success) {
                                String obj = json.getString("obj");
                                if (!StringUtil.isEmpty(obj)) {
                                    m = GsonUtils.json2Bean(obj,MyReportListBean.class);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        subscriber.onNext(m);
                        subscriber.onCompleted();


                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        subscriber.onError(new AppDataException(errorCode, msg));

                    }

                });

            }
        }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber<MyReportListBean>() {
            @Override
            public void onCompleted() {
                mView.hideMsgProgress();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideMsgProgress();
                // Unlike the list query, the throwable's own message is shown directly.
                mView.showToast(e.getMessage());
                ErrorUtil.error(e);

            }

            @Override
            public void onNext(MyReportListBean responseInfo) {
                mView.hideMsgProgress();
                // A null detail, from a false "success" or a parse failure, closes the dialog but
                // neither navigates nor shows a message.
                if (responseInfo != null) {
                    mView.gotoDetail(responseInfo);
                }
            }
        }));

    }
}
