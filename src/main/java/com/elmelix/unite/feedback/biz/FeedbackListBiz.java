package com.elmelix.unite.feedback.biz;

import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.biz.repo.FeedbackRepo;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * The courier's feedback tickets of a status and a time window, from the ticket service; what it
 * returns is merged into the local store before it is handed on.
 */
public class FeedbackListBiz {

    public static final String FEEDBACK_LIST_URL = "/sgs-gateway-sync/routeService/itil-itsm/queryTaskList";

    /**
     * @param userId    whose tickets; empty means the signed-in courier
     * @param type      task status code (see ComConstants.TabType)
     * @param startTime start of the window, yyyy-MM-dd HH:mm:ss
     * @param endTime   end of the window, yyyy-MM-dd HH:mm:ss
     */
    public Observable<List<FeedbackItemBean>> getDataFromService(String userId, String type, String startTime, String endTime) {
        return Observable.create(emitter -> {
            String owner = StringUtils.isEmpty(userId)
                    ? UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() : userId;
            HashMap<String, Object> params = new HashMap<>();
            params.put("userId", owner);
            params.put("taskStatusCode", type);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            ComRequestConfig config = new ComRequestConfig()
                    .setUrl(URLUtil.getTSUrl(FEEDBACK_LIST_URL))
                    .setBodyParam(params);
            ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                @Override
                public void onSuccess(int taskId, String result) {
                    List<FeedbackItemBean> list = GsonUtils.json2Array(result, FeedbackItemBean.class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    FeedbackRepo.mergeFeedbackList(list);
                    emitter.onNext(list);
                    emitter.onComplete();
                }

                @Override
                public void onFailed(int taskId, String errorCode, String msg) {
                    FeedbackLogUtils.d("queryTaskList onFailed : " + msg);
                    emitter.tryOnError(new AppDataException(errorCode, msg));
                }
            });
        });
    }
}
