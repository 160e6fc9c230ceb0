/*
 * Builds a dialog that shows a list of selectable entries through MultipleSelectAdapter, with a
 * title, an optional message and waybill line, and up to two buttons. The Builder collects values,
 * then create inflates dialog_comm_multiple_select and wires every view. On confirm, the callback
 * receives the same list object that was given to setData, not a subset, so any selection state
 * has to be read from those entries. The button handlers read the builder's listener fields at
 * click time.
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
import com.elmelix.unite.comui.adapter.MultipleSelectAdapter;
import com.elmelix.unite.comui.bean.BaseSelectBean;
import com.elmelix.unite.comui.widget.layout.FullyLinearLayout;

import java.util.List;

public class MultipleSelectDialog<T extends BaseSelectBean> extends BaseDialogNew {

    /**
     * Assigned only by setOnPositiveClickListener; the confirm button built in create uses the
     * builder's listener instead.
     */
    public onPositiveClickListener mOnPositiveClickListener;

    public MultipleSelectDialog(Context context, int theme) {
        super(context, theme);
    }


    public void setOnPositiveClickListener(onPositiveClickListener onPositiveClickListener) {
        this.mOnPositiveClickListener = onPositiveClickListener;
    }

    /**
     * Receives the dialog and the full data list; the dialog is still showing when this runs, so
     * the implementation dismisses it if it should close.
     */
    public interface onPositiveClickListener<T extends BaseSelectBean> {
        void onPositiveClick(DialogInterface dialog, List<T> data);
    }



    /**
     * Setters return the raw Builder, and the listener field is raw, so the element type of the
     * list is not checked at compile time when the callback is wired.
     */
    public static class Builder<T extends BaseSelectBean> extends BaseDialogNew.Builder{

        private onPositiveClickListener onPositiveClickListener;
        private RecyclerView mRvMultipleSelect;
        /**
         * The same reference is shown by the adapter and passed to the confirm callback.
         */
        private List<T> mData;
        /**
         * Null hides the waybill text view.
         */
        private String mWaybillNo;

        public Builder(Context context) {
            super(context);
        }

        public Builder setData(List<T> data){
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
         * Reads the resource text during this call and replaces any listener stored earlier.
         */
        public Builder setPositiveButton(int positiveButtonText, onPositiveClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.onPositiveClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, onPositiveClickListener listener) {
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
        public MultipleSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every create call returns a new dialog themed with R.style.Dialog, but each one
            // shares this builder's data list.
            final MultipleSelectDialog dialog = new MultipleSelectDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_comm_multiple_select, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            TextView mTextTitle = layout.findViewById(R.id.dialog_multiple_title);
            mTextTitle.setText(title);


            Button mBtnPositive = layout.findViewById(R.id.positiveButton);

            // set the confirm button
            if (positiveButtonText != null) {
                // Reached only when positive text was set; otherwise the button is GONE.
                mBtnPositive
                        .setText(positiveButtonText);
                mBtnPositive.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A base-builder OnClickListener wins. Otherwise the typed callback gets
                        // mData. With neither, the click just dismisses. Example:
                        // setPositiveButton("OK", l) with no base listener calls
                        // l.onPositiveClick(dialog, mData) and leaves the dialog open.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }else  {
                            if(onPositiveClickListener!=null){
                                onPositiveClickListener.onPositiveClick(dialog, mData);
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
                        // A listener here replaces the automatic dismiss, so closing the dialog
                        // becomes the listener's job.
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
            // Both lines must be hidden for the container to hide; a message alone, with a null
            // waybill, keeps it shown.
            if (mTextMessage.getVisibility() == View.VISIBLE || mTextWaybillNo.getVisibility() == View.VISIBLE) {
                mLayoutMessage.setVisibility(View.VISIBLE);
            } else {
                mLayoutMessage.setVisibility(View.GONE);
            }

            // Stored on the builder and overwritten by each create call.
            this.mRvMultipleSelect = layout.findViewById(R.id.rv_multiple);
            mRvMultipleSelect.setLayoutManager(new FullyLinearLayout(context));
            // The adapter gets the list reference from setData, so it shows that list's contents
            // when the RecyclerView binds.
            MultipleSelectAdapter adapter = new MultipleSelectAdapter(context);
            adapter.setData(mData);
            mRvMultipleSelect.setAdapter(adapter);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
