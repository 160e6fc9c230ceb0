/*
 * Builds a dialog with a title, up to two buttons and a scrolling single-choice list of
 * BaseSelectBean items. The Builder collects the list, an item listener and the inherited title
 * and button settings, and create inflates dialog_comm_single_select, wires each part and returns
 * the dialog. Item taps travel from SingleSelectAdapter through a wrapper in create to the
 * caller's listener, and the built dialog is passed in place of whatever the adapter supplies. A
 * button with text but no listener dismisses the dialog when tapped.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.adapter.SingleSelectAdapter;
import com.elmelix.unite.comui.bean.BaseSelectBean;
import com.elmelix.unite.comui.widget.layout.FullyLinearLayout;

import java.util.List;

public class SingleSelectDialog<T extends BaseSelectBean> extends BaseDialogNew {

    public SingleSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder<T extends BaseSelectBean> extends BaseDialogNew.Builder {
        private RecyclerView mRvSingleSelect;

        /**
         * Handed to the adapter as given in create, so set it before create; a later call only
         * changes this field and not a dialog already built.
         */
        private List<T> mData;
        /**
         * Optional; when null, the wrapper in create drops item taps.
         */
        private SingleSelectAdapter.OnItemClickListener mItemClickListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setData(List<T> data) {
            this.mData = data;
            return this;
        }

        public Builder setItemClickListener(SingleSelectAdapter.OnItemClickListener listener) {
            mItemClickListener = listener;
            return this;
        }

        /**
         * Each override only narrows the return type by casting what BaseDialogNew.Builder
         * returns, so a chain such as setTitle(...).setData(...) can still reach this subclass's
         * methods.
         */
        @Override
        public Builder setTitle(int pTitle) {
            return (Builder) super.setTitle(pTitle);
        }

        @Override
        public Builder setTitle(String pTitle) {
            return (Builder) super.setTitle(pTitle);
        }

        @Override
        public Builder setPositiveButton(int pText, DialogInterface.OnClickListener pListener) {
            return (Builder) super.setPositiveButton(pText, pListener);
        }

        @Override
        public Builder setPositiveButton(String pText, DialogInterface.OnClickListener pListener) {
            return (Builder) super.setPositiveButton(pText, pListener);
        }

        @Override
        public Builder setNegativeButton(int pText, DialogInterface.OnClickListener pListener) {
            return (Builder) super.setNegativeButton(pText, pListener);
        }

        @Override
        public Builder setNegativeButton(String pText, DialogInterface.OnClickListener pListener) {
            return (Builder) super.setNegativeButton(pText, pListener);
        }

        @Override
        public SingleSelectDialog create() {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Declared final so the click handlers below can capture it and pass it to the
            // listeners.
            final SingleSelectDialog dialog = new SingleSelectDialog(context, R.style.Dialog);
            View layout = mInflater.inflate(R.layout.dialog_comm_single_select, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView mTextTitle = layout.findViewById(R.id.title);
            // Set unconditionally; a null title leaves the view empty rather than hiding it.
            mTextTitle.setText(title);
            Button mBtnPositive = layout.findViewById(R.id.positiveButton);
            // Null text hides the button, so no click handler is attached even if a listener was
            // set.
            if (positiveButtonText != null) {
                mBtnPositive.setText(positiveButtonText);
                mBtnPositive.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                mBtnPositive.setVisibility(View.GONE);
            }

            Button mBtnNegative = layout.findViewById(R.id.negativeButton);
            if (negativeButtonText != null) {
                mBtnNegative.setText(negativeButtonText);
                mBtnNegative.setOnClickListener(new android.view.View.OnClickListener() {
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
                mBtnNegative.setVisibility(View.GONE);
            }

            mRvSingleSelect = layout.findViewById(R.id.rv_single_select);
            mRvSingleSelect.setLayoutManager(new FullyLinearLayout(context));
            // Clicks are wrapped here so the caller's listener receives this dialog and can
            // dismiss it.
            SingleSelectAdapter<T> mAdapter = new SingleSelectAdapter<>(context);
            mAdapter.setItemClickListener(new SingleSelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(DialogInterface dialogInterface, int position) {
                    if (mItemClickListener != null) {
                        // forward with this dialog rather than the adapter's argument
                        mItemClickListener.onItemClick(dialog, position);
                    }
                }
            });
            mAdapter.setData(mData);
            mRvSingleSelect.setAdapter(mAdapter);

            // The layout was already added through addContentView above; setContentView makes it
            // the window's only content.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
