/*
 * Lets the user attach pictures and submit a reply for the task id passed in the launching Intent.
 * The picture grid is backed by viewMoudel.observableList, which initData seeds with one empty
 * PhotoPathBean that acts as the add slot. Tapping the add slot opens UploadImageDialog, which
 * leads either to the system camera or to the Matisse picker. Each returned image is decoded into
 * a Bitmap in onActivityResult and passed to setImageCameraResult, which writes it to the feedback
 * picture folder and appends a filled PhotoPathBean to the list. Tapping a filled cell removes it,
 * and onSubmit passes taskId to the view model's submit handler.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.matisse.Matisse;
import com.elmelix.matisse.MimeType;
import com.elmelix.matisse.engine.impl.GlideEngine;
import com.elmelix.matisse.internal.entity.CaptureStrategy;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.business.utils.FastClickUtils;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.adapter.ReplyPicAdapter;
import com.elmelix.unite.feedback.databinding.ActivityReplyFeedbackBinding;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.unite.feedback.utils.FileDownloadPath;
import com.elmelix.unite.feedback.view.UploadImageDialog;
import com.elmelix.unite.feedback.viewmodel.ReplyFeedbackViewMoudel;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

import java.io.File;
import java.util.List;

public class ReplyFeedbackActivity extends BaseActivity<ActivityReplyFeedbackBinding> {
    /**
     * Intent extra key under which startMe stores the task id and initEvent reads it back.
     */
    public  static  final  String PARAM_TASKID="taskId";
    private  static final  int REQUEST_CODE_FROM_QR = 0;
    /**
     * Stays empty until initEvent runs, and becomes null if the launching Intent had no
     * PARAM_TASKID extra, since getStringExtra returns null for a missing key.
     */
    private String taskId="";
    /**
     * Owns observableList, the one list behind the grid; each add or remove below edits it and
     * then hands it to the adapter again with setNewData.
     */
    ReplyFeedbackViewMoudel viewMoudel=new ReplyFeedbackViewMoudel();
    private ReplyPicAdapter adapter;
    /***************图片***************/
    private UploadImageDialog mUploadDialog;
    private final static int CAMERA_REQUEST_CODE = 1;
    private final static int IMAGE_REQUEST_CODE = 2;
    private  final  static  int IMAGE_PIKER_REQUEST_CODE = 3;
    /**
     * The limit counts the empty add slot too, so the slot plus three photos brings the list to 4,
     * and any further tap on the slot only shows a toast.
     */
    private final static int INT_MAX_PHOTO_NUM = 4;//反馈图片最大数量
    //图片最大高度，400以内说明压缩过
    private static final int MAX_HEIGHT = 400;
   /**
    * Starts this screen for a result, so the caller receives it in its own onActivityResult under
    * requestCode.
    */
   static public void startMe(Activity activity, String taskId, int requestCode){
        Intent intent=new Intent(activity,ReplyFeedbackActivity.class);
        intent.putExtra(PARAM_TASKID,taskId);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.elmelix.unite.feedback.R.layout.activity_reply_feedback;
    }

    @Override
    protected void initView() {
        ComTopBarNew mTopBarNew = ((ComTopBarNew) binding.topbar);
        mTopBarNew.setUpMode(1);
        mTopBarNew.setTitle(com.elmelix.unite.feedback.R.string.reply_title);
        // Builds the 4-column grid and adapter only once; initData calls adapter.setNewData, so it
        // depends on this having run first.
        if(binding.recyclerViewPic.getAdapter()==null){
            binding.recyclerViewPic.setLayoutManager(new GridLayoutManager(this,4));
            adapter=new ReplyPicAdapter(ItemClick);
            binding.recyclerViewPic.setAdapter(adapter);
        }
    }
    /**
     * Position indexes observableList directly, because every setNewData call in this class passes
     * that list.
     */
    private BaseQuickAdapter.OnItemClickListener ItemClick=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PhotoPathBean itemModel = (PhotoPathBean) adapter.getItem(position);
            // A cell with a photo path is a real picture and is removed on tap; the cell with an
            // empty path is the add slot.
            if(!StringUtils.isEmpty(itemModel.getPhotoPath()))
            {
                //移除
                viewMoudel.observableList.remove(position);
                adapter.setNewData(viewMoudel.observableList);
            }
            else{
                // The size includes the add slot: with the slot and three photos the size is 4, so
                // the dialog is not shown.
                if(viewMoudel.observableList.size()<INT_MAX_PHOTO_NUM)
                    showUploadDialog();
                else{
                    ToastUtil.showShort(R.string.toast_text_upload_pic_tips);
                }
            }

        }
    };
    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initData() {
        // Resets the list to just the empty add slot, so the grid opens with one tappable cell.
        viewMoudel.observableList.clear();
        viewMoudel.observableList.add(new PhotoPathBean());
        adapter.setNewData(viewMoudel.observableList);
    }

    @Override
    public void initViewObservable() {

    }
    @Override
    protected void bindingViewModel(){
        binding.setViewMoudel(viewMoudel);
    }
    @Override
    public void initEvent() {
        Intent intent=getIntent();
        // Without an Intent, taskId keeps its empty default.
        if(intent==null)
            return;
        taskId=intent.getStringExtra(PARAM_TASKID);
    }

    private void toImagePicker() {
        if (viewMoudel == null) {
            return;
        }
        // maxSelectable subtracts the current list size, add slot included, so with only the slot
        // present (size 1) up to 3 images can be picked. The captureStrategy authority is the one
        // isMetisseUri later tests to recognise captured files.
        Matisse.from(this)
                .choose(MimeType.ofImageNormal(),false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.elmelix.next.provider","image"))
                .maxSelectable(INT_MAX_PHOTO_NUM - viewMoudel.observableList.size())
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
    private  boolean isMetisseUri(Uri uri){
        // Matches the authority given to captureStrategy in toImagePicker. onActivityResult turns
        // such URIs into a file path instead of passing the Uri to BitmapUtils.getAngleBitmap.
        if("com.elmelix.next.provider".equals(uri.getAuthority()))
            return  true;
        return  false;
    }
    private void showUploadDialog() {
        // The dialog and its listener are built once and reused on later taps.
        if (mUploadDialog == null) {
            mUploadDialog = new UploadImageDialog(ReplyFeedbackActivity.this);
            mUploadDialog.setOnUploadActionListener(new UploadImageDialog.OnUploadActionListener() {
                @Override
                public void actionTakePhoto() {
                    dismissUploadDialog();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        gotoCameraActivity();
                    } else {
                        try {
                            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes to image.jpg in the external storage root, and
                            // onActivityResult reads that same path back on pre-N devices.
                            Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                        } catch (Exception e) {
                        }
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
        if (!mUploadDialog.isShowing()) {
            mUploadDialog.show();
        }
    }

    private void dismissUploadDialog() {
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }


    private void gotoCameraActivity() {
        //创建启动系统相机的隐式跳转操作
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes to image.jpg in this app's external Pictures folder, the same path
        // onActivityResult reads back on N and above.
        File mPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File mCameraFile = new File(mPath, "image.jpg");
        // Deleting and then recreating the file gives each capture a fresh empty file under the
        // fixed name.
        if (mCameraFile.exists()) {
            mCameraFile.delete();
        }
        try {
            mCameraFile.createNewFile();
            //临时赋予此次执行intent使用指向路径uri的读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Wraps the file in a content Uri through the FileProvider registered under this
            // authority. getUriForFile throws if the file lies outside that provider's configured
            // paths, and the catch below only prints the trace.
            Uri imageUri = FileProvider.getUriForFile(this, "com.elmelix.next.hmt.cameraprovider", mCameraFile);
            //添加路径uri的intent的附加参数
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            //通过意图启动相机的活动
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result code skips all handling.
        if (resultCode == -1) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE: {
                    Bitmap mCameraPhoto = null;
                    String state = Environment.getExternalStorageState();
                    // This branch must mirror the one in actionTakePhoto, since each Android level
                    // writes the photo to a different folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        File mPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        mCameraPhoto = BitmapUtils.getResizedImage(mPath + "/image.jpg", MAX_HEIGHT);
                        setImageCameraResult(mCameraPhoto);
                    } else {
                        // Before N, the file is read only when external storage is mounted.
                        if (state.equals(Environment.MEDIA_MOUNTED)) {
                            mCameraPhoto = BitmapUtils.getResizedImage(Environment.getExternalStorageDirectory() + "/image.jpg", MAX_HEIGHT);
                            setImageCameraResult(mCameraPhoto);
                        }
                    }
                }
                break;
                case IMAGE_REQUEST_CODE:
                {
                    try {
                        // Reads a single Uri from the result data; any exception skips adding the
                        // image.
                        Uri selectedImage = data.getData();
                        Bitmap cameraPhoto = BitmapUtils.getAngleBitmap(this,selectedImage);
                        setImageCameraResult(cameraPhoto);
                    } catch (Exception e) {
                    }
                }
                break;
                case IMAGE_PIKER_REQUEST_CODE://Matisse图片库
                {
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    // An empty selection leaves the method at once.
                    if(mSelected==null|| mSelected.isEmpty())
                        return;
                    FeedbackLogUtils.d("reply uri size:"+mSelected.size()+"  first url:"+mSelected.get(0).toString());
                    String path ;
                    // An exception stops processing of the remaining URIs, but images already
                    // added stay in the list.
                    try {
                        for (Uri uri:mSelected) {
                            if(isMetisseUri(uri))
                            {
                                path=uri.getPath();
                                FeedbackLogUtils.d("reply uri path:"+path);
                                File sdcard = Environment.getExternalStorageDirectory();
                                // Maps the Uri path onto external storage by dropping its
                                // /external_files prefix, so /external_files/Pictures/a.jpg
                                // becomes <external storage>/Pictures/a.jpg.
                                File file = new File(sdcard, path.substring("/external_files".length(),path.length()));
                                FeedbackLogUtils.d("reply uri absolutepath:"+file.getAbsolutePath());
                                // A missing file is skipped without adding a cell.
                                if(file.exists())
                                {
                                    Bitmap mCameraPhoto = BitmapUtils.getResizedImage(file.getAbsolutePath(), MAX_HEIGHT);
                                    setImageCameraResult(mCameraPhoto);
                                }
                            }else{
                                Bitmap cameraPhoto = BitmapUtils.getAngleBitmap(this,uri);
                                setImageCameraResult(cameraPhoto);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                }
            }

        }
    }
    /**
     * 将图片保存到sd卡并重命名，再加入图片列表
     */
    public void setImageCameraResult(Bitmap cameraPhoto) {
        // A null Bitmap, such as one from a failed decode, adds nothing.
        if (null != cameraPhoto) {
            String nowTime = DateUtil.getDateTime();
            String bitmapName = viewMoudel.getPhotoImgId("feedback", nowTime, "106");
            // The bitmap is first saved under generateImgName(), with quality 100 passed to the
            // save, and is renamed below.
            String mPhotoPath = BitmapUtils.saveBmpToSd(cameraPhoto, FileDownloadPath.mFileFeedbackPic.getPath(), viewMoudel.generateImgName(), 100);
            String newPath = FileDownloadPath.mFileFeedbackPic.getPath() + "/" + bitmapName;
            Log.e("mmc", "mNewImgPath:" + newPath);
            Log.e("mmc", "mSaveImgPath:" + mPhotoPath);
            // replace strips every .jpg occurrence, so the renamed file has no extension while
            // imgFileId keeps bitmapName unchanged.
            if (newPath.contains(".jpg")) {
                newPath = newPath.replace(".jpg", "");
            }
            File vFile = new File(mPhotoPath);
            // Only a file that was actually written gets a cell.
            if (vFile.exists()) {
                File vImgNew = new File(newPath);
                // If the rename fails, the bean keeps the saved path, so the cell still points at
                // the image.
                boolean result = vFile.renameTo(vImgNew);//重命名
                if (result) {
                    mPhotoPath = newPath;
                }
                PhotoPathBean photoModel = new PhotoPathBean();
                photoModel.setPhotoPath(mPhotoPath);
                photoModel.setImgFileId(bitmapName);
                photoModel.setTakePhotoTime(nowTime);
                viewMoudel.observableList.add(photoModel);
                adapter.setNewData(viewMoudel.observableList);
            }
        }
    }
    public void onSubmit(View view){
        // Returns without submitting when FastClickUtils.fastCanClick(1500) is false, which guards
        // against quick repeated submissions.
        if(!FastClickUtils.fastCanClick(1500))
            return;
        viewMoudel.onSubmitClick(this,taskId);
    }
}
