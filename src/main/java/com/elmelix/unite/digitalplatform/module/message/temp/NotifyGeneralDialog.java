/*
 * Notice dialog with a title, a description, an optional check-details link and a confirm button.
 * Both constructors run init, which inflates the layout and wires the two clicks. Each click first
 * dismisses the dialog and then calls the DialogButtonClick registered through
 * setDialogOnClickListener, if one is set. The text and visibility setters write straight into the
 * views found in init, so they can be called right after construction.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

public class NotifyGeneralDialog extends Dialog {

    private TextView mTextTitle;
    private TextView mTextDescription;
    private Button mBtnOk;
    private DialogButtonClick mButtonClick;
    private TextView mTextCheckDetails;
    /**
     * Only the one-argument constructor sets this; the themed constructor leaves it null.
     */
    private Context mContext;

    public NotifyGeneralDialog(final Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        init();
    }

    public NotifyGeneralDialog(final Context context, final int theme) {
        super(context, theme);
        init();
    }

    public void init() {
        setContentView(R.layout.dialog_uc_general_notify);
        setCanceledOnTouchOutside(false);
        mTextTitle = findViewById(R.id.textTitle);
        mTextDescription = findViewById(R.id.textDescription);
        mTextCheckDetails = findViewById(R.id.textCheckDetails);
        mBtnOk = findViewById(R.id.btnConfirm);

        // The listener reads mButtonClick at tap time, not at registration, so a callback set
        // after init still gets the clicks; with no callback set, a tap only dismisses the dialog.
        mTextCheckDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
                if (mButtonClick != null) {
                    mButtonClick.buttonCheckDetails();
                }
            }
        });

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
                if (mButtonClick != null) {
                    mButtonClick.buttonOkClick();
                }
            }
        });
    }


    public void setDialogOnClickListener(final DialogButtonClick buttonClick) {
        this.mButtonClick = buttonClick;
    }

    public void setDialogMsg(final CharSequence msg) {
        mTextDescription.setText(msg);
    }

    public void setDialogTitle(final String title) {
        mTextTitle.setText(title);
    }

    /**
     * Takes a View visibility constant, for example View.GONE to hide the details link.
     */
    public void setCheckDetailsVisibility(final int visibility) {
        mTextCheckDetails.setVisibility(visibility);
    }

    public void setBtnOk(final String btnOk) {
        mBtnOk.setText(btnOk);
    }

    public interface DialogButtonClick {
        void buttonCheckDetails();

        void buttonOkClick();
    }
}
