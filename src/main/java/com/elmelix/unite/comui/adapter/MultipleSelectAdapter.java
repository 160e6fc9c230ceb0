/*
 * RecyclerView adapter for a list of check boxes whose checked state is kept only in the beans.
 * Binding shows isChecked for each bean, and a click writes the box's new state back to the bean
 * at that position. setData replaces the list and redraws it; a null list is ignored.
 */
package com.elmelix.unite.comui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.bean.BaseSelectBean;

import java.util.List;

/**
 * Description：多选适配器<br>
 */
public class MultipleSelectAdapter<T extends BaseSelectBean> extends RecyclerView.Adapter<MultipleSelectAdapter.ViewHolder> {

    private Context mContext;
    private List<T> data;

    public MultipleSelectAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MultipleSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultipleSelectAdapter.ViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_comm_multiple_select, parent, false));
    }

    @Override
    public void onBindViewHolder(MultipleSelectAdapter.ViewHolder holder, final int position) {
        holder.mCbMultipleSelect.setText(data.get(position).getItemName());
        holder.mCbMultipleSelect.setChecked(data.get(position).isChecked());
        holder.mCbMultipleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox cb = (CheckBox) v;
                    // No redraw is needed here, because the box already shows the new state and
                    // only the bean has to follow it.
                    data.get(position).setChecked(cb.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData is given a list, which keeps onBindViewHolder from reading a
        // null list.
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> list) {
        if (list == null) {
            return;
        }

        data = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox mCbMultipleSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain cb_item_multiple_select.
            mCbMultipleSelect = (CheckBox) itemView.findViewById(R.id.cb_item_multiple_select);
        }
    }
}
