/*
 * Shows a list of strings in a RecyclerView, one row per string. Each row is inflated from
 * permission_list_show, and its tv_key text is set to the string at that row's position.
 */
package com.elmelix.unite.digitalplatform.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;

import java.util.ArrayList;
import java.util.List;

public class PermisstionItemAdapter extends RecyclerView.Adapter<PermisstionItemAdapter.ViewHolder>{

    private List<String> mPermissionItems = new ArrayList<>();

    public PermisstionItemAdapter(List<String> mPermissionItems){
        this.mPermissionItems = mPermissionItems;
    }

    /**
     * Swaps the list reference only. Nothing here notifies the RecyclerView, so the shown rows
     * change only when the caller notifies the adapter.
     */
    public void setmPermissionItems(List<String> items){
        this.mPermissionItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.permission_list_show, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Position i runs from 0 to getItemCount()-1, so it indexes the same list that set the row
        // count.
        String res = mPermissionItems.get(i);
        viewHolder.tvKey.setText(res);
    }

    @Override
    public int getItemCount() {
        return mPermissionItems.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvKey;
        public ViewHolder(View itemView) {
            super(itemView);
            tvKey = itemView.findViewById(R.id.tv_key);
        }
    }
}
