/*
 * Presenter for the appraisal screen: it loads the available label tags and submits an appraisal
 * of a reported job, passing results to the view. Both methods follow the same shape. An
 * Observable wraps a ComRequestManager callback, RxUtils applies schedulers, and the subscription
 * is added to mCompositeSubscription. detachView clears that composite, unsubscribing pending
 * requests before mView is nulled; the subscribers below call mView without null checks, so they
 * depend on that order.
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
import com.elmelix.unite.feedback.bean.AppraiseBean;
import com.elmelix.unite.feedback.bean.LabTagBean;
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

public class MyReportAppraisePresenter implements MyReportAppraiseContract.Presenter<MyReportAppraiseContract
        .View> {
    private MyReportAppraiseContract.View mView;
    /**
     * clear, unlike unsubscribe, leaves the composite usable, so requests added after a detach and
     * re-attach still work.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();


    @Override
    public void attachView(MyReportAppraiseContract.View view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Clearing first stops pending callbacks from reaching the view before mView becomes null.
        mCompositeSubscription.clear();
        mView = null;
    }

    @Override
    public void getLabTag() {
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/get/CX/queryTagList"))
                        .setVersion("1.0");
                ComRequestManager.sendGetHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // Stays null unless "success" is true and "obj" is non-empty. A parse
                        // error is printed and still leaves null.
                        String beans = null;
                        try {
                            JSONObject json = new JSONObject(result);
                            boolean isSuccess = json.getBoolean("success");
                            if (isSuccess) {
                                String obj = json.getString("obj");
                                if (!StringUtil.isEmpty(obj)) {
                                    beans = obj;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Always emits once, even null, so the subscriber always runs onNext on
                        // success.
                        subscriber.onNext(beans);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        subscriber.onError(new AppDataException(errorCode, msg));
                    }
                });
            }
        }).compose(RxUtils.<String>applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure, only ErrorUtil is called and initLabTag is never
                        // called.
                        ErrorUtil.error(e);
                    }

                    @Override
                    public void onNext(String beans) {
                        // Starts as an empty list, so a null or unparsable response still gives
                        // the view an empty list.
                        List<LabTagBean> list = new ArrayList<>();
                        try {
                            if (!StringUtil.isEmpty(beans)) {
                                list = GsonUtils.json2Array(beans, LabTagBean.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs in finally, so the view gets a list even if json2Array throws.
                            mView.initLabTag(list);
                        }
                    }
                }));
    }

    @Override
    public void commitAppraise(final AppraiseBean bean) {
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The initial capacity of 1 is only a sizing hint; the map grows to hold the eight
                // entries below.
                Map<String, Object> params = new HashMap<>(1);


                params.put("jobId", bean.getJobId());
                params.put("grade", bean.getGrade());
                params.put("remark", bean.getRemark());
                params.put("resolveStatus", bean.getResolveStatus());
                params.put("reportEmpNo", bean.getReportEmpNo());
                params.put("reportChannel", bean.getReportChannel());
                params.put("reportTm", bean.getReportTm());
                // Copied into a new list, so a null tag list is sent as an empty list and the key
                // is always present.
                List<LabTagBean> tag = new ArrayList<>();
                if (bean.getTagList() != null)
                    tag.addAll(bean.getTagList());
                params.put("tagList", tag);
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/addEvaluate"))
                        .setVersion("1.0")
                        .setBodyParam(HttpUtils.map2bytes(params));
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // The server response body is ignored; any success callback emits "true".
                        subscriber.onNext("true");
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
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
                        // The network-error text is shown for every error, whatever its cause.
                        mView.showCommitResult(ResUtil.getString(R.string.toast_review_fail_due_to_net_error));
                        ErrorUtil.error(e);
                    }

                    @Override
                    public void onNext(String beans) {
                        // The thanks text is shown for "true" and the failure text for any other
                        // value.
                        if (beans.equals("true"))
                            mView.showCommitResult(ResUtil.getString(R.string.toast_thanks_for_support));
                        else
                            mView.showCommitResult(ResUtil.getString(R.string.toast_review_fail));

                    }
                }));
    }
}
