package com.elmelix.unite.feedback.biz;

import com.elmelix.unite.feedback.model.PhotoPathBean;

import java.util.List;

import rx.Observable;

/**
 * Sends a feedback of the courier: its photos first, then the feedback itself.
 */
public interface CourierFeedbackBiz {

    /**
     * Emits the task id the service gave the new feedback, then completes; fails when a photo
     * upload or the feedback request fails.
     */
    Observable<String> sendFeedbackRequest(String sourceCaseId, String desc, String title, List<String> attachments,
                                           String waybillNo, List<PhotoPathBean> mPhotoPathList);
}
