/*
 * Builds and shows a notification dialog anchored to the top of the screen, with a title, a
 * message or custom content view, and up to two buttons. Builder collects settings through chained
 * setters. create() inflates the layout, binds the dialog's view fields, wires the button
 * listeners and applies visibility. The view fields stay null until create() assigns them, so the
 * dialog's setters and getters work only on an instance obtained from create(). A list of activity
 * names lets the builder mark the dialog hidden, and then show() does nothing.
 */
package com.elmelix.unite.digitalplatform.module.message.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.digitalplatform.R;

import java.util.ArrayList;
import java.util.List;

public class PDNotifyDialog extends Dialog {

    private Button mBtnPositive;
    private Button mBtnNegative;
    private TextView mTextMessage;
    private TextView mTextTitle;
    /**
     * Set to true by Builder.create() when the host activity is on the builder's no-show list, and
     * then show() becomes a no-op; no other code in this class changes it.
     */
    private boolean isHide;

    public PDNotifyDialog(Context context) {
        super(context);

    }

    public PDNotifyDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Needs mTextMessage bound by Builder.create(); on a dialog made directly through a
     * constructor the field is null. The gravity is an android.view.Gravity constant applied to
     * the text inside its view.
     */
    public void setDialogMsg(CharSequence message, int gravity) {
        mTextMessage.setText(message);
        mTextMessage.setGravity(gravity);
    }

    public void setDialogMsg(CharSequence message) {
        setDialogMsg(message, Gravity.CENTER);
    }

    public void setDialogTitle(CharSequence title) {
        setDialogTitle(title, Gravity.CENTER);
    }

    /**
     * Same precondition as setDialogMsg: mTextTitle exists only after Builder.create() has run.
     */
    public void setDialogTitle(CharSequence title, int gravity) {
        mTextTitle.setText(title);
        mTextTitle.setGravity(gravity);
    }

    public void setBtnPositive(CharSequence msg) {
        this.mBtnPositive.setText(msg);
    }

    public void setBtnNegative(CharSequence msg) {
        this.mBtnNegative.setText(msg);
    }

    /**
     * Exposed so callers can change the button after create(), for example to attach a listener
     * when none was given to the builder.
     */
    public Button getBtnPositive() {
        return mBtnPositive;
    }

    public Button getBtnNegative() {
        return mBtnNegative;
    }

    @Override
    public void show() {
        // Skipping super.show() leaves the dialog built but never displayed, and the caller gets
        // no signal that it was suppressed.
        if (!isHide) {
            super.show();
        }
    }

    public static class Builder {

        private Context context;
        private String title;
        private CharSequence message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private boolean isCanceledOnTouchOutside = true;
        private boolean isCancelable = true;
        /**
         * Hides the message TextView in create(). It is separate from the dialog's own isHide,
         * which suppresses show().
         */
        private boolean isHide;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Matched in create() against Activity.getLocalClassName() of the builder's context, so
         * entries must use that form, the class name relative to the package.
         */
        private List<String> noShowActivityList;

        public Builder(Context context) {
            this.context = context;
            noShowActivityList = new ArrayList<>();
        }

        public Builder addNoShowActivity(String activityName) {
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
            this.message = context
                    .getText(message);
            return this;
        }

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

        public Builder setContentView(View v) {
            this.contentView = v;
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

        /**
         * The listener may be null; the button is then shown with its text but does nothing when
         * clicked.
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public PDNotifyDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The R.style.Dialog theme is applied before any content is added.
            final PDNotifyDialog dialog = new PDNotifyDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            dialog.setCancelable(isCancelable);
            View layout = inflater.inflate(R.layout.dialog_normal_layout_new, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.mTextTitle = layout.findViewById(R.id.title);
            dialog.mTextTitle.setText(title);

            dialog.mBtnPositive = layout.findViewById(R.id.positiveButton);
            // A null button text hides the button with GONE. The wrapper passes the dialog itself
            // and BUTTON_POSITIVE to the listener and does not dismiss, so closing the dialog is
            // left to the listener.
            if (positiveButtonText != null) {
                dialog.mBtnPositive.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                dialog.mBtnPositive.setVisibility(View.GONE);
            }

            dialog.mBtnNegative = layout.findViewById(R.id.negativeButton);
            // Same rules as the positive button, with BUTTON_NEGATIVE passed to the listener.
            if (negativeButtonText != null) {
                dialog.mBtnNegative.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                dialog.mBtnNegative.setVisibility(View.GONE);
            }
            dialog.mTextMessage = layout.findViewById(R.id.message);
            // A message takes precedence: the custom content view replaces the children of
            // R.id.content only when no message was set, and is ignored otherwise.
            if (message != null) {
                dialog.mTextMessage.setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Only an Activity context can be matched; with any other context the no-show list has
            // no effect.
            if (context instanceof Activity) {
                if (!CollectionUtils.isEmpty(noShowActivityList)) {
                    if (noShowActivityList.contains(((Activity) context).getLocalClassName())) {
                        dialog.isHide = true;
                    }
                }
            }
            // Runs after the content branch, so setMessageHide(true) makes the message view GONE
            // even when a message was given.
            dialog.mTextMessage.setVisibility(isHide ? View.GONE : View.VISIBLE);
            // Makes the inflated layout the dialog's content, the same view tree the fields above
            // point into, replacing what addContentView attached.
            dialog.setContentView(layout);
            // Anchors the window at the top of the screen instead of the default center.
            dialog.getWindow().setGravity(Gravity.TOP);
            return dialog;
        }
    }
}
