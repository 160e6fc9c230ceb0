/*
 * Builds a dialog where one item from a list can be checked and returned on confirm. It has a
 * title, an optional message and waybill line, and up to two buttons. The Builder gathers values,
 * then create inflates dialog_comm_multiple_select, fills a RecyclerView with
 * SingleCheckItemAdapter and wires the buttons. The confirm handler asks the adapter for its
 * checked item at click time, so it sees the choice made while the dialog was open. The button
 * handlers read the builder's listener fields when pressed.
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
import com.elmelix.unite.comui.adapter.SingleCheckItemAdapter;
import com.elmelix.unite.comui.bean.SelectEditBean;
import com.elmelix.unite.comui.widget.layout.FullyLinearLayout;

import java.util.List;

public class SingleCheckItemDialog extends BaseDialogNew {
     /**
      * Assigned only by CustomItemSelectDialog; the confirm button created in create calls the
      * builder's listener, not this field.
      */
     public OnPositiveClickListener mOnPositiveClickListener;

    public SingleCheckItemDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Stores the listener on this instance and returns void, so it cannot be chained.
     */
    public void CustomItemSelectDialog(OnPositiveClickListener listener){
        this.mOnPositiveClickListener = listener;
    }

    /**
     * Gets the dialog and the single item the adapter reports as checked. The dialog is still open
     * during the call, so the implementation dismisses it when needed.
     */
    public interface OnPositiveClickListener<T extends SelectEditBean> {

         void onPositiveClick(DialogInterface dialog, T checkedItem);
     }

    /**
     * Title, message and negative-button setters defer to the base builder and cast back to the
     * raw Builder. setData, setWaybillNo and the positive-button setters keep their values here.
     */
    public static class Builder<T extends SelectEditBean> extends BaseDialogNew.Builder{
        private OnPositiveClickListener<T> onPositiveClickListener;
        private RecyclerView mRvSingleCheck;
        /**
         * Handed by reference to the adapter in create; null if setData was never called.
         */
        private List<T> mData;


        /**
         * Null leaves the waybill line hidden.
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
         * Resolves the resource text in this call and overwrites any listener set before.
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
        public SingleCheckItemDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every create call makes a new dialog with the R.style.Dialog theme, and all of them
            // share this builder's data list.
            final SingleCheckItemDialog dialog = new SingleCheckItemDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_comm_multiple_select, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            TextView mTextTitle = layout.findViewById(R.id.dialog_multiple_title);
            mTextTitle.setText(title);

            // Final so the confirm handler can query it when clicked.
            final SingleCheckItemAdapter<T> adapter = new SingleCheckItemAdapter<>(context);
            adapter.setData(mData);



            Button mBtnPositive = layout.findViewById(R.id.positiveButton);

            // set the confirm button
            if (positiveButtonText != null) {
                // Only runs when positive text was provided; otherwise the button is GONE.
                mBtnPositive
                        .setText(positiveButtonText);
                mBtnPositive.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Precedence: the base-builder OnClickListener first, then the typed
                        // callback with the checked item, else a plain dismiss. Example:
                        // setPositiveButton("OK", l) with no base listener calls
                        // l.onPositiveClick(dialog, checked) and does not dismiss.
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
                        // When a listener is set, the automatic dismiss is skipped and closing is
                        // up to the listener.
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
            // The container is hidden only if both lines are hidden. For example, a message set
            // with a null waybill keeps it visible with only the message.
            if (mTextMessage.getVisibility() == View.VISIBLE || mTextWaybillNo.getVisibility() == View.VISIBLE) {
                mLayoutMessage.setVisibility(View.VISIBLE);
            } else {
                mLayoutMessage.setVisibility(View.GONE);
            }

            // Kept on the builder and replaced by each create call.
            this.mRvSingleCheck = layout.findViewById(R.id.rv_multiple);
            mRvSingleCheck.setLayoutManager(new FullyLinearLayout(context));
            mRvSingleCheck.setAdapter(adapter);

            dialog.setContentView(layout);
            return dialog;
        }
    }

}
