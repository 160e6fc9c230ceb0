/*
 * A two-button tips dialog whose title, message (plain or HTML) and button labels come from a
 * nested Builder. The Builder collects strings, then create() or show() passes itself to the
 * constructor. The views are bound and filled only in onCreate, which the first show() triggers,
 * so the runtime setters do nothing before then. onAttachedToWindow sizes the window and makes it
 * non-cancelable. Clicks go to a ClickListener whose default just dismisses.
 */
package com.elmelix.unite.comcourier.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.StringUtils;

public class TipsDialog extends Dialog implements View.OnClickListener {

    private TextView tipsTitle;
    private TextView tipsMessage;
    private TextView leftButton;
    private TextView rightButton;

    private Builder mBuilder;
    /**
     * Button click callback
     */
    private ClickListener mbListener = new ClickListener() {
        @Override
        public void leftClick() {
            dismiss();
        }

        @Override
        public void rightClick() {
            dismiss();
        }
    };

    public Builder getBuilder() {
        return mBuilder;
    }

    public void setTitle(String title) {
        // An empty title is ignored and the current text kept; the views are null until onCreate
        // has run, so calls made before that have no effect.
        if (tipsTitle != null && !TextUtils.isEmpty(title)) {
            tipsTitle.setText(title);
        }
    }

    public void setLeftDescripter(String leftDescripter) {
        if (leftButton != null) {
            // An empty label hides the button and a non-empty one shows it again, so buttons can
            // be toggled after creation.
            if (TextUtils.isEmpty(leftDescripter)) {
                leftButton.setVisibility(View.GONE);
            } else {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(leftDescripter);
            }
        }
    }


    public void setRightDescripter(String rightDescripter) {
        if (rightButton != null) {
            if (TextUtils.isEmpty(rightDescripter)) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(rightDescripter);
            }
        }
    }

    public void setMessage(String message) {
        if (tipsMessage != null) {
            tipsMessage.setText(message);
        }
    }

    public void setMessageHtml(String message) {
        if (tipsMessage != null) {
            // Parses the string as HTML markup, e.g. "<b>Note</b>" shows bold text.
            tipsMessage.setText(Html.fromHtml(message));
        }
    }

    public TipsDialog(final Context context, Builder mBuilder) {
        super(context, R.style.dialog);
        this.mBuilder = mBuilder;
        // Both dismiss and cancel events are routed to dismiss().
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }


    public void showInitView() {
        // Runs from onAttachedToWindow, so it overrides any setCancelable(true) made before the
        // dialog is shown: neither the back key nor a tap outside closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setClickListener(ClickListener clickListener) {
        mbListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentViewLocal returns -1 here, so the default layout is used. A subclass may
        // return a positive layout id instead; that layout must contain the same four view ids,
        // because they are looked up and used right after.
        if (getContentViewLocal() > 0) {
            setContentView(getContentViewLocal());
        } else {
            setContentView(R.layout.dialog_message_tips_digtial_new);
        }
        tipsTitle = (TextView) findViewById(R.id.tips_title);
        tipsMessage = (TextView) findViewById(R.id.tips_message);
        leftButton = (TextView) findViewById(R.id.left_click_gray);
        rightButton = (TextView) findViewById(R.id.right_click_orange);

        if (!StringUtils.isEmpty(mBuilder.getTitle())) {
            tipsTitle.setText(mBuilder.getTitle());
        }
        // A plain message takes priority; the HTML message is used only when the plain one is
        // empty.
        if (!StringUtils.isEmpty(mBuilder.getMessage())) {
            tipsMessage.setText(mBuilder.getMessage());
        } else { if (!StringUtils.isEmpty(mBuilder.getMessageHtml())) {
            tipsMessage.setText(Html.fromHtml(mBuilder.getMessageHtml()));
        }
        }
        // A button whose label is empty is hidden at creation.
        if (!StringUtils.isEmpty(mBuilder.getLeftDescripter())) {
            leftButton.setText(mBuilder.getLeftDescripter());
        } else {
            leftButton.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mBuilder.getRightDescripter())) {
            rightButton.setText(mBuilder.getRightDescripter());
        } else {
            rightButton.setVisibility(View.GONE);
        }
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public int getContentViewLocal() {
        return -1;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The window width is the screen width less 182 pixels; for example, a 1080 px wide screen
        // gives 898 px. The height wraps the content.
        wl.width = dm.widthPixels - 182;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        this.showInitView();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, so the ids must match the ones bound in onCreate. A null listener
        // makes clicks do nothing.
        int id = v.getId();
        if (id == R.id.left_click_gray) {
            if (mbListener != null) {
                mbListener.leftClick();
            }
        } else if (id == R.id.right_click_orange) {
            if (mbListener != null) {
                mbListener.rightClick();
            }
        }
    }

    public interface ClickListener {
        void leftClick();

        void rightClick();
    }

    /**
     * Holds the strings the dialog reads in onCreate; the empty defaults count as unset there. The
     * dialog keeps this same object, and getBuilder returns it.
     */
    public static class Builder {
        public Context mContext;
        private String title = "";
        public String message = "";
        private String messageHtml = "";
        public String leftDescripter = "";
        public String rightDescripter = "";

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public Builder setMessageHtml(String messageHtml) {
            this.messageHtml = messageHtml;
            return this;
        }

        public String getMessageHtml() {
            return messageHtml;
        }

        public Builder setLeftDescripter(String leftDescripter) {
            this.leftDescripter = leftDescripter;
            return this;
        }

        public String getLeftDescripter() {
            return leftDescripter;
        }

        public Builder setRightDescripter(String rightDescripter) {
            this.rightDescripter = rightDescripter;
            return this;
        }

        public String getRightDescripter() {
            return rightDescripter;
        }

        public TipsDialog create() {
            return new TipsDialog(mContext, this);
        }

        /**
         * Creates and displays the dialog in one step; displaying it runs onCreate, which fills
         * the views from this builder.
         */
        public TipsDialog show() {
            TipsDialog tipsDialog = create();
            tipsDialog.show();
            return tipsDialog;
        }
    }


}
