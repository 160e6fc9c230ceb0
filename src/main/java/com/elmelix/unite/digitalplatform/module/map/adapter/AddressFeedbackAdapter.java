/*
 * Binds area search results to a list of check boxes that behave as a single choice. lastChecked
 * holds the position of the one checked row, or -1; checking a row unchecks the previous one in
 * its bean and refreshes it. getCurSelectAoi reads that position to return the chosen area id.
 */
package com.elmelix.unite.digitalplatform.module.map.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.elmelix.unite.comui.rv.BaseItemViewHolder;
import com.elmelix.unite.comui.rv.BaseRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiSearchResultBean;

public class AddressFeedbackAdapter extends BaseRecyclerViewAdapter<AoiSearchResultBean.DataDTO, AddressFeedbackAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Position of the checked row; -1 when none is checked.
     */
    private int lastChecked = -1;


    public AddressFeedbackAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected ItemViewHolder iCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_feedback, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void iBindViewHolder(ItemViewHolder viewHolder, int position) {
        AoiSearchResultBean.DataDTO item = getItem(position);
        if (item == null) {
            return;
        }

        // The label joins id, name and type with commas and skips empty parts: id A1, an empty
        // name and type B give A1,B. An empty type leaves a trailing comma.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getAoi_id())) {
            sb.append(item.getAoi_id());
            sb.append(",");
        }
        if (!TextUtils.isEmpty(item.getAoi_name())) {
            sb.append(item.getAoi_name());
            sb.append(",");
        }

        if (!TextUtils.isEmpty(item.getAoi_type())) {
            sb.append(item.getAoi_type());
        }

        // Set before setChecked below, so a recycled holder's setChecked triggers this row's
        // listener, which only writes the same state back to this item, rather than the old row's
        // listener.
        viewHolder.rbAoiName.setOnCheckedChangeListener((buttonView, isChecked) -> {

            item.setChecked(isChecked);
            if (position == lastChecked && !isChecked) {
                lastChecked = -1;

            }

            if (isChecked) {
                // Example: with row 2 checked, checking row 5 clears row 2's bean, posts its
                // refresh and sets lastChecked to 5.
                if (lastChecked != -1 && lastChecked != position) {
                    int tempPosition = lastChecked;
                    getItem(tempPosition).setChecked(false);
                    viewHolder.rbAoiName.post(() -> notifyItemChanged(tempPosition));
                }
                lastChecked = position;
            }
        });

        viewHolder.rbAoiName.setText(sb.toString());
        viewHolder.rbAoiName.setChecked(item.isChecked());

    }

    @Override
    protected void onItemClickListener(ItemViewHolder viewHolder, View view, int position, AoiSearchResultBean.DataDTO item) {

    }

    @Override
    protected boolean onItemLongClickListener(View view, int position, AoiSearchResultBean.DataDTO item) {
        return false;
    }

    static class ItemViewHolder extends BaseItemViewHolder {
        CheckBox rbAoiName;

        ItemViewHolder(View itemView) {
            super(itemView);
            rbAoiName = itemView.findViewById(R.ViewIds.rb_aoi_name);
        }
    }

    /**
     * Returns an empty string when nothing is checked; otherwise returns the checked row's id as a
     * string.
     */
    public String getCurSelectAoi() {
        if (lastChecked == -1) {
            return "";
        }
        return "" + getItem(lastChecked).getAoi_id();
    }
}
