package com.elmelix.unite.feedback.biz;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.feedback.model.FeedbackDetailBean;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.utils.GsonUtils;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * One feedback ticket with its steps and replies, from the ticket service.
 */
public class FeedbackDetailBiz {

    public static final String FEEDBACK_DETAIL_URL = "/sgs-gateway-sync/routeService/itil-itsm/queryTaskDetail";

    public Observable<FeedbackDetailBean> getDataFromService(String taskId) {
        return Observable.create(emitter -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("taskId", taskId);
            ComRequestConfig config = new ComRequestConfig()
                    .setUrl(URLUtil.getTSUrl(FEEDBACK_DETAIL_URL))
                    .setBodyParam(params);
            ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                @Override
                public void onSuccess(int requestId, String result) {
                    FeedbackDetailBean bean = GsonUtils.json2Bean(result, FeedbackDetailBean.class);
                    if (bean == null) {
                        emitter.tryOnError(new AppDataException("-100", result));
                        return;
                    }
                    emitter.onNext(bean);
                    emitter.onComplete();
                }

                @Override
                public void onFailed(int requestId, String errorCode, String msg) {
                    FeedbackLogUtils.d("queryTaskDetail onFailed : " + msg);
                    emitter.tryOnError(new AppDataException(errorCode, msg));
                }
            });
        });
    }
}
