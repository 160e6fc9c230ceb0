package com.elmelix.unite.feedback.model;

import java.util.List;

import rx.Observable;

/**
 * Requests and local records of a feedback: photo upload, the feedback itself, and the rows that
 * the answer and "my feedback" pages read.
 */
public interface CourierFeedbackModel {

    Observable<String> sendFeedbackRequest(String sourceCaseId, String desc, String title, List<String> attachments,
                                           String waybillNo, List<String> imgUrls);

    Observable<String> uploadImg(PhotoPathBean photoPathBean);

    void saveFeedback2DB(String sourceCaseId, String desc, String title, List<PhotoPathBean> mPhotoPathList);

    void saveFeedbackItem2DB(String taskId, String desc, String title);
}
