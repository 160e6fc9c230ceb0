package com.elmelix.unite.feedback.mvp;

import android.graphics.Bitmap;

import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

import java.util.List;

/**
 * Feedback form: the screen shows the photos and the outcome of a send; the presenter keeps the
 * taken photos and sends the feedback.
 */
public interface CourierFeedbackContract {

    interface View extends MvpbView {

        void addPhotoList(PhotoPathBean photoPathBean);

        void deletePhotoList(int position);

        void refreshPhotoShow(List<PhotoPathBean> photoPathBeanList, boolean isScreenShot);

        /** The send failed. */
        void showShortToast();

        void uploadSuccess();
    }

    interface Presenter extends MvpbPresenter<View> {

        void setImageCameraResult(Bitmap bitmap);

        void sendFeedbackHttpRequest(String sourceCaseId, String desc, String title, List<String> attachments,
                                     String waybillNo, List<PhotoPathBean> mPhotoPathList);

        boolean isValidDescription(String content);
    }
}
