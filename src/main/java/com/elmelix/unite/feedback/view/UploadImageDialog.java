/*
 * Presents a choice of image source. onCreate inflates the layout, keeps the title view, the
 * delete view and the delete divider, and sends clicks on take-photo, album and cancel to an
 * optional OnUploadActionListener. onAttachedToWindow sets the window width to the screen width
 * minus a fixed pixel margin, with the height wrapping its content. setTitle and setDeleteVisible
 * work on views that onCreate looks up.
 */
package com.elmelix.unite.feedback.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.feedback.R;

/**
 * 上传图片dialog
 */

public class UploadImageDialog extends Dialog implements View.OnClickListener {


    private OnUploadActionListener onUploadActionListener;
    private TextView mTvDialogTitle,mTvDelete;
    private View view_delete_line;

    public UploadImageDialog(Context context) {
        // The one-argument constructor applies the R.style.dialog theme.
        super(context, R.style.dialog);
    }

    public UploadImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnUploadActionListener(OnUploadActionListener onUploadActionListener) {
        this.onUploadActionListener = onUploadActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_uc_upload_image);

        mTvDialogTitle = findViewById(R.id.tv_dialog_title);
        mTvDelete = findViewById(R.id.tv_delete);
        view_delete_line = findViewById(R.id.view_delete_line);

        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_from_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mTvDelete.setOnClickListener(this);


        mTvDelete = findViewById(R.id.tv_delete);
        view_delete_line = findViewById(R.id.view_delete_line);


    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The margin is in raw pixels, not dp; for example, a screen 1080 px wide gives a dialog
        // 898 px wide.
        lp.width = dm.widthPixels - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        w.setAttributes(lp);


    }

    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.tv_take_photo) {
            // Each branch checks the listener for null, so with no listener set a click does
            // nothing. None of these branches dismisses the dialog, so the listener decides that.
            if (this.onUploadActionListener != null) {
                this.onUploadActionListener.actionTakePhoto();
            }

        } else if (i == R.id.tv_from_album) {
            if (this.onUploadActionListener != null) {
                this.onUploadActionListener.actionPhotoAlbum();
            }

        } else if (i == R.id.tv_cancel) {
            if (this.onUploadActionListener != null) {
                this.onUploadActionListener.actionCancel();
            }

        }
    }

    public void setTitle(String title){
        // mTvDialogTitle is assigned only in onCreate, so this must be called after the dialog has
        // been created, for example after show().
        mTvDialogTitle.setText(title);
    }
    //设置删除按钮是否显示
    public void setDeleteVisible(boolean isShowDelete){

        // GONE removes both the delete text and its divider from the layout, so no gap is left;
        // like setTitle, this needs onCreate to have run.
        mTvDelete.setVisibility(isShowDelete?View.VISIBLE:View.GONE);
        view_delete_line.setVisibility(isShowDelete?View.VISIBLE:View.GONE);


    }

    /**
     * The three callbacks are called from onClick, one for each of the take-photo, album and
     * cancel views.
     */
    public interface OnUploadActionListener {

        void actionTakePhoto();

        void actionPhotoAlbum();

        void actionCancel();
    }
}
