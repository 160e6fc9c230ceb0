/*
 * Workbench panel adapter: dragging swaps items, swiping does nothing, and each bind decorates the
 * item from its MultiRecycleItemViewModel with a red-dot count and a close icon. The close icon
 * shows only in edit mode, except for two items matched by display name, and a tap on it is
 * reported with position and item to the OnItemRemovedListener.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.rv;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.MultiRecycleItemViewModel;

import java.util.List;

public class WorkPanelRecycleViewAdapter<T> extends BindingRecyclerViewAdapter<T> implements ItemTouchCallback.ItemTouchAdapter {


    private OnItemRemovedListener onItemRemovedListener;

    @Override
    public void onMove(int fromPosition, int toPosition) {
        swapPosition(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {

    }

    public void setnItemRemovedListener(OnItemRemovedListener onItemRemovedListener) {
        this.onItemRemovedListener = onItemRemovedListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Assumes every item is a MultiRecycleItemViewModel; any other type throws
        // ClassCastException here.
        MultiRecycleItemViewModel vm = (MultiRecycleItemViewModel) getAdapterItem(position);
        String itemName = vm.model.getItemName();
        boolean isEdit = vm.getEditMode().get();
        TextView redDot = holder.itemView.findViewById(R.id.redDot);
        redDot.setVisibility(vm.model.exceptRedCount > 0 ? View.VISIBLE : View.GONE);
        // A count of 5 shows "5", 120 shows "99+", and 0 leaves the dot hidden.
        redDot.setText(vm.model.exceptRedCount > 99 ? "99+" : "" + vm.model.exceptRedCount);
        holder.itemView.findViewById(R.id.icon_close).setVisibility(!isEdit ? View.GONE : View.VISIBLE);
        // The position reported is the one captured at bind time, not re-read when tapped.
        holder.itemView.findViewById(R.id.icon_close).setOnClickListener(v -> {
            if (onItemRemovedListener != null) {
                onItemRemovedListener.onItemRemoved(position, vm);
            }
        });
        //比方固定不可被删的
        if (ResUtil.getString(R.string.text_octopus_card_enquiry).equals(itemName) || ResUtil.getString(R.string.unite_ghost_pick_article).equals(itemName)) {
            // Matched by localized display name, these two items never show the close icon, even
            // in edit mode.
            holder.itemView.findViewById(R.id.icon_close).setVisibility(View.GONE);
        }

    }

    /**
     * Receives the position and item whose close icon was tapped; the adapter itself removes
     * nothing.
     */
    public interface OnItemRemovedListener {
        void onItemRemoved(int position, MultiRecycleItemViewModel itemModel);
    }
}
