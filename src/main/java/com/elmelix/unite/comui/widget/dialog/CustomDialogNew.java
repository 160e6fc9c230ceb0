/*
 * Builds a two-button dialog whose body is a message, a caller-supplied view or a web view. The
 * Builder collects text, listeners and flags. Its create() inflates the layout, sizes the window,
 * wires the buttons and stores the views in the dialog's fields, which the dialog's setters and
 * getters then use. A list of activity names lets create() mark the dialog hidden when it is built
 * in one of those activities, and show() then does nothing.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * customize the CustomDialog
 */

public class CustomDialogNew extends Dialog {

    /**
     * These fields are null until Builder.create() fills them, so the setters and getters below
     * need a dialog that create() returned.
     */
    private Button mBtnPositive, mBtnNegative;
    private TextView mTextMessage, mTextTitle;
    private WebView mWebMessage;
    public CustomDialogNew mDialogNew;
    /**
     * Set by create() when the building activity is on the no-show list. While it is true, show()
     * never displays the dialog.
     */
    private boolean isHide;

    public CustomDialogNew(Context context) {
        super(context);

    }

    public CustomDialogNew(Context context, int theme) {
        super(context, theme);

    }

    public void setDialogMsg(CharSequence message, int gravity) {
        mTextMessage.setText(message);
        mTextMessage.setGravity(gravity);
    }

    /**
     * Unlike the two-argument form, this always resets the gravity to Gravity.CENTER.
     * setDialogTitle(CharSequence) below does the same for the title.
     */
    public void setDialogMsg(CharSequence message) {
        setDialogMsg(message, Gravity.CENTER);
    }

    public void setDialogTitle(CharSequence message) {
        setDialogTitle(message, Gravity.CENTER);
    }

    public void setDialogTitle(CharSequence message, int gravity) {
        mTextTitle.setText(message);
        mTextTitle.setGravity(gravity);
    }

    public void setBtnPositive(CharSequence msg) {
        mBtnPositive.setText(msg);
    }

    public void setBtnNegative(CharSequence msg) {
        mBtnNegative.setText(msg);
    }

    public Button getBtnPositive() {
        return mBtnPositive;
    }

    public Button getBtnNegative() {
        return mBtnNegative;
    }

    /**
     * Returns null unless the builder enabled the web view before create().
     */
    public WebView getWebMessage() {
        return mWebMessage;
    }

    /**
     * 设置自定义web html源码 或者 网页路径 (H5优先)
     * @param mHtmlText
     * @param mNativeUrl
     */
    public void setWebMessage(String mHtmlText, String mNativeUrl) {
        // mWebMessage exists only when isShowWebView(true) was set before create(); otherwise this
        // call does nothing.
        if (mWebMessage == null) {
            return;
        }

        // HTML takes priority: the URL is loaded only when StringUtils.isEmpty reports the HTML
        // empty. HTML is loaded as text/html in utf-8 with a null base URL and a null history URL.
        if (StringUtils.isEmpty(mHtmlText)) {
            mWebMessage.loadUrl(mNativeUrl);
        } else {
            mWebMessage.loadDataWithBaseURL(null, mHtmlText, "text/html", "utf-8", null);
        }
    }

    @Override
    public void show() {
        // While isHide is true the call returns without showing anything.
        if (!isHide) {
            super.show();
        }
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        private String positiveButtonText, negativeButtonText, title;
        private CharSequence message;
        private View contentView;
        private boolean isShowWebView;
        private boolean isCanceledOnTouchOutside = true;
        private boolean isCancelable = true;
        private boolean isShowTitle = true;
        /**
         * In create() this hides only the message TextView. It is separate from the dialog's own
         * isHide, which blocks show().
         */
        private boolean isHide;
        /**
         * 在这些页面中不显示对话框
         */
        private List<String> noShowActivityList;


        public Builder(Context context) {
            this.context = context;
            // The list starts empty, so no activity is excluded until addNoShowActivity is called.
            noShowActivityList = new ArrayList<>();
        }

        /**
         * 添加不显示对话框的页面
         *
         * @param activityName
         * @return
         */
        public Builder addNoShowActivity(String activityName) {
            // create() compares these names with Activity.getLocalClassName(), which drops the
            // application package prefix, so names must be given in that form. Adding a name twice
            // changes nothing, because only contains() is checked.
            noShowActivityList.add(activityName);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // getText() returns a CharSequence; the message keeps any styling, while the other
            // int overloads store the text as a plain String.
            this.message = context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getText(title).toString();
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

        public Builder showTitle(boolean visiable) {
            this.isShowTitle = visiable;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder isShowWebView(boolean isShowWebView) {
            this.isShowWebView = isShowWebView;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setMessageHide(boolean isHide) {
            this.isHide = isHide;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // The resource is resolved at call time, and toString() drops any styling, as in the
            // other int overloads.
            this.positiveButtonText = context
                    .getText(positiveButtonText).toString();
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context
                    .getText(negativeButtonText).toString();
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialogNew create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialogNew dialog = new CustomDialogNew(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            // Both cancel settings default to true in the builder, so back and outside touches
            // cancel the dialog unless turned off.
            dialog.setCancelable(isCancelable);

            // The layout is inflated with a null parent, so the root's layout params come from the
            // addContentView call below.
            View layout = inflater.inflate(R.layout.dialog_normal_layout_new, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = dialogWindow.getContext().getResources().getDisplayMetrics();
            // Leaves 91 pixels on each side. For example, a 1080-pixel-wide screen gives 1080 -
            // 182 = 898 pixels. The margin is in raw pixels, so it looks narrower on denser
            // screens.
            lp.width = dm.widthPixels - 91 * 2; // 宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
            // Writing the attributes back is what makes the new width take effect on the window.
            dialog.getWindow().setAttributes(lp);

            dialog.mTextTitle = (TextView) layout.findViewById(R.id.title);
            // The title is hidden with GONE, so it takes no space, but its text is still set
            // below.
            if (isShowTitle) {
                dialog.mTextTitle.setVisibility(View.VISIBLE);
            } else {
                dialog.mTextTitle.setVisibility(View.GONE);
            }
            dialog.mTextTitle.setText(title);
            dialog.mBtnPositive = (Button) layout.findViewById(R.id.positiveButton);
            // A null text hides the button. Text without a listener shows the button with no click
            // handler attached here. The listener gets the dialog and BUTTON_POSITIVE, and the
            // dialog is not dismissed here.
            if (positiveButtonText != null) {
                dialog.mBtnPositive.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                dialog.mBtnPositive.setVisibility(View.GONE);
            }

            dialog.mBtnNegative = (Button) layout.findViewById(R.id.negativeButton);
            // This follows the positive button's rules: null text hides it, and the listener gets
            // the dialog and BUTTON_NEGATIVE, with no automatic dismissal.
            if (negativeButtonText != null) {
                dialog.mBtnNegative.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            BUTTON_NEGATIVE);
                                }
                            });
                }

            } else {
                // if no cancel button just set the visibility to GONE
                dialog.mBtnNegative.setVisibility(View.GONE);
            }

            dialog.mTextMessage = (TextView) layout.findViewById(R.id.message);
            // A message wins over a custom view. contentView is used only when no message was set,
            // and then it replaces every child of the content container and fills it.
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

            // Making a ViewStub VISIBLE inflates its layout in place of the stub, so the WebView
            // can be found by id only after this call.
            if (isShowWebView) {
                dialog.mTextMessage.setVisibility(View.GONE);
                ViewStub vsWebView = (ViewStub) layout.findViewById(R.id.vs_webview);
                vsWebView.setVisibility(View.VISIBLE);

                dialog.mWebMessage = (WebView) layout.findViewById(R.id.webMessage);
            }

            // The no-show check runs only when the builder's context is an Activity. With any
            // other context this check never hides the dialog.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if(!CollectionUtils.isEmpty(noShowActivityList)) {
                    if (noShowActivityList.contains(activity.getLocalClassName())) {
                        dialog.isHide = true;
                    }
                }
            }

            // This runs after the branches above, so setMessageHide decides the message view's
            // final visibility.
            dialog.mTextMessage.setVisibility(isHide ? View.GONE : View.VISIBLE);
            dialog.setContentView(layout);

            return dialog;
        }

    }
}
