/*
 * Binds the audit rows of AddressCorrectionActivity to a list. Each row shows an address, three
 * check boxes and an entry that opens AddressFeedbackActivity. The row's checkedIndex is the only
 * selection state: 0, 1 and 2 match the three boxes, 3 marks an area chosen on the feedback page,
 * and -1 means none. A box change writes checkedIndex through notifyCheckItem and then rebinds the
 * row, so the boxes act as a single choice.
 */
package com.elmelix.unite.digitalplatform.module.map.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmelix.unite.comui.rv.BaseItemViewHolder;
import com.elmelix.unite.comui.rv.BaseRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.activity.AddressCorrectionActivity;
import com.elmelix.unite.digitalplatform.module.map.activity.AddressFeedbackActivity;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiCorrectBean;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class AddressCorrectionAdapter extends BaseRecyclerViewAdapter<AoiCorrectBean.ResultDTO.AuditListDTO, AddressCorrectionAdapter.ItemViewHolder> {

    /**
     * Typed as the activity rather than a plain context, because the adapter starts the feedback
     * page for a result and passes the tapped row to it.
     */
    private AddressCorrectionActivity context;

    public AddressCorrectionAdapter(AddressCorrectionActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected ItemViewHolder iCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_correction, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void iBindViewHolder(ItemViewHolder viewHolder, int position) {
        AoiCorrectBean.ResultDTO.AuditListDTO item = getItem(position);
        if (item == null) {
            DigitalplatformLogUtils.e("iBindViewHolder item = null " + position);
            return;
        }

        String address = item.getAddress();
        viewHolder.areaAddress.setText(address);

        // Each box is checked only when the index matches it. Index 3 checks none of the three;
        // instead it checks the tips box and switches the hint to the selected text.
        int index = item.getCheckedIndex();
        viewHolder.rb_aoi_correct.setChecked(index == 0);
        viewHolder.rb_aoi_error.setChecked(index == 1);
        viewHolder.rb_aoi_exception.setChecked(index == 2);
        if (index == 3) {
            viewHolder.rb_aoi_error_tips.setChecked(true);
            viewHolder.tvTips.setText(context.getResources().getString(R.string.area_selected_aoi));
        } else {
            viewHolder.rb_aoi_error_tips.setChecked(false);
            viewHolder.tvTips.setText(context.getResources().getString(R.string.area_select_aoi));

        }

        // Listeners are attached after the states are set, so the setChecked calls above fire the
        // listeners left by this holder's previous bind. With one view type per position, those
        // belong to the same row and item.
        viewHolder.rb_aoi_correct.setOnCheckedChangeListener((buttonView, isChecked) -> {

            notifyCheckItem(isChecked, item, viewHolder, position, 0);

        });

        viewHolder.rb_aoi_error.setOnCheckedChangeListener((buttonView, isChecked) -> {

            notifyCheckItem(isChecked, item, viewHolder, position, 1);

        });

        viewHolder.rb_aoi_exception.setOnCheckedChangeListener((buttonView, isChecked) -> {

            notifyCheckItem(isChecked, item, viewHolder, position, 2);

        });

        // Opens the feedback page with request code 10086 and records on the activity which row
        // was tapped.
        viewHolder.clAoiSelect.setOnClickListener(v -> {

            context.startActivityForResult(new Intent(context, AddressFeedbackActivity.class), 10086);
            context.setcurClickIndex(position);

        });
    }


    /**
     * Example: with index 1, checking the first box sets index 0. The rebind then unchecks the
     * second box, whose listener sees index 0, not 1, and leaves it unchanged.
     */
    private void notifyCheckItem(boolean isChecked, AoiCorrectBean.ResultDTO.AuditListDTO item,
                                 ItemViewHolder viewHolder, int position, int checkIndex) {

        if (isChecked) {
            item.setCheckedIndex(checkIndex);

        } else {
            // Clears only when the unchecked box is the one recorded, so unchecking a stale box
            // never wipes a newer choice.
            if (item.getCheckedIndex() == checkIndex) {
                item.setCheckedIndex(-1);
            }
        }

        // Posted so the refresh runs after the current callback, which may come from a setChecked
        // during binding; RecyclerView rejects change notifications made while it computes a
        // layout.
        viewHolder.itemView.post(() -> notifyItemChanged(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so a holder is only reused for the row it was
        // created for.
        return position;
    }

    @Override
    protected void onItemClickListener(ItemViewHolder viewHolder, View view, int position, AoiCorrectBean.ResultDTO.AuditListDTO item) {

    }

    @Override
    protected boolean onItemLongClickListener(View view, int position, AoiCorrectBean.ResultDTO.AuditListDTO item) {
        return false;
    }

    static class ItemViewHolder extends BaseItemViewHolder {
        TextView areaAddress;
        ConstraintLayout clAoiSelect;
        CheckBox rb_aoi_correct;
        CheckBox rb_aoi_error;
        CheckBox rb_aoi_exception;
        TextView tvTips;
        CheckBox rb_aoi_error_tips;

        ItemViewHolder(View itemView) {
            super(itemView);
            areaAddress = itemView.findViewById(R.ViewIds.area_address);
            clAoiSelect = itemView.findViewById(R.ViewIds.cl_aoi_select);
            rb_aoi_correct = itemView.findViewById(R.ViewIds.rb_aoi_correct);
            rb_aoi_error = itemView.findViewById(R.ViewIds.rb_aoi_error);
            rb_aoi_exception = itemView.findViewById(R.ViewIds.rb_aoi_exception);
            rb_aoi_error_tips = itemView.findViewById(R.ViewIds.rb_aoi_error_tips);
            tvTips = itemView.findViewById(R.ViewIds.tv_tips);
        }
    }

}
