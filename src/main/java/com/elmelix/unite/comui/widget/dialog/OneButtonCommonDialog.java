/*
 * Shows a message with a single button. Its Builder stores the message, button text and click
 * listener, then create inflates dialog_one_button_layout and fills it; the button is hidden when
 * no text was set.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

public class OneButtonCommonDialog extends Dialog {

    public OneButtonCommonDialog(Context context) {
        super(context);
    }

    public OneButtonCommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Lets a subclass choose whether back or outside taps cancel the dialog and who hears the
     * cancel.
     */
    protected OneButtonCommonDialog(Context context, boolean cancelable,
                                    OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds plain values until create, and each create call inflates a fresh layout and returns a
     * new dialog.
     */
    public static class Builder{

        private Context context;
        private String message;
        private String buttonText;
        private DialogInterface.OnClickListener buttonClickListener;

        /**
         * Constructor using a context for this builder and the
         * <code>OneButtonCommonDialog</code> it creates.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the message to display using the given resource id.
         */
        public Builder setMessage(int message) {
            // Resolves the resource at once and keeps it as a plain String, so any styling in the
            // resource is dropped.
            this.message = context.getText(message).toString();
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setButton(int positiveButtonText,
                                                    DialogInterface.OnClickListener listener) {
            // Resolves the text during this call and replaces any listener set before.
            this.buttonText = (String) context
                    .getText(positiveButtonText);
            this.buttonClickListener = listener;
            return this;
        }

        public Builder setButton(String positiveButtonText,
                                                    DialogInterface.OnClickListener listener) {
            this.buttonText = positiveButtonText;
            this.buttonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public OneButtonCommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final OneButtonCommonDialog dialog = new OneButtonCommonDialog(
                    context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_one_button_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            if (buttonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(buttonText);
                // With text but no listener, this code attaches no click handler, so the button
                // does not close the dialog. With a listener, closing is up to that listener.
                if (buttonClickListener != null) {
                    (layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Reports BUTTON_POSITIVE for the only button, so a listener
                                    // shared with two-button dialogs treats it as a confirm.
                                    buttonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {

                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            }

            // A null message left the message view with whatever text the layout defines.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
