/*
 * Builds a dialog with a title, an optional message and waybill line, a list of checkable items
 * and up to two buttons. The confirm button hands the items the adapter reports as checked to a
 * typed callback. Callers chain the Builder setters, then call create, which inflates
 * dialog_comm_multiple_select, fills each view from the values set so far and returns a new
 * dialog. The click handlers read the builder's listener fields when a button is pressed, not when
 * create runs, so a listener set after create still takes effect.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.adapter.MultipleCheckItemAdapter;
import com.elmelix.unite.comui.bean.SelectEditBean;
import com.elmelix.unite.comui.widget.layout.FullyLinearLayout;

import java.util.List;

public class MultipleCheckItemDialog extends BaseDialogNew {
     /**
      * Assigned only through CustomItemSelectDialog; the confirm button built in create calls the
      * builder's listener, not this field.
      */
     public OnPositiveClickListener mOnPositiveClickListener;

    public MultipleCheckItemDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Stores the listener on this dialog and returns nothing, so it cannot be chained like the
     * builder setters.
     */
    public void CustomItemSelectDialog(OnPositiveClickListener listener){
        this.mOnPositiveClickListener = listener;
    }

    /**
     * Gets the dialog and the items that are checked at the moment confirm is pressed. The dialog
     * is not dismissed before the call, so an implementation that wants it closed must call
     * dismiss itself.
     */
    public interface OnPositiveClickListener<T extends SelectEditBean> {

         void onPositiveClick(DialogInterface dialog, List<T> checkedItem);
     }

    /**
     * Text, title, message and negative-button setters delegate to the base builder and cast its
     * result back to this raw Builder type. setData, setWaybillNo and the positive-button setters
     * store their values in this class.
     */
    public static class Builder<T extends SelectEditBean> extends BaseDialogNew.Builder{
        private OnPositiveClickListener<T> onPositiveClickListener;
        private RecyclerView mRvSingleCheck;
        /**
         * Passed by reference to the adapter in create; stays null if setData is never called.
         */
        private List<T> mData;


        /**
         * Null leaves the waybill text view hidden.
         */
        private String mWaybillNo;

        public Builder(Context context) {
            super(context);
        }

        public Builder<T> setData(List<T> data){
            this.mData  = data;
            return this;
        }

        public Builder setTitle(int title) {
            return (Builder) super.setTitle(title);
        }

        public Builder setTitle(String title) {
            return (Builder) super.setTitle(title);
        }

        public Builder setMessage(String message) {
            return (Builder) super.setMessage(message);
        }

        public Builder setMessage(int message) {
            return (Builder) super.setMessage(message);
        }

        public Builder setWaybillNo(String waybillNo) {
            this.mWaybillNo = waybillNo;
            return this;
        }

        /**
         * Looks the text up in the context's resources during this call, not in create, and
         * replaces any listener set earlier.
         */
        public Builder<T> setPositiveButton(int positiveButtonText, OnPositiveClickListener<T> listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.onPositiveClickListener = listener;
            return this;
        }

        public Builder<T> setPositiveButton(String positiveButtonText, OnPositiveClickListener<T> listener) {
            this.positiveButtonText = positiveButtonText;
            this.onPositiveClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            return (Builder) super.setNegativeButton(negativeButtonText,listener);
        }
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            return (Builder) super.setNegativeButton(negativeButtonText,listener);
        }

        @Override
        public MultipleCheckItemDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each create call builds a new dialog with the R.style.Dialog theme, and all dialogs
            // from this builder share the same data list.
            final MultipleCheckItemDialog dialog = new MultipleCheckItemDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_comm_multiple_select, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            TextView mTextTitle = layout.findViewById(R.id.dialog_multiple_title);
            mTextTitle.setText(title);

            // Declared final so the confirm handler can read its checked items when clicked.
            final MultipleCheckItemAdapter<T> adapter = new MultipleCheckItemAdapter<>(context);
            adapter.setData(mData);



            Button mBtnPositive = layout.findViewById(R.id.positiveButton);

            // set the confirm button
            if (positiveButtonText != null) {
                // Reached only when positive text was set; otherwise the button is set to GONE and
                // takes no space.
                mBtnPositive
                        .setText(positiveButtonText);
                mBtnPositive.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A base-builder OnClickListener takes precedence; otherwise the typed
                        // callback gets the checked items; with neither, the click only dismisses.
                        // Example: setPositiveButton("OK", l) with no base listener calls
                        // l.onPositiveClick(dialog, checked), and the dialog stays open unless l
                        // closes it.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }else  {
                            if(onPositiveClickListener!=null){  //选取选中的对象
                                onPositiveClickListener.onPositiveClick(dialog, adapter.getCheckedItem());
                            }else{
                                dialog.dismiss();
                            }
                        }

                    }
                });
            } else {

                mBtnPositive.setVisibility(View.GONE);
            }
            Button mBtnNegative = layout.findViewById(R.id.negativeButton);
            // set the cancel button
            if (negativeButtonText != null) {
                mBtnNegative
                        .setText(negativeButtonText);
                mBtnNegative.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // With a listener the dialog stays open unless that listener closes it;
                        // without one the click dismisses.
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }else{
                            dialog.dismiss();
                        }

                    }
                });
            } else {

                mBtnNegative.setVisibility(View.GONE);
            }

            TextView mTextMessage = layout.findViewById(R.id.tv_multiple_message);
            if (message != null) {
                mTextMessage.setText(message);
                mTextMessage.setVisibility(View.VISIBLE);
            } else {
                mTextMessage.setVisibility(View.GONE);
            }

            TextView mTextWaybillNo = layout.findViewById(R.id.text_multiple_waybill_no);
            if (mWaybillNo != null) {
                mTextWaybillNo.setText(mWaybillNo);
                mTextWaybillNo.setVisibility(View.VISIBLE);
            } else {
                mTextWaybillNo.setVisibility(View.GONE);
            }

            LinearLayout mLayoutMessage = layout.findViewById(R.id.layout_multiple_message);
            // The container is hidden only when both lines are hidden. For example, a null message
            // with a waybill set leaves it visible, showing just the waybill.
            if (mTextMessage.getVisibility() == View.VISIBLE || mTextWaybillNo.getVisibility() == View.VISIBLE) {
                mLayoutMessage.setVisibility(View.VISIBLE);
            } else {
                mLayoutMessage.setVisibility(View.GONE);
            }

            // Kept on the builder, so after several create calls it refers to the list from the
            // most recent one.
            this.mRvSingleCheck = layout.findViewById(R.id.rv_multiple);
            mRvSingleCheck.setLayoutManager(new FullyLinearLayout(context));
            mRvSingleCheck.setAdapter(adapter);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
