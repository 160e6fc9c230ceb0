package com.elmelix.unite.feedback.biz;

import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.feedback.model.CourierFeedbackModel;
import com.elmelix.unite.feedback.model.CourierFeedbackModelImpl;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Uploads the photos one after another, sends the feedback with the addresses the uploads gave,
 * and then keeps the feedback in the local store (which tells the "my feedback" list).
 */
public class CourierFeedbackBizImpl implements CourierFeedbackBiz {

    private final CourierFeedbackModel mModel;

    public CourierFeedbackBizImpl() {
        this(new CourierFeedbackModelImpl());
    }

    public CourierFeedbackBizImpl(CourierFeedbackModel model) {
        mModel = model;
    }

    @Override
    public Observable<String> sendFeedbackRequest(final String sourceCaseId, final String desc, final String title,
                                                  final List<String> attachments, final String waybillNo,
                                                  final List<PhotoPathBean> mPhotoPathList) {
        Observable<List<String>> imgUrls;
        if (mPhotoPathList == null || mPhotoPathList.isEmpty()) {
            imgUrls = Observable.just((List<String>) new ArrayList<String>());
        } else {
            imgUrls = Observable.from(new ArrayList<>(mPhotoPathList))
                    .concatMap(mModel::uploadImg)
                    .toList();
        }
        return imgUrls
                .flatMap(urls -> mModel.sendFeedbackRequest(sourceCaseId, desc, title, attachments, waybillNo, urls))
                .doOnNext(taskId -> {
                    FeedbackLogUtils.d("addFeedback taskId : " + taskId);
                    mModel.saveFeedback2DB(sourceCaseId, desc, title, mPhotoPathList);
                    mModel.saveFeedbackItem2DB(taskId, desc, title);
                })
                .compose(RxUtils.<String>applySchedulers());
    }
}
