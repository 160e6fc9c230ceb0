/*
 * Stand-in for the NiceSpinner widget (org.angmarch.views, served only from JitPack): a text view
 * that shows the selected item and, when tapped, lists the items in a popup to pick from.
 */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private OnSpinnerItemSelectedListener listener;
    private int selectedIndex;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showPopup());
    }

    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        items.addAll(dataset);
        setSelectedIndex(0);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        setText(position < items.size() ? String.valueOf(items.get(position)) : "");
    }

    private void showPopup() {
        if (items.isEmpty()) {
            return;
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) {
                listener.onItemSelected(this, view, position, id);
            }
        });
        popup.show();
    }
}
