package com.elmelix.unite.comui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.bean.BaseSelectBean;

import java.util.List;

/**
 * 单选适配器：点击一项即回调其位置
 */
public class SingleSelectAdapter<T extends BaseSelectBean> extends RecyclerView.Adapter<SingleSelectAdapter.ViewHolder> {

    private final Context mContext;
    private List<T> data;
    private OnItemClickListener mItemClickListener;

    public SingleSelectAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setData(List<T> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comm_single_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTvSingleSelect.setText(data.get(position).getItemName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(null, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(DialogInterface dialogInterface, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvSingleSelect;

        ViewHolder(View itemView) {
            super(itemView);
            mTvSingleSelect = itemView.findViewById(R.id.tv_item_single_select);
        }
    }
}
