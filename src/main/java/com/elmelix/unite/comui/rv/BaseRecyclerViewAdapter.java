package com.elmelix.unite.comui.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只写 iCreateViewHolder/iBindViewHolder，
 * 行点击、长按交给 onItemClickListener/onItemLongClickListener
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseItemViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    protected abstract VH iCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void iBindViewHolder(VH viewHolder, int position);

    protected abstract void onItemClickListener(VH viewHolder, View view, int position, T item);

    protected abstract boolean onItemLongClickListener(View view, int position, T item);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return iCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        iBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClickListener(holder, v, pos, getItem(pos));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                return pos != RecyclerView.NO_POSITION && onItemLongClickListener(v, pos, getItem(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 刷新：替换全部数据
     */
    public void refreshDataList(List<T> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 加载更多：追加到末尾
     */
    public void loadMoreDataList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
