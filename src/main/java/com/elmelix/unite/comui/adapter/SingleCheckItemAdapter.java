/*
 * RecyclerView adapter for a single-choice list. Each row has a check box and an optional text
 * field, and checking one row clears the others in the adapter's position map. Checked state lives
 * in a SparseBooleanArray and is also copied to the clicked bean. The text field shows only on the
 * checked row, when its bean allows editing, and its text is stored in that bean. getCheckedItem
 * returns the bean at the checked position, or null.
 */
package com.elmelix.unite.comui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.bean.SelectEditBean;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.List;

/**
 * Description：单选列表<br>
 */

public class SingleCheckItemAdapter<T extends SelectEditBean> extends RecyclerView.Adapter {

    private Context mContext;
    private List<T> data;
    private SparseBooleanArray array = new SparseBooleanArray();

    public SingleCheckItemAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comm_single_check, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T bean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder.mWatcher != null) {
            // The previous watcher is removed before setText below. Otherwise the recycled row
            // would write this text into the bean it showed before.
            viewHolder.mEdDescription.removeTextChangedListener(viewHolder.mWatcher);
        }
        viewHolder.mCbSingleCheck.setText(bean.getItemName());
        viewHolder.mCbSingleCheck.setChecked(isChecked(position));
        viewHolder.mCbSingleCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox cb = (CheckBox) v;
                    data.get(position).setChecked(cb.isChecked());
                    // Only a check changes the selection. Tapping the selected row again does not
                    // clear it: the map entry stays true, and the redraw shows the row checked
                    // again.
                    if (cb.isChecked()){
                        checkItem(position);
                    }
                    // Redraws every row so the previously checked row shows unchecked and its text
                    // field hides.
                    notifyDataSetChanged();
                }
            }
        });

        if (isChecked(position) && bean.isShowEdit()) {
            viewHolder.mEdDescription.setVisibility(View.VISIBLE);
            viewHolder.mEdDescription.setText(bean.getEditText());
        } else {
            viewHolder.mEdDescription.setVisibility(View.GONE);
            // Hidden rows clear the bean's text, so text typed on a row is lost once another row
            // is selected.
            bean.setEditText("");
        }

        if (!StringUtils.isEmpty(bean.getEditHint())) {
            viewHolder.mEdDescription.setHint(bean.getEditHint());
        }

        // Example: an edit size of 20 limits the field to 20 characters; a size of 0 or less adds
        // no length filter.
        if (bean.getEditSize() > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(bean.getEditSize())};
            viewHolder.mEdDescription.setFilters(filters);
        }

        // Captures this row's bean so typed text goes to the current item. The holder keeps the
        // watcher so the next bind can remove it.
        viewHolder.mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setEditText(s.toString());
            }
        };
        viewHolder.mEdDescription.addTextChangedListener(viewHolder.mWatcher);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> list) {
        if (list == null) {
            return;
        }

        // A null list returns before this point, so the previous data and selection stay as they
        // were.
        data = list;
        for (int i = 0; i < data.size(); i++) {
            array.put(i, false);
        }

        notifyDataSetChanged();
    }

    public boolean isChecked(int position) {
        return array.get(position, false);
    }

    public void checkItem(int position) {
        // Example: with keys 0 to 4 and position 2, key 2 becomes true and keys 0, 1, 3 and 4
        // become false. This relies on the keys being 0 to size-1, as setData writes them.
        for (int i = 0; i < array.size(); i++) {
            if (i == position){
                array.put(i, true);
            }else{
                array.put(i, false);
            }
        }
    }

    public T getCheckedItem() {
        if (data == null){
            return null;
        }

        int checkPosition = -1;
        // Keeps the last true key found; checkItem leaves at most one key true. A value of -1
        // means nothing is selected, and the method then returns null.
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i)) {
                checkPosition = i;
            }
        }

        // The bounds check covers a selection that lies beyond the current list.
        if (checkPosition >= 0 && checkPosition < data.size()){
            return data.get(checkPosition);
        }
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox mCbSingleCheck;
        EditText mEdDescription;
        TextWatcher mWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            mCbSingleCheck = itemView.findViewById(R.id.cb_item_single_check);
            // The row layout must contain cb_item_single_check and ed_description.
            mEdDescription = itemView.findViewById(R.id.ed_description);
        }
    }
}
