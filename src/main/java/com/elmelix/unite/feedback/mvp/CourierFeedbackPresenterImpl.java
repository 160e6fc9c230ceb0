/*
 * Presenter for the courier feedback screen. It turns a camera bitmap into a saved, renamed photo
 * file and reports it to the view. It also hands the feedback submission to CourierFeedbackBiz and
 * maps completion or error onto view callbacks. setImageCameraResult calls mView without a null
 * check, so attachView must come first.
 */
package com.elmelix.unite.feedback.mvp;

import android.graphics.Bitmap;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.biz.CourierFeedbackBiz;
import com.elmelix.unite.feedback.biz.CourierFeedbackBizImpl;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FileDownloadPath;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class CourierFeedbackPresenterImpl implements CourierFeedbackContract.Presenter {

    private CourierFeedbackBiz mBiz;
    private CourierFeedbackContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public CourierFeedbackPresenterImpl() {
        mBiz = new CourierFeedbackBizImpl();
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void attachView(CourierFeedbackContract.View view) {
        mView = view;
    }


    @Override
    public void detachView(boolean retainInstance) {
        mView = null;
    }


    @Override
    public void setImageCameraResult(Bitmap bitmap) {
        if (bitmap != null) {
            String mDateTime = DateUtil.getDateTime();
            // The id uses the literal "feedback" in the waybill slot and type "106". For example,
            // it has the form uuid_feedback_yyyyMMdd_106_netCode.jpg.
            String mFileId = getPhotoImgId("feedback", mDateTime, "106");

            // 将bitmap 缓存到 SD 卡中
            String mSaveBmp = BitmapUtils.saveBmpToSd(bitmap, FileDownloadPath.mFileFeedbackPic.getPath(),
                    generateImgName(), 100);

            // Target path is the feedback picture directory plus "/" plus the id built above.
            String mNewImgPath = FileDownloadPath.mFileFeedbackPic.getPath()
                    + "/" + mFileId;

            // Since the id ends in ".jpg", this strips it, so the renamed file has no extension.
            // replace removes every ".jpg" in the whole path, not just the last one.
            if (mNewImgPath.contains(".jpg")) {
                mNewImgPath = mNewImgPath.replace(".jpg", "");
            }
            File vFile = new File(mSaveBmp);
            // If the saved file does not exist, nothing is reported to the view.
            if (vFile.exists()) {
                boolean renameResult = vFile.renameTo(new File(mNewImgPath));
                // If the rename fails, the photo is still reported, with the original saved path
                // but the new file id.
                if (renameResult) {
                    mSaveBmp = mNewImgPath;
                }

                PhotoPathBean photoPathBean = new PhotoPathBean();
                photoPathBean.setPhotoPath(mSaveBmp);
                photoPathBean.setImgFileId(mFileId);
                photoPathBean.setTakePhotoTime(mDateTime);
                mView.addPhotoList(photoPathBean);
            }
        }
    }

    @Override
    public void sendFeedbackHttpRequest(String sourceCaseId, String desc, String title, List<String> attachments, String waybillNo, List<PhotoPathBean> mPhotoPathList) {
        // Unsubscribes any earlier in-flight submission, so only the latest request can reach the
        // view.
        mCompositeSubscription.clear();
        mCompositeSubscription.add(mBiz.sendFeedbackRequest(sourceCaseId, desc, title, attachments, waybillNo, mPhotoPathList)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.uploadSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showShortToast();
                        }
                    }

                    // The emitted value is ignored; only completion counts as success.
                    @Override
                    public void onNext(String s) {

                    }
                }));
    }

    /**
     * The quoted 'IMG' is a literal, giving names such as IMG_yyyyMMdd_HHmmss.jpg with second
     * resolution.
     */
    private String generateImgName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Builds uuid_waybillNo_yyyyMMdd_imgType_netCode.jpg. When IDUtils gives no UUID, the current
     * epoch milliseconds take its place.
     */
    public String getPhotoImgId(String waybillNo, String mPhotoTime, String mImgType) {
        //取UUID
        String mUUID = IDUtils.getUUID();
        //为空则取当前时间做唯一键ID
        if (StringUtils.isEmpty(mUUID)) {
            mUUID = String.valueOf(new Date().getTime());
        }
        //网点
        String mNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        // An empty photo time falls back to now, formatted as "yyyy-MM-dd HH:mm:ss", before being
        // cut down to its yyyyMMdd date.
        return mUUID + "_" + waybillNo + "_" + getTimeFormatOfyyyyMMdd(StringUtils.isEmpty(mPhotoTime) ?
                DateUtil.getCustomTime("yyyy-MM-dd HH:mm:ss") : mPhotoTime) + "_" + mImgType + "_" + mNetCode + ".jpg";
    }

    /**
     * Parses the string with DateUtil and reformats only the date part, dropping the time.
     */
    public static String getTimeFormatOfyyyyMMdd(String strDate) {
        Date date = DateUtil.getDateTime(strDate);
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
        return sd.format(date);
    }

    @Override
    public boolean isValidDescription(String content) {
        // A null content throws here. Valid means at least 20 UTF-16 chars and
        // StringUtil.isChinese true; no upper length limit is checked.
        int length = content.length();
        boolean hasChinese = StringUtil.isChinese(content);
        return length >= 20 && hasChinese;
    }
}
