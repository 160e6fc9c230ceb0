/*
 * Shows a dialog with a close button, a title, a QR code image and a message. The constructors are
 * private, so instances come only from Builder.build(). The constructor inflates the layout, looks
 * up the four views and makes the close button dismiss the dialog. build() applies only the
 * settings that are non-null, so the layout's own text and images stay in place otherwise. Setting
 * a close listener replaces the default dismiss action.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

public class CustomQrCodeDialog extends Dialog {

    private ImageButton ibClose;

    private TextView tvTitle;

    private ImageView ivQrCode;

    private TextView tvMessage;

    private CustomQrCodeDialog(Context context) {
        // Theme 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    private CustomQrCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The views exist as soon as the constructor returns, so build() can assign them directly.
        intiView(context);
    }

    private void intiView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_qrcode_layout, null);
        setContentView(view);
        ibClose = (ImageButton) view.findViewById(R.id.close);
        tvTitle = (TextView) view.findViewById(R.id.title);
        ivQrCode = (ImageView) view.findViewById(R.id.qrCode);
        tvMessage = (TextView) view.findViewById(R.id.message);

        // This default dismiss is replaced by build() when a close listener is set.
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public static class Builder {

        // 是否为可按下空白处关闭，默认支持
        private boolean isCanceledOnTouchOutside = true;

        private Context context;

        private String title;

        private Drawable close;

        private Bitmap qrCode;

        private String message;

        private DialogInterface.OnClickListener closeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets whether the dialog is canceled when touched outside the window's
         * bounds. If setting to true, the dialog is set to be cancelable if not
         * already set.
         *
         * @param isCanceledOnTouchOutside Whether the dialog should be canceled when touched outside the
         *                                 window.
         */

        public Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
            return this;
        }

        public Builder setClose(Drawable close) {
            this.close = close;
            return this;
        }

        /**
         * The drawable is resolved when this setter is called, not when build() runs.
         */
        public Builder setClose(int close) {
            this.close = context.getResources().getDrawable(close);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setQrCode(Bitmap qrCode) {
            this.qrCode = qrCode;
            return this;
        }

        public Builder setQrCode(int qrCode) {
            // BitmapFactory.decodeResource returns null when the resource cannot be decoded;
            // build() then leaves the image view unchanged.
            this.qrCode = BitmapFactory.decodeResource(context.getResources(), qrCode);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setCloseListener(DialogInterface.OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        /**
         * Each call creates a new dialog; the builder keeps no reference to it.
         */
        public CustomQrCodeDialog build() {
            final CustomQrCodeDialog dialog = new CustomQrCodeDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

            if (close != null)
                dialog.ibClose.setImageDrawable(close);

            if (closeListener != null) {
                // This replaces the default dismiss handler, so the dialog stays open unless the
                // listener closes it; the listener receives 0 as its which argument.
                dialog.ibClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeListener.onClick(dialog, 0);
                    }
                });
            }

            if (title != null)
                dialog.tvTitle.setText(title);

            if (qrCode != null)
                dialog.ivQrCode.setImageBitmap(qrCode);

            if (message != null)
                dialog.tvMessage.setText(message);

            return dialog;
        }

    }
}
