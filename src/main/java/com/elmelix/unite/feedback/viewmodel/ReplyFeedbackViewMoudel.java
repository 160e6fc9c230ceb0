/*
 * Backs the screen where a user writes a reply to a feedback task: it keeps the reply text with a
 * live character counter, a bindable photo list whose first entry is the picker, and a loading
 * dialog. On submit the text is checked, the picker entry is dropped from a copy of the photo
 * list, and the request goes out through ReplyFeedbackBiz, whose RxJava Observer closes the
 * dialog, shows a toast and, on a non-null reply, finishes the calling Activity with RESULT_OK.
 * Helper methods build file names and paths for photos and decrypt stored photos into an upload
 * folder.
 */
package com.elmelix.unite.feedback.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.selvarel.fileEncrypt.FileEncryptionManager;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.dialog.CommonLoadingDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.biz.ReplyFeedbackBiz;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FileDownloadPath;
import com.elmelix.util.toast.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;

/**
 * Description: 录入问题viewModel
 */

public class ReplyFeedbackViewMoudel extends BaseViewModel {

    /**
     * Two-way bound reply text; onSubmitClick trims it and the counter reads its length.
     */
    public TextObservableField content = new TextObservableField("");
    /**
     * Counter text shown beside the input; it starts at "0/200" and is rewritten after each edit.
     */
    public TextObservableField numText = new TextObservableField("0/200");

    //提交时要确保第一个元素带有提示图标（点击是能打开相册和相机权限）
    public ObservableList<PhotoPathBean> observableList = new ObservableArrayList<>();

    /**
     * Created on the first submit and reused on later ones, so one dialog instance belongs to this
     * ViewModel.
     */
    private CommonLoadingDialog dialog;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts characters from the bound content field, not from the Editable passed in, and
            // only displays the count; 200 is not enforced here. Typing "abc" shows "3/200".
            numText.set(content.get().length() + "/200");
        }
    };

    /**
     * context must be an Activity, since a successful reply casts it to finish the screen. The
     * question label is the two localized strings joined with no separator.
     */
    public void onSubmitClick(final Context context, String taskId) {
        String firstFeedClassifyName = context.getString(R.string.mine_mix_together);
        String twoFeedClassifyName = context.getString(R.string.uc_other_suggestion);
        String mQuestion = firstFeedClassifyName + twoFeedClassifyName;
        String desc = content.get().trim();
        // Checked after trimming, so input of only spaces counts as empty and nothing is sent.
        if (StringUtils.isEmpty(desc)) {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_feedback_empty_hint);
            return;
        }if (!StringUtil.isChinese(desc)){
            // The second check runs only on non-empty text; either failure returns before any
            // dialog or request.
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_invalid_content_chinese);
            return;
        }

        //提交时要去掉黏在前面里面的icon
        List<PhotoPathBean> photoPathBeanList = new ArrayList<>(observableList);
        // Index 0 holds the picker entry and is dropped before sending. photoPathBeanList is a
        // copy of observableList, so the bound list keeps that entry.
        photoPathBeanList.remove(0);
        // The dialog is created lazily with the first context passed in and kept for later
        // submits.
        if (dialog == null) {
            dialog = new CommonLoadingDialog(context);
        }
        dialog.setText(context.getString(R.string.text_upload_tips));
        dialog.show();
        // The request receives the trimmed text and the photo list without the picker entry.
        ReplyFeedbackBiz.sendReplyFeedbackRequest(taskId, desc, mQuestion, photoPathBeanList)
                .subscribe(new Observer<String>() {
                    // Set by onNext so that onCompleted does not show the success toast a second
                    // time; without a value it is the only success signal.
                    private boolean handled;

                    @Override
                    public void onCompleted() {
                        dimissDialog();
                        if (!handled) {
                            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_text_upload_success);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dimissDialog();
                        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_text_upload_fail);
                    }

                    @Override
                    public void onNext(String s) {
                        // A null value counts as failure: the dialog closes and the screen stays
                        // open so the user can retry.
                        handled = true;
                        dimissDialog();
                        if (s == null) {
                            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_text_upload_fail);
                        } else {
                            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_text_upload_success);
                            ((Activity) context).setResult(Activity.RESULT_OK);
                            ((Activity) context).finish();
                        }
                    }
                });
    }

    private void dimissDialog() {
        // Guarded so it can run from onNext and then onCompleted without dismissing twice or
        // touching a null dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the list of decrypted photo files: the folder that holds the upload path is created,
     * or its existing files are deleted, before new files are written. Entries with an empty path
     * are skipped, and files are added only when the manifest reports encryption and decryption
     * produced an existing file.
     */
    private List<File> fomatUploadUrl() {
        List<PhotoPathBean> photoPathBeanList = observableList;
        List<File> fileList = new ArrayList<>();
        if (photoPathBeanList == null || photoPathBeanList.isEmpty()) {
            return fileList;
        }
        File folder = new File(uploadFilePath("hht")).getParentFile();
        if (!folder.exists()) {
            folder.mkdirs();
        } else {
            File[] files = folder.listFiles();
            for (File file : files
                    ) {
                file.delete();
            }
        }
        for (PhotoPathBean photoPathBean : photoPathBeanList
                ) {
            if (StringUtils.isEmpty(photoPathBean.getPhotoPath())) {
                continue;
            }
            boolean isDecrypt = ManifestUtils.getInstance().isEncrypt(AppContext.getAppContext());
            if (isDecrypt) {
                String filepath = FileEncryptionManager.getInstance().getFileEncryption()
                        .fileDecrypt(photoPathBean.getPhotoPath(), uploadFilePath(photoPathBean.getImgFileId()));
                File file = new File(filepath);
                if (file.exists()) {
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    private String uploadFilePath(String fileName) {
        // The file name gets "replay/" in front and ".jpg" after it; for "hht" the name is
        // "replay/hht.jpg" under the feedback picture path.
        return FileDownloadPath.mFileFeedbackPic.getPath() + "replay/" + fileName + ".jpg";
    }

    /**
     * Joins UUID, waybill, day, image type and the courier's net code with underscores, for
     * example UUID "u", waybill "w", type "t", net "n" gives "u_w_yyyyMMdd_t_n.jpg". An empty UUID
     * falls back to the current epoch milliseconds, and an empty photo time uses the current time.
     */
    public String getPhotoImgId(String waybillNo, String mPhotoTime, String mImgType) {
        String mUUID = IDUtils.getUUID();
        if (StringUtils.isEmpty(mUUID)) {
            mUUID = String.valueOf(new Date().getTime());
        }
        String mNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();

        return mUUID + "_" + waybillNo +
                "_" + getTimeFormatOfyyyyMMdd(StringUtils.isEmpty(mPhotoTime) ?
                DateUtil.getCustomTime("yyyy-MM-dd HH:mm:ss") : mPhotoTime) + "_" + mImgType +
                "_" + mNetCode + ".jpg";
    }

    /**
     * 将字符串转成yyyyMMdd的格式
     */
    public static String getTimeFormatOfyyyyMMdd(String strDate) {
        // Parsing is left to DateUtil; the result is then formatted as eight digits.
        Date date = DateUtil.getDateTime(strDate);
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
        return sd.format(date);
    }

    public String generateImgName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is literal text, so names look like "IMG_yyyyMMdd_HHmmss.jpg" in local
        // time; two calls within the same second give the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

}
