/*
 * Builds a dialog with an optional icon, an optional message and three button rows: positive,
 * neutral and negative. The Builder adds neutral text, a neutral listener and an icon to the
 * title, message and button settings inherited from BaseDialogNew.Builder, and create inflates
 * dialog_mul_btns and wires each part. Each row appears only when its text is set. A tap calls the
 * row's listener or, when there is none, dismisses the dialog.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

public class VeticalCommDialog extends BaseDialogNew {
    public VeticalCommDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends BaseDialogNew.Builder {
        private String neutralButtonText;
        /**
         * Receives BUTTON_NEGATIVE as its which argument, the same code the negative row passes,
         * so a listener shared by both rows cannot tell them apart by that value.
         */
        private android.content.DialogInterface.OnClickListener neutralOnClickListener;
        private android.graphics.drawable.Drawable iconDrawable;

        public Builder(Context context) {
            super(context);
        }

        public Builder setNeutralButtonText(int neutralButtonText) {
            this.neutralButtonText = context.getString(neutralButtonText);
            return this;
        }

        public Builder setNeutralButtonText(String neutralButtonText) {
            this.neutralButtonText = neutralButtonText;
            return this;
        }

        public Builder setNeutralOnClickListener(DialogInterface.OnClickListener listener) {
            this.neutralOnClickListener = listener;
            return this;
        }

        public Builder setIcon(int iconId) {
            iconDrawable = context.getResources().getDrawable(iconId);
            return this;
        }

        /**
         * A null drawable leaves the layout's own icon in place, because create only applies a
         * non-null drawable.
         */
        public Builder setIcon(Drawable drawable) {
            this.iconDrawable = drawable;
            return this;
        }

        /**
         * Declared to return the base type, although the object it builds is always a
         * VeticalCommDialog.
         */
        @Override
        public BaseDialogNew create() {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Declared final so every row handler can pass this same instance to its listener.
            final VeticalCommDialog dialog = new VeticalCommDialog(context, R.style.Dialog);
            View layout = mInflater.inflate(R.layout.dialog_mul_btns, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView ivIcon = layout.findViewById(R.id.iv_icon);
            if (iconDrawable != null) {
                ivIcon.setImageDrawable(iconDrawable);
            }
            TextView tvMessage = layout.findViewById(R.id.tv_content);
            // With no message the view is set to GONE rather than left empty, so it takes no space
            // above the buttons.
            if (message != null) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
            // Each row is a clickable container holding a separate label TextView; the listener
            // goes on the container, so a tap anywhere on the row counts.
            View positiveView = layout.findViewById(R.id.btn_positive);
            if (positiveButtonText != null) {
                positiveView.setVisibility(View.VISIBLE);
                TextView dialogPositiveButton = (TextView) layout.findViewById(R.id.tv_positive);
                dialogPositiveButton.setText(positiveButtonText);
                positiveView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives this dialog and must dismiss it itself; the dialog
                        // closes automatically only when there is no listener.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });

            } else {
                // if no confirm button just set the visibility to GONE
                positiveView.setVisibility(View.GONE);
            }
            View neutralView = layout.findViewById(R.id.btn_neutral);
            if (neutralButtonText != null) {
                neutralView.setVisibility(View.VISIBLE);
                TextView dialogNeutralButton = (TextView) layout.findViewById(R.id.tv_neutral);
                dialogNeutralButton.setText(neutralButtonText);
                neutralView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (neutralOnClickListener != null) {
                            neutralOnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                neutralView.setVisibility(View.GONE);
            }
            View negativeView = layout.findViewById(R.id.btn_negative);
            if (negativeButtonText != null) {
                negativeView.setVisibility(View.VISIBLE);
                TextView dialogNeutralButton = (TextView) layout.findViewById(R.id.tv_negative);
                dialogNeutralButton.setText(negativeButtonText);
                negativeView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                negativeView.setVisibility(View.GONE);
            }
            // addContentView already attached this layout; setContentView then makes it the
            // window's only content.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
