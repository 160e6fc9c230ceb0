/*
 * A one-button variant of the tips dialog that uses its own layout: a title, a plain or HTML
 * message and a single right-hand button, configured through a nested Builder. Builder values are
 * read in onCreate, which the first show() triggers; the runtime setters only take effect after
 * that, because the views are null before it. Once attached to a window the dialog sizes itself
 * and becomes non-cancelable, so the back key and outside taps don't close it. The button's
 * default listener dismisses it.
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

public class XposedCheckTipsDialog extends Dialog implements View.OnClickListener {

    private TextView tipsTitle;
    private TextView tipsMessage;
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
        // An empty title is ignored; the call has no effect before onCreate binds the view.
        if (tipsTitle != null && !TextUtils.isEmpty(title)) {
            tipsTitle.setText(title);
        }
    }

    public void setRightDescripter(String rightDescripter) {
        if (rightButton != null) {
            // An empty label hides the only button and a non-empty one shows it again.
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
            // The message is parsed as HTML markup, e.g. "<i>hint</i>" shows italic text.
            tipsMessage.setText(Html.fromHtml(message));
        }
    }

    public XposedCheckTipsDialog(final Context context, Builder mBuilder) {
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
        // Runs from onAttachedToWindow, so it overrides any earlier setCancelable(true): neither
        // the back key nor a tap outside closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setClickListener(ClickListener clickListener) {
        mbListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentViewLocal returns -1 here, so the default layout is used. A subclass that
        // returns a positive layout id must provide tips_title, tips_message and
        // right_click_orange in that layout, because they are used right after.
        if (getContentViewLocal() > 0) {
            setContentView(getContentViewLocal());
        } else {
            setContentView(R.layout.dialog_xposed_check);
        }
        tipsTitle = (TextView) findViewById(R.id.tips_title);
        tipsMessage = (TextView) findViewById(R.id.tips_message);
        rightButton = (TextView) findViewById(R.id.right_click_orange);

        if (!StringUtils.isEmpty(mBuilder.getTitle())) {
            tipsTitle.setText(mBuilder.getTitle());
        }
        // A plain message takes priority; the HTML message is shown only when the plain one is
        // empty.
        if (!StringUtils.isEmpty(mBuilder.getMessage())) {
            tipsMessage.setText(mBuilder.getMessage());
        } else { if (!StringUtils.isEmpty(mBuilder.getMessageHtml())) {
            tipsMessage.setText(Html.fromHtml(mBuilder.getMessageHtml()));
        }
        }
        // With an empty label the button is hidden, leaving the dialog with no visible button.
        if (!StringUtils.isEmpty(mBuilder.getRightDescripter())) {
            rightButton.setText(mBuilder.getRightDescripter());
        } else {
            rightButton.setVisibility(View.GONE);
        }
        // Only the right button is looked up, so only it gets this listener.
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
        // The window width is the screen width less 182 pixels; for example, a 720 px screen gives
        // 538 px. The height wraps the content.
        wl.width = dm.widthPixels - 182;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        this.showInitView();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the listener; a null listener makes clicks do nothing.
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
     * Holds the strings the dialog reads in onCreate; the empty defaults count as unset. The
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

        public XposedCheckTipsDialog create() {
            return new XposedCheckTipsDialog(mContext, this);
        }

        /**
         * Creates and displays the dialog in one step; displaying it runs onCreate, which fills
         * the views from this builder.
         */
        public XposedCheckTipsDialog show() {
            XposedCheckTipsDialog tipsDialog = create();
            tipsDialog.show();
            return tipsDialog;
        }
    }


}
