/*
 * Builds a one-button dialog from a layout resource. The nested Builder collects the title,
 * message, button text and listeners. Its create() inflates the layout, looks up the views and
 * stores them in the dialog's fields, which the dialog's setters then change after creation. The
 * back key is swallowed, so the user closes the dialog through the close views, the positive
 * listener or, when allowed, a touch outside.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

public class CommonOnebtnDialog extends Dialog {

    /**
     * These view fields stay null until Builder.create() assigns them. The setters below
     * dereference them, so they need a dialog returned by create(); one built only with a
     * constructor throws NullPointerException.
     */
    private Button mBtnPositive;
    private TextView mTextMessage,mTextTitle;
    private ImageView mIvClose;
    private LinearLayout mLytClose;
    public CommonOnebtnDialog mDialog;

    public CommonOnebtnDialog(Context context) {
        super(context);

    }

    public CommonOnebtnDialog(Context context, int theme) {
        super(context, theme);

    }

    /**
     * gravity takes Gravity flags such as Gravity.CENTER. The one-argument form below changes only
     * the text and keeps the current gravity.
     */
    public void setDialogMsg(CharSequence message, int gravity) {
        mTextMessage.setText(message);
        mTextMessage.setGravity(gravity);
    }

    public void setDialogMsg(CharSequence message) {
        mTextMessage.setText(message);
    }
    public void setDialogTitle(CharSequence message) {
        mTextTitle.setText(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches Dialog's own key handling, so pressing
        // back does not close the dialog. Every other key goes to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setDialogTitle(CharSequence message, int gravity) {
        mTextTitle.setText(message);
        mTextTitle.setGravity(gravity);
    }

    public void setBtnPositive(CharSequence msg) {
        mBtnPositive.setText(msg);
    }



    /**
     * Holds the settings until create() and returns itself from each setter for chaining. Settings
     * that are never set stay null, and create() treats null as "use the layout's own value" or
     * "hide".
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener, closeBtnClickListener;
        private String positiveButtonText, title;
        private CharSequence message;
        /**
         * Defaults to true, so a touch outside the window cancels the dialog unless
         * setCanceledOnTouchOutside(false) is called.
         */
        private boolean isCanceledOnTouchOutside = true;
        private boolean isEditShow = false;



        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setCloseBtnListener(DialogInterface.OnClickListener listener) {
            this.closeBtnClickListener = listener;
            return this;
        }


        public CommonOnebtnDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonOnebtnDialog dialog = new CommonOnebtnDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            // The layout is inflated with a null parent, so its root takes the LayoutParams passed
            // to addContentView: full width and wrapped height.
            View layout = inflater.inflate(R.layout.dialog_comm_one_btn_lyt, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.mTextTitle = (TextView) layout.findViewById(R.id.title);
            // A null title leaves the title view showing empty text.
            dialog.mTextTitle.setText(title);

            dialog.mBtnPositive=(Button)layout.findViewById(R.id.positiveButton);
            // A null text hides the button. Text without a listener shows the button, but no click
            // handler is attached here. The listener receives this dialog and BUTTON_POSITIVE, and
            // nothing here dismisses the dialog, so the listener must close it if needed.
            if (positiveButtonText != null) {
                dialog.mBtnPositive.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }

            } else {
                // if no confirm button just set the visibility to GONE
                dialog.mBtnPositive.setVisibility(View.GONE);
            }

            dialog.mTextMessage = (TextView) layout.findViewById(R.id.message);
            // A null message keeps whatever text the layout defines.
            if (message != null) {
                dialog.mTextMessage.setText(message);
            }
            dialog.mIvClose = (ImageView) layout.findViewById(R.id.iv_close);
            // The dialog is dismissed before the close listener runs. The listener gets which = 0,
            // not one of the DialogInterface BUTTON_ constants.
            dialog.mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if(closeBtnClickListener != null){
                        closeBtnClickListener.onClick(dialog,0);
                    }
                }
            });
            dialog.mLytClose=(LinearLayout)layout.findViewById(R.id.lytClose);
            // Tapping the close container does exactly what tapping the close icon does: it
            // dismisses the dialog first, then calls the same listener with 0.
            dialog.mLytClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if(closeBtnClickListener != null){
                        closeBtnClickListener.onClick(dialog,0);
                    }
                }
            });

            // The same inflated layout becomes the dialog's whole content view.
            dialog.setContentView(layout);

            return dialog;
        }


    }
}
