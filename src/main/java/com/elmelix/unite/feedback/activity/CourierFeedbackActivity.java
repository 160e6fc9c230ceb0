/*
 * Collects one feedback report: a description that starts pre-filled with a tag string, an
 * optional waybill number typed or scanned, and photos from the camera or a gallery picker, then
 * hands them to the presenter to upload. Returned images are turned into bitmaps and passed to the
 * presenter, which adds entries through addPhotoList. mPhotoPathList is the shared state behind
 * the five photo slots, the picker limit and the attachment ids sent on submit. onCreate must bind
 * views before the top bar and data are set up, and the text watcher is attached last.
 * uploadSuccess and showShortToast end the submit flow by closing the loading dialog.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.caldalor.scan.b.QuickScanRegister;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.camera.CameraActivity;
import com.elmelix.matisse.Matisse;
import com.elmelix.matisse.MimeType;
import com.elmelix.matisse.engine.impl.GlideEngine;
import com.elmelix.matisse.internal.utils.SingleMediaScanner;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.FastClickUtils;
import com.elmelix.unite.business.utils.WaybillRuleUtil;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.check.ICheck;
import com.elmelix.unite.comui.widget.dialog.CommonLoadingDialog;
import com.elmelix.unite.comui.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.model.ProblemChildItemBean;
import com.elmelix.unite.feedback.model.ProblemGroupItemBean;
import com.elmelix.unite.feedback.mvp.CourierFeedbackContract;
import com.elmelix.unite.feedback.mvp.CourierFeedbackPresenterImpl;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.unite.feedback.utils.UcLogUtil;
import com.elmelix.unite.feedback.view.UploadImageDialog;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, as the watcher of the description box, and as the click handler
 * for every button wired in initViewById.
 */
public class CourierFeedbackActivity extends MvpbActivity<CourierFeedbackContract.View, CourierFeedbackContract.Presenter>
        implements CourierFeedbackContract.View, TextWatcher, View.OnClickListener {
    /**
     * Height bound handed to every BitmapUtils resize call, for the slot previews and for bitmaps
     * sent to the presenter.
     */
    private static final int MAX_HEIGHT = 400;
    /**
     * Each request code picks one branch in onActivityResult; results whose code matches no branch
     * are dropped.
     */
    private static final int REQUEST_CODE_FROM_QR = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 2;
    private static final int IMAGE_PIKER_REQUEST_CODE = 3;
    /**
     * The picker may return at most this many minus the photos already attached, so one attached
     * photo lets the user pick two more.
     */
    private static final int INT_MAX_PHOTO_NUM = 3;
    /**
     * List order matches slot order: entry i is drawn in slot i+1 and removed by the i-th delete
     * button, so removing an entry shifts the later ones one slot left.
     */
    private List<PhotoPathBean> mPhotoPathList = new ArrayList<>();
    private ProblemChildItemBean mChildItemBean;
    private ProblemGroupItemBean mGroupItemBean;
    private ProblemCauseBean mProblemCauseBean;
    private TextView mTvExceptionTitle;
    private TextView mTvExceptionDetail;
    private ImageView mIvShowPhotoOne;
    private RadioButton fengyuan;
    private TextView mEtNumber;
    private RelativeLayout mRlPhotoOne;
    private ImageView mIvShowPhotoTwo;
    private RelativeLayout mRlPhotoTwo;
    private ImageView mIvShowPhotoThree;
    private RelativeLayout mRlPhotoThree;
    private ImageView mIvShowPhotoFour;
    private RelativeLayout mRlPhotoFour;
    private ImageView mIvShowPhotoFive;
    private RelativeLayout mRlPhotoFive;
    private UploadImageDialog mUploadDialog;
    private CommonLoadingDialog dialog;
    private EditText mEtInputContent;
    private TextView mTvNumber;
    private CustomInputDialogNew mInputWaybillDialog;

    private LinearLayout mLlCourierFeedbackType;
    private ComTopBarNew mToolBar;
    /**
     * Set only when no cause bean is passed in, from the "feedback_tag" extra.
     */
    private String tagStr = "";

    /**
     * Must run before any other setup, since every other method reads these fields;
     * tvQuestionSource is declared further down the class but is bound here as well.
     */
    private void initViewById() {
        mLlCourierFeedbackType = findViewById(R.id.ll_courier_feedback_type);
        mToolBar = findViewById(R.id.toolBar);
        mTvExceptionTitle = findViewById(R.id.tv_exception_title);
        mTvExceptionDetail = findViewById(R.id.tv_exception_detail);
        mTvNumber = findViewById(R.id.tv_number);
        mEtInputContent = findViewById(R.id.et_input_content);
        mIvShowPhotoOne = findViewById(R.id.iv_show_photo_one);
        mRlPhotoOne = findViewById(R.id.rl_photo_one);
        mIvShowPhotoTwo = findViewById(R.id.iv_show_photo_two);
        mRlPhotoTwo = findViewById(R.id.rl_photo_two);
        mIvShowPhotoThree = findViewById(R.id.iv_show_photo_three);
        mRlPhotoThree = findViewById(R.id.rl_photo_three);
        mIvShowPhotoFour = findViewById(R.id.iv_show_photo_four);
        mRlPhotoFour = findViewById(R.id.rl_photo_four);
        mIvShowPhotoFive = findViewById(R.id.iv_show_photo_five);
        mRlPhotoFive = findViewById(R.id.rl_photo_five);

        mEtNumber = findViewById(R.id.et_number);
        tvQuestionSource = findViewById(R.id.tv_question_source);
        findViewById(R.id.rl_add_photo).setOnClickListener(this);
        findViewById(R.id.iv_go_scan).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.iv_delete_one).setOnClickListener(this);
        findViewById(R.id.iv_delete_two).setOnClickListener(this);
        findViewById(R.id.iv_delete_three).setOnClickListener(this);
        findViewById(R.id.iv_delete_four).setOnClickListener(this);
        findViewById(R.id.iv_delete_five).setOnClickListener(this);
    }

    @Override
    public CourierFeedbackContract.Presenter createPresenter() {
        return new CourierFeedbackPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before views are looked up. initData runs before initListener, so the
        // text set by initData does not go through afterTextChanged.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_detial_courier_feedback);
        fixScanModule();
        initViewById();
        initTopBar();
        initData();
        initListener();
    }


    /**
     * On devices where DeviceUtils.isSupportRedScan is false, the quick-scan hook is unregistered
     * while this screen is open and registered again in onDestroy. Any exception is only logged,
     * so setup carries on.
     */
    private void fixScanModule() {
        try {
            if (false == DeviceUtils.isSupportRedScan()) {
                QuickScanRegister.getInstance(this).unRegister();
            }
        } catch (Exception e) {
            FeedbackLogUtils.d("QuickScanRegister do not register");
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes fixScanModule, using the same device check.
        if (false == DeviceUtils.isSupportRedScan()) {
            QuickScanRegister.getInstance(this).register();
        }
        // Detaches the watcher so the box no longer calls back into this activity.
        if (mEtInputContent != null) {
            mEtInputContent.removeTextChangedListener(this);
        }
        // Closes the waybill dialog before the window goes away, which avoids a leaked-window
        // error.
        hideWaybillNoInputDialog();
        super.onDestroy();
    }

    private void initTopBar() {
        mToolBar.setTitle(getString(R.string.user_center_to_advise), getResources().getColor(R.color.color_26));
        mToolBar.setBackground(getResources().getColor(R.color.WHITE));
        mToolBar.setUpNavigate();
        StatusBarUtils.barWhite(this, findViewById(R.id.v_placeholder));

    }

    private void initListener() {
        mEtInputContent.addTextChangedListener(this);
    }

    /**
     * Takes one of two paths depending on the "selector_related_causes" extra. With a cause bean,
     * a screenshot photo is attached only if its path passes the check and the file exists. The
     * title then comes from the group bean if there is one, otherwise from the child bean, and if
     * both are null the type section is hidden. Without the extra, a non-empty "feedback_tag"
     * becomes the first line of the description, so "delay" gives "#delay#" followed by a newline.
     */
    private void initData() {
        // Clearing first means a repeat call does not attach the screenshot twice.
        mPhotoPathList.clear();
        Intent intent = getIntent();
        tvQuestionSource.setText(getResources().getString(R.string.fengyuan_hk_text));
        // This default text is overwritten below when a feedback tag is passed.
        mEtInputContent.setText(getString(R.string.fengyuan_hk_tag));

        if (intent.hasExtra("selector_related_causes")) {
            mProblemCauseBean = (ProblemCauseBean) intent.getSerializableExtra("selector_related_causes");
            if (mProblemCauseBean != null) {
                PhotoPathBean photoPathBean = mProblemCauseBean.getPhotoPathBean();
                if (photoPathBean != null) {
                    String path = photoPathBean.getPhotoPath();
                    File vFile = null;
                    if (!N.isEmpty(path)) {
                        vFile = new File(path);
                    }
                    if (vFile != null && vFile.exists()) {
                        mPhotoPathList.add(photoPathBean);
                        // isScreenShot is true, so slot one is decoded without the encrypted
                        // reader.
                        refreshPhotoShow(mPhotoPathList, true);
                    }
                }
                mChildItemBean = mProblemCauseBean.getChildItemBean();
                mGroupItemBean = mProblemCauseBean.getGroupItemBean();
                if (mGroupItemBean != null) {
                    mTvExceptionTitle.setText(mGroupItemBean.getGroupName());
                    mTvExceptionDetail.setText(mGroupItemBean.getGroupDescription());
                } else if (mChildItemBean != null) {
                    String childCode = mChildItemBean.getChildCode();
                    String childName = mChildItemBean.getChildName();
                    // Code and name are joined with a space; code "A1" and name "Late" give "A1
                    // Late".
                    mTvExceptionTitle.setText(childCode + " " + childName);
                    mTvExceptionDetail.setText(mChildItemBean.getChildDescription());
                } else {
                    mTvExceptionTitle.setText("");
                    mTvExceptionDetail.setText("");
                    mLlCourierFeedbackType.setVisibility(View.GONE);
                }
            }
        } else {
            tagStr = intent.getStringExtra("feedback_tag");
            if (!StringUtil.isEmpty(tagStr)) {
                mEtInputContent.setText("#" + tagStr + "#" + "\n");
            }
            mTvExceptionTitle.setText("");
            mTvExceptionDetail.setText("");
            mLlCourierFeedbackType.setVisibility(View.GONE);
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the length over 200, so 37 characters read "37/200". This only displays the count
        // and does not limit input.
        mTvNumber.setText(mEtInputContent.getText().toString().length() + "/200");

        // When the text is no longer than the tag string and no longer contains it, the box is
        // reset to the tag. With a 6-character tag, deleting one character leaves 5 without the
        // tag, so the tag is restored. Longer text without the tag is left alone. The setText here
        // calls this method again, but the new text contains the tag, so that call does nothing.
        boolean contains = s.toString().contains(getString(R.string.fengyuan_hk_tag));
        int length = s.toString().length();
        int sourceLength = getString(R.string.fengyuan_hk_tag).length();
        if (length <= sourceLength && !contains) {
            mEtInputContent.setText(getString(R.string.fengyuan_hk_tag));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored in every branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FROM_QR:
                    if (data != null) {
                        // The scanner returns JSON whose "result" field holds the code. A
                        // JSONException leaves result empty, and an empty result keeps the current
                        // waybill text.
                        String resultJsonStr = data.getStringExtra("scan_regular_result");
                        String result = "";
                        try {
                            JSONObject jsonResult = new JSONObject(resultJsonStr);
                            result = jsonResult.optString("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("resultFromScan", result);
                        if (!StringUtil.isEmpty(result)) {
                            mEtNumber.setText(result);
                        }
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    // The camera screen returns a JSON array of file paths under "path", and only
                    // the first is used. The media scanner makes that file visible to other apps,
                    // then a resized copy goes to the presenter.
                    String cameraPath = data.getStringExtra("path");
                    List<String> realPaths = GsonUtils.json2Array(cameraPath, String.class);
                    if (realPaths != null && realPaths.size() > 0) {
                        new SingleMediaScanner(getApplicationContext(), realPaths.get(0), new SingleMediaScanner.ScanListener() {
                            @Override
                            public void onScanFinish() {
                                Log.i("SingleMediaScanner", "scan finish!");
                            }
                        });
                        Bitmap captureBitmap = BitmapUtils.getResizedImage(realPaths.get(0), MAX_HEIGHT);
                        getPresenter().setImageCameraResult(captureBitmap);
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    // The bitmap is rotated according to the URI's orientation. Any exception is
                    // swallowed, so a failed decode simply adds no photo.
                    try {
                        Uri originalUri = data.getData();
                        Bitmap bitmap = BitmapUtils.getAngleBitmap(CourierFeedbackActivity.this, originalUri);
                        getPresenter().setImageCameraResult(bitmap);

                    } catch (Exception ex) {

                    }
                    break;


                case IMAGE_PIKER_REQUEST_CODE:
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && !uris.isEmpty()) {
                        FeedbackLogUtils.d("addFeecback uri size:" + uris.size() + "  first url:" + uris.get(0).toString());
                        try {
                            for (Uri originalUri : uris) {
                                // Paths from this provider start with "/external_files". That
                                // prefix is removed and the rest is resolved under the external
                                // storage root, so "/external_files/DCIM/a.jpg" maps to DCIM/a.jpg
                                // there. Files that do not exist are skipped.
                                if (isMetisseUri(originalUri)) {
                                    String path = originalUri.getPath();
                                    FeedbackLogUtils.d("addFeecback uri path:" + path);
                                    File fileDir = Environment.getExternalStorageDirectory();
                                    File file = new File(fileDir, path.substring("/external_files".length(), path.length()));
                                    FeedbackLogUtils.d("addFeecback uri absolutepath:" + file.getAbsolutePath());
                                    if (file.exists()) {
                                        Bitmap bitmap = BitmapUtils.getResizedImage(file.getAbsolutePath(), MAX_HEIGHT);
                                        getPresenter().setImageCameraResult(bitmap);
                                    }
                                } else {
                                    Bitmap bitmap = BitmapUtils.getAngleBitmap(CourierFeedbackActivity.this, originalUri);
                                    getPresenter().setImageCameraResult(bitmap);
                                }
                            }
                        } catch (Exception ex) {

                        }
                    }
                    break;
            }
        }


    }

    /**
     * Builds one unread, undeleted FeedBackBean for the local Room table, owned by the current
     * courier. The photo beans are stored as one JSON array string, and both a formatted date and
     * a millisecond timestamp are recorded. The attachment field is left unset when the list is
     * null.
     */
    public void saveFeedback2DB(String sourceCaseId, String desc, String title, List<PhotoPathBean> mPhotoPathList) {
        FeedBackBean bean = new FeedBackBean();
        bean.setUserId(UserInfoManager.getInstance().getCourierUserInfo().getId());
        bean.setSourceCaseId(sourceCaseId);
        bean.setTitle(title);
        bean.setTaskContent(desc);
        if (mPhotoPathList != null) {
            bean.setAttachements(GsonUtils.array2Json(mPhotoPathList));
        }
        bean.setCreateDate(DateUtil.getDateTime());
        bean.setShowTimeStamp(System.currentTimeMillis());
        bean.setRead(false);
        bean.setDelete(false);
        FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao().insertItem(bean);
    }

    /**
     * Checks run in a fixed order and each failure shows a toast and returns before the loading
     * dialog opens. An empty waybill is allowed; a non-empty one must be a main or child number.
     * The description must then be non-empty after trimming, at least 20 characters long, and pass
     * StringUtil.isChinese.
     */
    public void onSubmit() {

        String mWaybillNo = mEtNumber.getText().toString();
        //运单号存在
        if (!StringUtils.isEmpty(mWaybillNo)) {
            //判断是否是主单号或者子单号
            if (!WaybillRuleUtil.isMainWaybillNo(mWaybillNo) && !WaybillRuleUtil.isChildNo(mWaybillNo)) {
                // 非法运单号，给出提示
                ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_invalidate_waybill);
                return;
            }
        }

        String mQuestion;
        if (!StringUtils.isEmpty(mTvExceptionTitle.getText().toString())) {
            mQuestion = mTvExceptionTitle.getText().toString();
            String text = mTvExceptionDetail.getText().toString();
            // For example, the prefix string, then "A1 Late", a comma and the detail text.
            mQuestion = getResources().getString(R.string.mine_mix_together) + mQuestion + "," + text;
        } else {
            mQuestion = getString(R.string.mine_mix_together) + getString(R.string.uc_other_suggestion);
        }

        // The default tag text stays in the box unless removed, so it counts toward the
        // 20-character minimum.
        String desc = mEtInputContent.getText().toString().trim();
        if (StringUtils.isEmpty(desc)) {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_feedback_empty_hint);
            return;
        }

        // A 19-character description is rejected; 20 passes this check.
        if (desc.length() < 20) {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_invalid_content_20num);
            return;
        }
        boolean hasChinese = StringUtil.isChinese(desc);
        if (!hasChinese) {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_invalid_content_chinese);
            return;
        }

        // Server ids are taken in list order, which is also slot order.
        List<String> attachments = new ArrayList<>();
        if (!mPhotoPathList.isEmpty()) {
            for (PhotoPathBean photoPathBean : mPhotoPathList) {
                attachments.add(photoPathBean.getImgFileId());
            }
        }
        // Every submit gets a fresh UUID, so a second submit after a failure is sent as a new
        // case.
        String sourceCaseId = IDUtils.getUUID();
        // One loading dialog is reused across submits and is closed by uploadSuccess or
        // showShortToast.
        if (dialog == null) {
            dialog = new CommonLoadingDialog(this);
        }
        dialog.setText(getString(R.string.text_upload_tips));
        dialog.show();
        getPresenter().sendFeedbackHttpRequest(sourceCaseId, desc, mQuestion, attachments, mWaybillNo, mPhotoPathList);

        // The tracking event is sent as soon as the request starts, before any result, and carries
        // the same title, waybill and description.
        Map<String, String> properties = new HashMap<>();
        properties.put("title", mQuestion);
        properties.put("waybillno", mWaybillNo);
        properties.put("desc", desc);
        SfGatherBiz.traceCommonFuncEvent("30061", "我要反馈", properties);
    }

    @Override
    public void addPhotoList(PhotoPathBean photoPathBean) {
        // Passes false for isScreenShot, so slot one uses the encrypted decode when encryption is
        // on.
        mPhotoPathList.add(photoPathBean);
        refreshPhotoShow(mPhotoPathList, false);
    }

    @Override
    public void deletePhotoList(int position) {
        // ArrayList.remove shifts later entries left, and the redraw fills the slots from the left
        // again. The position must be below the list size.
        mPhotoPathList.remove(position);
        refreshPhotoShow(mPhotoPathList, false);
    }

    @Override
    public void showShortToast() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_text_upload_fail);
    }

    @Override
    public void uploadSuccess() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_text_upload_success);
        // Closes the screen only after the loading dialog is dismissed and the success toast is
        // shown.
        finish();
    }

    @Override
    public void refreshPhotoShow(List<PhotoPathBean> photoPathBeanList, boolean isScreenShot) {
        if (!mPhotoPathList.isEmpty()) {
            if (mPhotoPathList.get(0).getPhotoPath() == null) {
                mRlPhotoOne.setVisibility(View.GONE);
                mRlPhotoTwo.setVisibility(View.GONE);
                mRlPhotoThree.setVisibility(View.GONE);
                mRlPhotoFour.setVisibility(View.GONE);
                mRlPhotoFive.setVisibility(View.GONE);

            } else {
                mRlPhotoOne.setVisibility(View.VISIBLE);
                Bitmap bitmap0 = getBitmapOfZero(photoPathBeanList, isScreenShot);
                mIvShowPhotoOne.setImageBitmap(bitmap0);
                if (mPhotoPathList.size() > 1 && mPhotoPathList.get(1).getPhotoPath() != null) {
                    mRlPhotoTwo.setVisibility(View.VISIBLE);
                    Bitmap bitmap1 = getBitmap(photoPathBeanList, 1);
                    mIvShowPhotoTwo.setImageBitmap(bitmap1);
                    if (mPhotoPathList.size() > 2 && mPhotoPathList.get(2).getPhotoPath() != null) {
                        mRlPhotoThree.setVisibility(View.VISIBLE);
                        Bitmap bitmap2 = getBitmap(photoPathBeanList, 2);
                        mIvShowPhotoThree.setImageBitmap(bitmap2);
                        if (mPhotoPathList.size() > 3 && mPhotoPathList.get(3).getPhotoPath() != null) {
                            mRlPhotoFour.setVisibility(View.VISIBLE);
                            Bitmap bitmap3 = getBitmap(photoPathBeanList, 3);
                            mIvShowPhotoFour.setImageBitmap(bitmap3);
                            if (mPhotoPathList.size() > 4 && mPhotoPathList.get(4).getPhotoPath() != null) {
                                mRlPhotoFive.setVisibility(View.VISIBLE);
                                Bitmap bitmap4 = getBitmap(photoPathBeanList, 4);
                                mIvShowPhotoFive.setImageBitmap(bitmap4);
                            } else {
                                mRlPhotoFive.setVisibility(View.GONE);
                            }
                        } else {
                            mRlPhotoFour.setVisibility(View.GONE);
                            mRlPhotoFive.setVisibility(View.GONE);
                        }
                    } else {
                        mRlPhotoThree.setVisibility(View.GONE);
                        mRlPhotoFour.setVisibility(View.GONE);
                        mRlPhotoFive.setVisibility(View.GONE);
                    }
                } else {
                    mRlPhotoTwo.setVisibility(View.GONE);
                    mRlPhotoThree.setVisibility(View.GONE);
                    mRlPhotoFour.setVisibility(View.GONE);
                    mRlPhotoFive.setVisibility(View.GONE);
                }

            }
        } else {
            mRlPhotoOne.setVisibility(View.GONE);
            mRlPhotoTwo.setVisibility(View.GONE);
            mRlPhotoThree.setVisibility(View.GONE);
            mRlPhotoFour.setVisibility(View.GONE);
            mRlPhotoFive.setVisibility(View.GONE);
        }

    }

    /**
     * Returns null for a null or empty list. When ManifestUtils reports encryption and the photo
     * is not a screenshot, the encrypted reader is tried and any exception falls back to a plain
     * resize. Otherwise the file is resized directly.
     */
    private Bitmap getBitmapOfZero(List<PhotoPathBean> photoPathBeanList, boolean isScreenShot) {
        Bitmap bitmap0;
        if (null == photoPathBeanList || photoPathBeanList.isEmpty()) {
            return null;
        }
        String imgPath0 = photoPathBeanList.get(0).getPhotoPath();
        if (ManifestUtils.getInstance().isEncrypt(this) && !isScreenShot) {
            try {
                bitmap0 = BitmapUtils.getResizedImageEncrypt(imgPath0, MAX_HEIGHT);
            } catch (Exception e) {
                bitmap0 = BitmapUtils.getResizedImage(imgPath0, MAX_HEIGHT);
            }
        } else {
            bitmap0 = BitmapUtils.getResizedImage(imgPath0, MAX_HEIGHT);
        }
        return bitmap0;
    }

    /**
     * Same as getBitmapOfZero but with no screenshot exception. The position must be within the
     * list, because only emptiness is checked.
     */
    private Bitmap getBitmap(List<PhotoPathBean> photoPathBeanList, int position) {
        Bitmap bitmap1;
        if (null == photoPathBeanList || photoPathBeanList.isEmpty()) {
            return null;
        }
        String imgPath1 = photoPathBeanList.get(position).getPhotoPath();
        if (ManifestUtils.getInstance().isEncrypt(CourierFeedbackActivity.this)) {
            try {
                bitmap1 = BitmapUtils.getResizedImageEncrypt(imgPath1, MAX_HEIGHT);
            } catch (Exception e) {
                bitmap1 = BitmapUtils.getResizedImage(imgPath1, MAX_HEIGHT);
            }
        } else {
            bitmap1 = BitmapUtils.getResizedImage(imgPath1, MAX_HEIGHT);
        }
        return bitmap1;
    }


    /**
     * Deletes and recreates image.jpg in the app's pictures folder so an earlier capture is not
     * reused. The file is exposed through the FileProvider authority with read permission granted,
     * and the system camera is told to write there. The result comes back under
     * CAMERA_REQUEST_CODE.
     */
    private void gotoCameraActivity() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(storageDir, "image.jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.elmelix.next.hmt.cameraprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toImagePicker() {
        // Limits the picker to the photos still allowed, for example 3 - 2 = 1. Only images are
        // listed, in portrait, with in-picker capture and the original-size option turned off.
        Matisse.from(this)
                .choose(MimeType.ofImageNormal(), false)
                .countable(true)
                .capture(false)
                .maxSelectable(INT_MAX_PHOTO_NUM - mPhotoPathList.size())
                .spanCount(4)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(false)
                .maxOriginalSize(30)
                .autoHideToolbarOnSingleTap(true)
                .forResult(IMAGE_PIKER_REQUEST_CODE);
    }

    private boolean isMetisseUri(Uri uri) {
        // Tells apart URIs from this provider, whose paths onActivityResult maps to external
        // storage, from URIs it decodes through the content resolver.
        if ("com.elmelix.next.provider".equals(uri.getAuthority())) {
            return true;
        }
        return false;
    }

    /**
     * The dialog and its listener are built once and reused. Each action closes the dialog first;
     * "take photo" opens the in-app CameraActivity and "album" opens the picker.
     */
    private void showUploadDialog() {
        if (mUploadDialog == null) {
            mUploadDialog = new UploadImageDialog(this);
            mUploadDialog.setOnUploadActionListener(new UploadImageDialog.OnUploadActionListener() {
                @Override
                public void actionTakePhoto() {
                    dismissUploadDialog();
                    try {
                        Intent intentFromCapture = new Intent(CourierFeedbackActivity.this, CameraActivity.class);
                        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                    } catch (Exception e) {
                        UcLogUtil.e(e);
                    }
                }

                @Override
                public void actionPhotoAlbum() {
                    dismissUploadDialog();
                    toImagePicker();
                }

                @Override
                public void actionCancel() {
                    dismissUploadDialog();
                }
            });
        }

        // The isShowing check keeps a second tap from calling show on a dialog that is already
        // open.
        if (!mUploadDialog.isShowing()) {
            mUploadDialog.show();
        }
    }


    private void dismissUploadDialog() {
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    /**
     * Bound in initViewById and given its text in initData.
     */
    private TextView tvQuestionSource;

    @Override
    public void onClick(View v) {
        // Delete buttons one to five map to list indices 0 to 4. Adding photos is blocked from
        // three attached photos on, matching the picker limit.
        int i = v.getId();
        if (i == R.id.iv_delete_one) {
            deletePhotoList(0);
        } else if (i == R.id.iv_delete_two) {
            deletePhotoList(1);
        } else if (i == R.id.iv_delete_three) {
            deletePhotoList(2);
        } else if (i == R.id.iv_delete_four) {
            deletePhotoList(3);
        } else if (i == R.id.iv_delete_five) {
            deletePhotoList(4);
        } else if (i == R.id.rl_add_photo) {
            if (mPhotoPathList.size() < 3) {
                showUploadDialog();
            } else {
                ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_text_upload_pic_tips);
            }
        } else if (i == R.id.iv_go_scan) {
            // Starts the scanner by intent action, with "scan_new_interface" set to false; the
            // code comes back under REQUEST_CODE_FROM_QR.
            Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultActivity");
            intent.putExtra("scan_new_interface", false);
            startActivityForResult(intent, REQUEST_CODE_FROM_QR);
        } else if (i == R.id.tv_submit) {
            // Submit passes through FastClickUtils.fastCanClick(1500) before onSubmit runs.
            if (FastClickUtils.fastCanClick(1500)) {
                onSubmit();
            }
        }
    }

    /**
     * Shows the source list full-width at the bottom of the screen. Because the popup is focusable
     * and outside-touchable, a tap outside closes it. The fengyuan option and the close icon both
     * only dismiss it.
     */
    private void openPopUpQuestionSource() {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentview = inflater.inflate(R.layout.popup_feedback_source_list, null);

        contentview.setFocusable(true);
        fengyuan = contentview.findViewById(R.id.tv_fengyuan);

        PopupWindow popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        fengyuan.setOnClickListener(v -> popupWindow.dismiss());
        contentview.findViewById(R.id.iv_source_list_close).setOnClickListener(view -> popupWindow.dismiss());

        popupWindow.showAtLocation(contentview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns at once if the dialog is already showing. The dialog is built on the first call with
     * that call's check and reused afterwards, so later check arguments are not applied. The input
     * is cleared before each show, and confirm copies the entered text into the waybill field.
     */
    private void showWaybillNoInputDialog(final ICheck check) {
        if (null != mInputWaybillDialog && mInputWaybillDialog.isShowing()) {
            return;
        }
        if (null == mInputWaybillDialog) {
            mInputWaybillDialog = new CustomInputDialogNew.Builder(this)
                    .setTitle(R.string.cb_manual_add)
                    .setHintMessage(R.string.cb_manual_add_waybill)
                    .setNegativeButton(R.string.cb_cancel, new CustomInputDialogNew.OnClickListener() {
                        @Override
                        public void onClick(CustomInputDialogNew dialog, String input) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.cb_confirm, new CustomInputDialogNew.OnClickListener() {
                        @Override
                        public void onClick(CustomInputDialogNew dialog, String waybill) {
                            dialog.dismiss();

                            if (null != mEtNumber)
                                mEtNumber.setText(waybill);
                        }
                    })
                    .setICheck(check)
                    .create();
        }
        if (null != mInputWaybillDialog) {
            mInputWaybillDialog.getEditText().setText("");
            mInputWaybillDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it is harmless when none was ever
     * opened.
     */
    private void hideWaybillNoInputDialog() {
        if (null != mInputWaybillDialog && mInputWaybillDialog.isShowing()) {
            mInputWaybillDialog.dismiss();
        }
    }

}
