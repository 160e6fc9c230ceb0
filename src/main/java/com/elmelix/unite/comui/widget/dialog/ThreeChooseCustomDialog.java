/*
 * Builds a dialog with a title, up to three buttons and a message area that can hold text, a
 * custom view or a WebView, and it can suppress its own showing inside chosen activities. The
 * Builder stores all settings, and create inflates thress_choose_custom_dialog, assigns the
 * dialog's private view fields and decides whether show will do nothing. The setters and getters
 * on the dialog itself work on those view fields, so they only apply to an instance returned by
 * create. The first, second and third buttons report BUTTON_POSITIVE, BUTTON_NEGATIVE and
 * BUTTON_NEUTRAL.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeChooseCustomDialog extends Dialog {

    public ThreeChooseCustomDialog(Context context) {
        super(context);
    }

    public ThreeChooseCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * These views are assigned only in Builder.create; on a dialog made directly from a
     * constructor they stay null, and the methods that use them would throw NullPointerException.
     */
    private TextView mTextTitle;
    private TextView mTextMessage;
    private Button mBtnOne;
    private Button mBtnTwo;
    private Button mBtnThree;
    /**
     * Non-null only when the builder enabled the WebView.
     */
    private WebView mWebMessage;
    /**
     * Set by create when the host activity is on the builder's blocked list; show checks it on
     * every call.
     */
    private boolean isHide;

    public void setDialogMsg(CharSequence msg, int gravity) {
        mTextMessage.setText(msg);
        mTextMessage.setGravity(gravity);
    }

    /**
     * Defaults the message to centred text.
     */
    public void setDialogMsg(CharSequence msg) {
        this.setDialogMsg(msg, android.view.Gravity.CENTER);
    }

    public void setDialogTitle(CharSequence msg) {
        this.setDialogTitle(msg, android.view.Gravity.CENTER);
    }

    public void setDialogTitle(CharSequence msg, int gravity) {
        mTextTitle.setText(msg);
        mTextTitle.setGravity(gravity);
    }

    public void setmBtnOne(CharSequence msg) {
        mBtnOne.setText(msg);
    }

    public void setmBtnTwo(CharSequence msg) {
        mBtnTwo.setText(msg);
    }

    public void setmBtnThree(CharSequence msg) {
        mBtnThree.setText(msg);
    }


    public Button getmBtnOne() {
        return mBtnOne;
    }

    public Button getmBtnTwo() {
        return mBtnTwo;
    }

    public Button getmBtnThree() {
        return mBtnThree;
    }

    public WebView getWebMessage() {
        return mWebMessage;
    }

    /**
     * Does nothing when no WebView was inflated. When StringUtils.isEmpty reports the HTML empty,
     * mNativeUrl is loaded instead; otherwise the HTML is loaded as UTF-8 text/html with a null
     * base URL and a null history URL.
     */
    public void setWebMessage(String mHtmlText, String mNativeUrl) {

        if (mWebMessage == null) {
            return;
        }

        if (StringUtils.isEmpty(mHtmlText)) {
            mWebMessage.loadUrl(mNativeUrl);
        } else {
            mWebMessage.loadDataWithBaseURL(null, mHtmlText, "text/html", "utf-8", null);
        }
    }

    public ThreeChooseCustomDialog mDialogNew;

    @Override
    public void show() {
        // A hidden dialog skips super.show entirely, so the dialog never appears and no show
        // listener runs.
        if (!isHide) {
            super.show();
        }
    }

    /**
     * Every setter only stores a value and returns this for chaining; no view is touched until
     * create.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String buttonOneText;
        private String buttonTwoText;
        private String buttonThreeText;
        private DialogInterface.OnClickListener ButtonOneClickListener;
        private DialogInterface.OnClickListener ButtonTwoClickListener;
        private DialogInterface.OnClickListener ButtonThreeClickListener;
        private CharSequence message;
        private View contentView;
        private boolean isShowWebView;
        /**
         * Both default to true, so the back key and an outside tap dismiss the dialog unless the
         * caller turns them off.
         */
        private boolean isCanceledOnTouchOutside = true;
        private boolean isCancelable = true;
        /**
         * Names are compared against Activity.getLocalClassName, which drops the app's package
         * prefix, so each entry must use that form: a class com.app.ui.MainActivity in an app
         * whose package is com.app matches ui.MainActivity.
         */
        private List<String> noShowActivityList;

        public Builder(Context context) {
            this.context = context;
            noShowActivityList = new ArrayList<>();
        }

        /**
         * 设置禁止显示dialog
         *
         * @param cls
         */
        public Builder addNoShowActivity(String cls) {
            noShowActivityList.add(cls);
            return this;
        }

        /**
         * Set the Dialog message
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Resolved with getText when called, so styled resource text keeps its spans.
         */
        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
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

        /**
         * Used only when no message is set; create gives a message priority over this view.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder isShowWebView(boolean isShow) {
            this.isShowWebView = isShow;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * Set the first button text resource and its listener
         *
         * @param buttonOneText
         */
        public Builder setButtonOne(int buttonOneText, DialogInterface.OnClickListener listener) {
            this.buttonOneText = (String) context.getText(buttonOneText);
            this.ButtonOneClickListener = listener;
            return this;
        }

        public Builder setButtonOne(String buttonOneText, DialogInterface.OnClickListener listener) {
            this.buttonOneText = buttonOneText;
            this.ButtonOneClickListener = listener;
            return this;
        }

        /**
         * Set the second button text resource and its listener
         *
         * @param buttonTwoText
         */
        public Builder setButtonTwo(int buttonTwoText, DialogInterface.OnClickListener listener) {
            this.buttonTwoText = (String) context.getText(buttonTwoText);
            this.ButtonTwoClickListener = listener;
            return this;
        }

        public Builder setButtonTwo(String buttonTwoText, DialogInterface.OnClickListener listener) {
            this.buttonTwoText = buttonTwoText;
            this.ButtonTwoClickListener = listener;
            return this;
        }

        /**
         * Set the third button text resource and its listener
         *
         * @param buttonThreeText
         */
        public Builder setButtonThree(int buttonThreeText, DialogInterface.OnClickListener listener) {
            this.buttonThreeText = (String) context.getText(buttonThreeText);
            this.ButtonThreeClickListener = listener;
            return this;
        }

        public Builder setButtonThree(String buttonThreeText, DialogInterface.OnClickListener listener) {
            this.buttonThreeText = buttonThreeText;
            this.ButtonThreeClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public ThreeChooseCustomDialog create() {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ThreeChooseCustomDialog dialog = new ThreeChooseCustomDialog(context,
                    R.style.Dialog);
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            dialog.setCancelable(isCancelable);
            View layout = layoutInflater.inflate(R.layout.thress_choose_custom_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            dialog.mTextTitle = (TextView) layout.findViewById(R.id.title);
            dialog.mTextTitle.setText(title);
            // set first button
            dialog.mBtnOne = (Button) layout.findViewById(R.id.dialog_button_one);
            // If the button has text but no listener, it is shown but gets no click handler here,
            // so tapping it neither calls back nor dismisses the dialog.
            if (buttonOneText != null) {
                dialog.mBtnOne.setText(buttonOneText);
                if (ButtonOneClickListener != null) {
                    dialog.mBtnOne.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener receives the dialog itself and must dismiss it if the
                            // dialog should close.
                            ButtonOneClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no button text just set the visibility to GONE
                dialog.mBtnOne.setVisibility(View.GONE);
            }

            // set the second button
            dialog.mBtnTwo = (Button) layout.findViewById(R.id.dialog_button_two);
            if (buttonTwoText != null) {
                dialog.mBtnTwo.setText(buttonTwoText);
                if (ButtonTwoClickListener != null) {
                    dialog.mBtnTwo.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ButtonTwoClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no button text just set the visibility to GONE
                dialog.mBtnTwo.setVisibility(View.GONE);
            }
            //Button 3
            dialog.mBtnThree = (Button) layout.findViewById(R.id.dialog_button_three);
            if (buttonThreeText != null) {
                dialog.mBtnThree.setText(buttonThreeText);
                if (ButtonThreeClickListener != null) {
                    dialog.mBtnThree.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ButtonThreeClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
                }
            } else {
                // if no button text just set the visibility to GONE
                dialog.mBtnThree.setVisibility(View.GONE);
            }

            // set the content message
            dialog.mTextMessage = (TextView) layout.findViewById(R.id.message);
            // A message takes priority over a custom view: contentView is ignored whenever message
            // is non-null, and when both are null the message view keeps the layout's own text.
            if (message != null) {
                dialog.mTextMessage.setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }

            //是否显示webview
            if (isShowWebView) {
                // The ViewStub must be made visible, which inflates it, before findViewById can
                // return webMessage. The text message is hidden whether or not one was set.
                dialog.mTextMessage.setVisibility(View.GONE);
                ((ViewStub) layout.findViewById(R.id.vs_webview)).setVisibility(View.VISIBLE);
                dialog.mWebMessage = (WebView) layout.findViewById(R.id.webMessage);
            }

            // Only an Activity context can be checked; with any other context the dialog is never
            // hidden. For example, if ui.OrderActivity was added and the context is that activity,
            // isHide becomes true and every show call is ignored.
            if (context instanceof Activity && !CollectionUtils.isEmpty(noShowActivityList) &&
                    noShowActivityList.contains(((Activity) context).getLocalClassName())) {
                dialog.isHide = true;
            }

            // Replaces the content placed by addContentView, leaving this layout as the window's
            // only content view.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
