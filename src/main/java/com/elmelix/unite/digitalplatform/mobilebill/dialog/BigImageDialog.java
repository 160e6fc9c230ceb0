/*
 * Dialog that shows one drawable enlarged on a transparent, lightly dimmed window and closes
 * through its own close button, since tapping outside is disabled. setShowDrawable must be called
 * before the dialog is first shown, because the drawable is applied only once, in onCreate. Later
 * calls store the value but do not change the displayed image.
 */
package com.elmelix.unite.digitalplatform.mobilebill.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elmelix.unite.digitalplatform.R;

/**
 * Description : 图片放大 Dialog
 */
public class BigImageDialog extends Dialog {
    private Drawable mDrawable;

    public BigImageDialog(Context context) {
        super(context);
    }

    public BigImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BigImageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A dim amount of 0.1 darkens the screen behind the dialog by about a tenth, so the
        // content underneath stays visible.
        layoutParams.dimAmount = 0.1f;
        window.setAttributes(layoutParams);
        // Setting a transparent window background lets only the layout's own drawing appear,
        // without the default dialog frame.
        window.setBackgroundDrawableResource(R.color.comm_transparent);
        setContentView(R.layout.dialog_mobile_call_bill_big_img);
        final View closeButoon = findViewById(R.id.iv_close_image_button);
        // Only outside touches are blocked; the back key can still cancel the dialog, since
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
        closeButoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImageDialog.this.dismiss();
            }
        });
        ImageView imageView = findViewById(R.id.iv_close_show_imageview);
        // If no drawable was set, the image view keeps whatever its layout defines.
        if (mDrawable != null) {
            imageView.setImageDrawable(mDrawable);
        }
    }

    public void setShowDrawable(Drawable drawable) {
        this.mDrawable = drawable;
    }
}
