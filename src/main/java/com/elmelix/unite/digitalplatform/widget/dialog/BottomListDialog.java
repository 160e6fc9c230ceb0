package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices that slides up from the bottom; tapping one hands it to the listener and closes the
 * dialog.
 */
public class BottomListDialog extends DialogFragment {
    private final List<KeyValue> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public void setNewsData(List<KeyValue> data, OnItemClickListener listener) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        for (final KeyValue item : mData) {
            TextView row = new TextView(requireContext());
            row.setText(item.getValue());
            row.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
                dismiss();
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public interface OnItemClickListener {
        void onItemClick(KeyValue keyValue);
    }

    public static class KeyValue {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
