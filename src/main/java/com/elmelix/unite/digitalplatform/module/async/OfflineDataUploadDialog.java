/*
 * Shows a non-cancelable dialog that offers to upload offline data now or later. onCreate inflates
 * the layout and binds the two action labels to this listener. onAttachedToWindow sizes the window
 * and fills in the texts. Choosing "now" opens OfflineDataUploadActivity from the Activity behind
 * the dialog's context and then dismisses; choosing "later" only dismisses.
 */
package com.elmelix.unite.digitalplatform.module.async;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.async.activity.OfflineDataUploadActivity;

public class OfflineDataUploadDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvOfflineDataUploadDesc;
    private TextView tvUploadNow;
    private TextView tvUploadLater;

    /**
     * Runs from onAttachedToWindow, after onCreate has bound the views. Calling it before onCreate
     * would hit the null view fields.
     */
    public void showInitView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvTitle.setText(R.string.offline_data_upload_title);
        tvUploadNow.setText(R.string.offline_data_upload_now);
        tvUploadLater.setText(R.string.offline_data_upload_later);
        tvOfflineDataUploadDesc.setText(R.string.offline_data_upload_desc);
    }

    public void showUpdatingView() {
        startActivity();
    }

    /**
     * Finds the Activity behind the dialog's context, either directly or through the base context
     * of a ContextThemeWrapper, one level deep. If neither is an Activity, nothing starts and the
     * dialog stays open.
     */
    public void startActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            startActivity((Activity) context);
        } else if (context instanceof ContextThemeWrapper) {
            Context base = ((ContextThemeWrapper) context).getBaseContext();
            if (base instanceof Activity) {
                startActivity((Activity) base);
            }
        }
    }

    public void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OfflineDataUploadActivity.class));
        // The dialog is dismissed only after the start request, and only while the host activity
        // is alive and the dialog is visible. This avoids dismissing a window whose activity is
        // going away.
        if (!activity.isDestroyed() && !activity.isFinishing() && isShowing()) {
            dismiss();
        }
    }

    public OfflineDataUploadDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four view fields stay null until the layout is set here.
        setContentView(R.layout.dialog_offline_data_upload);
        tvTitle = findViewById(R.id.tvOfflineDataUpload_title);
        tvOfflineDataUploadDesc = findViewById(R.id.tvOfflineDataUpload_desc);
        tvUploadNow = findViewById(R.id.tvUploadNow);
        tvUploadLater = findViewById(R.id.tvUploadLater);
        tvUploadNow.setOnClickListener(this);
        tvUploadLater.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is the full screen width minus 182 pixels, for example 1080 − 182 = 898
        // pixels. The height wraps the content.
        int marginHorizontal = getContext().getResources().getDisplayMetrics().widthPixels - 182;
        attributes.width = marginHorizontal;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // The texts are set every time the dialog is attached, so showing it again restores them.
        showInitView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The views are told apart by id; "now" goes through showUpdatingView to start the upload
        // screen.
        if (id == R.id.tvUploadNow) {
            showUpdatingView();
        } else if (id == R.id.tvUploadLater) {
            dismiss();
        } else if (id == R.id.tvOk) {
            dismiss();
        }
    }
}
