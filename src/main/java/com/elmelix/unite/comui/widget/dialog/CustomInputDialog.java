/*
 * Builds a text-input dialog. The Builder stores the title, hint and button settings. Its create()
 * inflates the input layout into a new CustomDialog, wires both buttons and finds the EditText.
 * The builder keeps the inflated view and the EditText, so after create() callers read the input
 * or reach other views through the builder.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

/**
 * Only constructors and the nested Builder are defined here. Builder.create() returns a
 * CustomDialog, not an instance of this class.
 */
public class CustomInputDialog extends Dialog {


    public CustomInputDialog(Context context) {
        super(context);
    }

    public CustomInputDialog(Context context, int theme) {
        super(context, theme);

    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        private String positiveButtonText, negativeButtonText, title, hintMessage;
        /**
         * customView is null until create() runs, and each create() call replaces it with a
         * freshly inflated layout. editText follows the same rule.
         */
        private View contentView, customView;
        private EditText editText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHintMessage(String message) {
            this.hintMessage = message;
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        /**
         * Needs create() to run first. Before that, customView is null and this call throws
         * NullPointerException.
         */
        public View findViewById(int viewId){
            return customView.findViewById(viewId);
        }

        /**
         * Returns null until create() has found the EditText in the inflated layout.
         */
        public EditText getEditText() {
            return editText;
        }

        public Builder setHintMessage(int message) {
            this.hintMessage = (String) context.getText(message);
            return this;
        }


        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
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

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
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
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Uses the R.style.Dialog theme. No cancel or outside-touch settings are applied here, so
         * the Dialog defaults stay in effect.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // Stored in the builder so that getCustomView and findViewById can reach the layout
            // after create().
            customView = inflater.inflate(R.layout.dialog_input_layout, null);
            dialog.addContentView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            // set the dialog title
            TextView tx = (TextView) customView.findViewById(R.id.title);
            // A null title leaves the title view showing empty text.
            tx.setText(title);

            // A null text hides the button. Text without a listener shows the button but attaches
            // no click handler here.
            if (positiveButtonText != null) {
                ((Button) customView.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) customView.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener gets the dialog and BUTTON_POSITIVE. Nothing
                                    // here dismisses the dialog, so the listener must close it if
                                    // it should.
                                    positiveButtonClickListener.onClick(dialog,
                                            BUTTON_POSITIVE);
                                }
                            });
                }

            } else {
                // if no confirm button just set the visibility to GONE
                customView.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }

            // The negative button follows the same rules, and its listener gets BUTTON_NEGATIVE.
            if (negativeButtonText != null) {
                ((Button) customView.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) customView.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            BUTTON_NEGATIVE);
                                }
                            });
                }

            } else {
                // if no cancel button just set the visibility to GONE
                customView.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }

            // Listeners can read the typed text through getEditText(). A hint is set only when one
            // was given; otherwise the layout's own hint stays.
            editText = (EditText) customView.findViewById(R.id.edit_content);
            if (hintMessage != null) {
                editText.setHint(hintMessage);
            }

            // The same inflated layout becomes the dialog's whole content view.
            dialog.setContentView(customView);

            return dialog;
        }


    }
}
