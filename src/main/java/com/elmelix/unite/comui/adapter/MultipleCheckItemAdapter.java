/*
 * RecyclerView adapter for a multi-choice list, where each row has a check box and an optional
 * text field. Checked state is kept in a SparseBooleanArray keyed by position; setData resets it
 * to all false, and a click also writes the new state to the bean. The text field shows only for
 * checked rows whose bean returns true from isShowEdit, and typed text is stored back into the
 * bean. getCheckedItem collects the beans at checked positions.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Description：多选列表<br>
 */

public class MultipleCheckItemAdapter<T extends SelectEditBean> extends RecyclerView.Adapter {

    private Context mContext;
    private List<T> data;
    /**
     * Maps each position to its checked state; a position that has no entry reads as unchecked.
     */
    private SparseBooleanArray array = new SparseBooleanArray();

    public MultipleCheckItemAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as SingleCheckItemAdapter, which must contain
        // cb_item_single_check and ed_description.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comm_single_check, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T bean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mCbSingleCheck.setText(bean.getItemName());
        viewHolder.mCbSingleCheck.setChecked(isChecked(position));
        // The listener uses the position from bind time. notifyDataSetChanged rebinds every row,
        // so the text field of the clicked row appears or hides.
        viewHolder.mCbSingleCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox cb = (CheckBox) v;
                    boolean check = cb.isChecked();
                    data.get(position).setChecked(check);
                    checkItem(position, check);
                    notifyDataSetChanged();
                }
            }
        });

        // The old watcher must be removed before setText below. Otherwise the watcher of a
        // recycled row would write this row's text into the bean it was bound to before.
        if (viewHolder.mTextWatcher != null) {
            viewHolder.mEdDescription.removeTextChangedListener(viewHolder.mTextWatcher);
        }

        if (isChecked(position) && bean.isShowEdit()) {
            viewHolder.mEdDescription.setVisibility(View.VISIBLE);
            viewHolder.mEdDescription.setText(bean.getEditText());
        } else {
            viewHolder.mEdDescription.setVisibility(View.GONE);
            // Rows that are unchecked or not editable clear the bean's text, so text typed before
            // unchecking is lost at the next bind.
            bean.setEditText("");
        }

        if (!StringUtils.isEmpty(bean.getEditHint())) {
            viewHolder.mEdDescription.setHint(bean.getEditHint());
        }

        // Example: an edit size of 50 limits the field to 50 characters; a size of 0 or less adds
        // no length filter.
        if (bean.getEditSize() > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(bean.getEditSize())};
            viewHolder.mEdDescription.setFilters(filters);
        }

        // The watcher captures this row's bean, so edits go to the current item. It is kept on the
        // holder so the next bind can remove it.
        viewHolder.mTextWatcher = new TextWatcher() {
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
        viewHolder.mEdDescription.addTextChangedListener(viewHolder.mTextWatcher);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * A null list is ignored and the previous data is kept. Otherwise each position of the new
     * list is set to unchecked.
     */
    public void setData(List<T> list) {
        if (list == null) {
            return;
        }

        data = list;
        for (int i = 0; i < data.size(); i++) {
            array.put(i, false);
        }

        notifyDataSetChanged();
    }

    public boolean isChecked(int position) {
        return array.get(position, false);
    }

    /**
     * Changes only the adapter's map. The caller must redraw the rows and update the bean if
     * needed.
     */
    public void checkItem(int position, boolean check) {
        array.put(position, check);
    }

    /**
     * Reads keys 0 to array.size()-1, which match positions because setData writes keys in that
     * range. The i < data.size() check skips keys that have no bean. Example: keys 0 to 3 with 1
     * and 3 checked give beans 1 and 3, in position order.
     */
    public List<T> getCheckedItem() {
        List<T> checkList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i)) {
                if (i < data.size()) {
                    checkList.add(data.get(i));
                }
            }
        }
        return checkList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox mCbSingleCheck;
        EditText mEdDescription;
        TextWatcher mTextWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            mCbSingleCheck = itemView.findViewById(R.id.cb_item_single_check);
            mEdDescription = itemView.findViewById(R.id.ed_description);
        }
    }
}
