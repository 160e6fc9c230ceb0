/*
 * Shows one feedback entry together with its reply, taken from the launching intent either as a
 * serialized bean or by looking it up through its source id. Once the entry is resolved it is
 * marked read if needed, and each section is filled: a comma-split title and subtitle, the waybill
 * number, the content, the photos found on disk, and the reply time and text. Tapping a photo
 * opens a read-only preview. The toolbar delete action removes the entry through the view model
 * and, on success, returns a refresh flag to the list screen and closes.
 */
package com.elmelix.unite.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.AnswerDetailAdapter;
import com.elmelix.unite.feedback.adapter.BaseRecyclerViewAdapter;
import com.elmelix.unite.feedback.databinding.ActivityAnswerDetailsBinding;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FileDownloadPath;
import com.elmelix.unite.feedback.utils.UcLogUtil;
import com.elmelix.unite.feedback.utils.WaybillNoUtil;
import com.elmelix.unite.feedback.viewmodel.AnswerDetailsViewModel;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 回复单页面
 */
public class AnswerDetailsActivity extends BaseActivity<ActivityAnswerDetailsBinding> {

    /**
     * Injected through the VMInject annotation rather than built here; every query, update and
     * delete on this screen goes through it.
     */
    @VMInject(lifecycle = true)
    public AnswerDetailsViewModel answerDetailsViewModel;

    private ComTopBarNew toolBar;
    private TextView textTime;
    private TextView textFeedTitle;
    private TextView textFeedSubTitle;
    private TextView textWaybillno;
    private TextView textContent;
    private RecyclerView recyclerViewPhotos;
    private TextView textAnswerTime;
    private TextView textAnswerTitle;
    private TextView textAnswerContent;
    /**
     * Entry being shown; if it cannot be resolved the activity finishes before any view is filled.
     */
    private FeedBackBean detail;

    private AnswerDetailAdapter adapter;
    /**
     * Only photos whose files exist; its indexes match adapter positions, which the click listener
     * relies on.
     */
    private List<PhotoPathBean> mPhotoPathList = new ArrayList<>();

    private void initViewById() {
        toolBar = findViewById(R.id.toolBar);
        textTime = findViewById(R.id.text_time);
        textFeedTitle = findViewById(R.id.text_feed_title);
        textFeedSubTitle = findViewById(R.id.text_feed_sub_title);
        textWaybillno = findViewById(R.id.text_waybillno);
        textContent = findViewById(R.id.text_content);

        recyclerViewPhotos = findViewById(R.id.recyclerViewPhotos);
        textAnswerTime = findViewById(R.id.text_answer_time);
        textAnswerTitle = findViewById(R.id.text_answer_title);
        textAnswerContent = findViewById(R.id.text_answer_content);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_answer_details;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initParam() {

    }

    @Override
    protected void initView() {
        initViewById();

        toolBar.setTitle(R.string.feedback_detail);
        toolBar.setUpNavigate();
        toolBar.setUpTextOption(-1, getString(R.string.dialog_delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDeleteAndFinish();
            }
        });

        //设置TextView滑动
        textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Allows long feedback and reply text to scroll inside its own TextView.
        textAnswerContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Created here but attached to the RecyclerView only when at least one photo survives the
        // checks in initProcess.
        adapter = new AnswerDetailAdapter(this);
    }

    @Override
    public void initData() {
        initProcess();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
        adapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent mIntent = new Intent(AnswerDetailsActivity.this, PicturePreviewActivity.class);
                    // The position indexes mPhotoPathList, the same list given to adapter.setData;
                    // any exception, such as an index out of range, is swallowed so a bad tap does
                    // nothing.
                    mIntent.putExtra("picture_preview_path_of_bitmap", mPhotoPathList.get(position).getPhotoPath());
                    mIntent.putExtra("item_position", position);
                    // Opens the preview without delete permission, using request code 100.
                    mIntent.putExtra("pic_is_allow_delete", false);
                    startActivityForResult(mIntent, 100);
                } catch (Exception e) {
                }
            }
        });
    }

    private void initProcess() {
        // A serialized bean in the intent takes precedence; the source-id lookup returns the bean
        // directly instead of through a Single.
        if (getIntent() != null) {
            if (getIntent().hasExtra("feed_anser_detail")) {
                detail = (FeedBackBean) getIntent().getSerializableExtra("feed_anser_detail");
            } else if (getIntent().hasExtra("feed_anser_source_id")) {
                String id = getIntent().getStringExtra("feed_anser_source_id");
                if (!StringUtils.isEmpty(id)) {
                    //根据sourceId获取详情
                    detail = answerDetailsViewModel.queryBySourceId(id);
                }
            }
        }
        // Covers a missing intent, no extra, an empty id and a lookup that returns null; the
        // return is needed because finish does not stop this method.
        if (detail == null) {
            finish();
            return;
        }
        // The read update runs in the background and its result is ignored; the bean shown here is
        // not changed.
        if (!detail.isRead()) {
            answerDetailsViewModel.updateReadStatuBySourceCaseId(detail.getSourceCaseId())
                    .subscribe(new SingleObserver<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            answerDetailsViewModel.addSubscribe(d);
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
        if (detail.getCreateDate() != null) {
            textTime.setText(detail.getCreateDate());
        }

        if (!StringUtils.isEmpty(detail.getTitle())) {
            // Example: "Delivery,Late,Damaged" splits into three parts, so the title is "Delivery"
            // and the subtitle is everything after the first comma, "Late,Damaged". "Delivery,"
            // gives one part, because split drops trailing empty strings, and falls into the
            // single-title branch.
            String[] titles = detail.getTitle().trim().split(",");
            //标题可能是逗号分隔的字符串，用","判断是否分隔
            if (null != titles && titles.length > 1) {
                textFeedTitle.setText(titles[0]);
                textFeedSubTitle.setVisibility(View.VISIBLE);
                textFeedSubTitle.setText(detail.getTitle().substring(titles[0].length() + 1));
            } else {
                textFeedTitle.setText(detail.getTitle());
                textFeedSubTitle.setVisibility(View.GONE);
            }
        } else {
            // An empty title shows a generic fallback label, and the subtitle is hidden.
            textFeedTitle.setText(getString(R.string.other_problem));
            textFeedSubTitle.setVisibility(View.GONE);
        }

        //运单号
        if (StringUtils.isEmpty(detail.getWaybillNo())) {
            textWaybillno.setVisibility(View.GONE);
        } else {
            textWaybillno.setVisibility(View.VISIBLE);
            // The formatted waybill number is placed into the hint format string.
            textWaybillno.setText(getString(R.string.feedback_hint_waybillno, WaybillNoUtil.formatWaybillNo(detail.getWaybillNo())));
        }

        //反馈内容
        if (detail.getTaskContent() != null) {
            textContent.setText(getString(R.string.feedback_hint_content, detail.getTaskContent()));
        }

        //照片列表
        if (StringUtils.isEmpty(detail.getAttachements())) {
            recyclerViewPhotos.setVisibility(View.GONE);
        } else {
            // Cleared before rebuilding so entries are not duplicated if this runs again.
            mPhotoPathList.clear();

            // The attachment text is chosen by a plain substring test: with "imgFileId" it is
            // parsed as PhotoPathBean JSON, otherwise as a JSON array of file id strings.
            if (detail.getAttachements().contains("imgFileId")) {
                //附件为PhotoPathBean的JSON格式，否则为文件ID列表
                try {
                    List<PhotoPathBean> photos = GsonUtils.json2Array(detail.getAttachements(), PhotoPathBean.class);
                    for (PhotoPathBean photo : photos) {
                        // Entries with no path, or whose file is not on disk, are skipped.
                        if (photo != null && !StringUtils.isEmpty(photo.getPhotoPath())) {
                            File file = new File(photo.getPhotoPath());
                            if (!file.exists()) {
                                continue;
                            }
                            mPhotoPathList.add(photo);
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure is logged and leaves whatever was collected, which may be
                    // nothing, so the row can end up hidden below.
                    UcLogUtil.e(ex);
                }
            } else {
                try {
                    List<String> fileIds = GsonUtils.json2Array(detail.getAttachements(), String.class);
                    for (String fileId : fileIds) {
                        if (StringUtils.isEmpty(fileId)) {
                            continue;
                        }
                        // Example: id "a1" maps to the feedback picture directory plus "/a1"; the
                        // bean is built only if that file exists, with an empty photo time.
                        File file = new File(FileDownloadPath.mFileFeedbackPic.getPath() + "/" + fileId);
                        if (!file.exists()) {
                            continue;
                        }
                        PhotoPathBean photo = new PhotoPathBean();
                        photo.setPhotoPath(FileDownloadPath.mFileFeedbackPic.getPath() + "/" + fileId);
                        photo.setImgFileId(fileId);
                        photo.setTakePhotoTime("");
                        mPhotoPathList.add(photo);
                    }
                } catch (Exception ex) {
                    UcLogUtil.e(ex);
                }
            }

            // The row is hidden when nothing survived the checks, even though the attachment text
            // was not empty.
            if (mPhotoPathList.isEmpty()) {
                recyclerViewPhotos.setVisibility(View.GONE);
            } else {
                recyclerViewPhotos.setVisibility(View.VISIBLE);

                //实例化线性列表管理类
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                //设置线性列表方向为横向列表
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                //设置新的线性列表管理对象
                recyclerViewPhotos.setLayoutManager(linearLayoutManager);
                recyclerViewPhotos.setAdapter(adapter);
                // Data is set after the adapter is attached, so the row fills with the collected
                // photos.
                adapter.setData(mPhotoPathList);
            }

        }

        //回复时间
        if (detail.getProcessTime() != null) {
            textAnswerTime.setText(detail.getProcessTime());
        }

        //html文本转换为格式文本
        if (detail.getProcessContent() != null) {
            // Converts the reply HTML to plain text; toString drops any styling spans.
            textAnswerContent.setText(Html.fromHtml(detail.getProcessContent()).toString());
        }

        // The title reads "no answer" in one colour only when both reply time and reply content
        // are empty; otherwise it shows the answer label in another colour.
        if (StringUtils.isEmpty(detail.getProcessTime()) && StringUtils.isEmpty(detail.getProcessContent())) {
            textAnswerTitle.setText(getString(R.string.feedback_hint_noanswer));
            textAnswerTitle.setTextColor(getResources().getColor(R.color.comm_color6));
        } else {
            textAnswerTitle.setText(getString(R.string.feedback_hint_answer));
            textAnswerTitle.setTextColor(getResources().getColor(R.color.comm_color5));
        }
    }

    /**
     * On a true result it sets result code 0 with the refresh extra, which
     * AnswerActivity.onActivityResult reads, shows a toast and closes. A false or null result, or
     * an error, shows the failure toast and keeps the screen open.
     */
    private void doDeleteAndFinish() {
        answerDetailsViewModel.deleteBySourceCaseId(detail.getSourceCaseId())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        answerDetailsViewModel.addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        boolean deleteResult = aBoolean == null ? false : aBoolean.booleanValue();
                        if (deleteResult) {
                            Intent result = new Intent();
                            result.putExtra(AnswerActivity.RESULT_RETURN_NEED_REFRESH, true);
                            setResult(0, result);

                            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_feedback_delete_success);
                            finish();
                        } else {
                            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_feedback_delete_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_feedback_delete_fail);
                    }
                });
    }
}
