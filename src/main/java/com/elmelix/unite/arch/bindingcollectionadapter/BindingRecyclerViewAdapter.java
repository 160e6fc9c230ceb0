package com.elmelix.unite.arch.bindingcollectionadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * 以 {@link ItemBinding} 决定布局与绑定变量的 RecyclerView 适配器；items 为 ObservableList 时随之刷新
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemBinding<T> itemBinding;
    private List<T> items = Collections.emptyList();
    private ItemIds<? super T> itemIds;
    private ViewHolderFactory viewHolderFactory;
    private LayoutInflater inflater;
    private final ObservableList.OnListChangedCallback<ObservableList<T>> callback = new ListChangedCallback<T>(this);

    public void setItemBinding(@NonNull ItemBinding<T> itemBinding) {
        this.itemBinding = itemBinding;
    }

    public ItemBinding<T> getItemBinding() {
        return itemBinding;
    }

    public void setItems(List<T> items) {
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items == null ? Collections.<T>emptyList() : items;
        notifyDataSetChanged();
    }

    public T getAdapterItem(int position) {
        return items.get(position);
    }

    /**
     * 拖拽排序：交换两个位置的数据并通知移动
     */
    public void swapPosition(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setItemIds(ItemIds<? super T> itemIds) {
        if (this.itemIds != itemIds) {
            this.itemIds = itemIds;
            if (!hasObservers()) {
                setHasStableIds(itemIds != null);
            }
        }
    }

    public void setViewHolderFactory(ViewHolderFactory factory) {
        this.viewHolderFactory = factory;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        itemBinding.onItemBind(position, items.get(position));
        return itemBinding.layoutRes();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        return viewHolderFactory != null ? viewHolderFactory.createViewHolder(binding) : new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        itemBinding.onItemBind(position, item);
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (itemBinding.bind(binding, item)) {
            binding.executePendingBindings();
        }
    }

    public interface ItemIds<T> {
        long getItemId(int position, T item);
    }

    public interface ViewHolderFactory {
        RecyclerView.ViewHolder createViewHolder(ViewDataBinding binding);
    }

    private static class BindingViewHolder extends RecyclerView.ViewHolder {
        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }
    }

    private static class ListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<BindingRecyclerViewAdapter<T>> adapterRef;

        ListChangedCallback(BindingRecyclerViewAdapter<T> adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        private BindingRecyclerViewAdapter<T> adapter(ObservableList<T> sender) {
            BindingRecyclerViewAdapter<T> adapter = adapterRef.get();
            if (adapter == null) {
                sender.removeOnListChangedCallback(this);
            }
            return adapter;
        }

        @Override
        public void onChanged(ObservableList<T> sender) {
            BindingRecyclerViewAdapter<T> adapter = adapter(sender);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            BindingRecyclerViewAdapter<T> adapter = adapter(sender);
            if (adapter != null) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            BindingRecyclerViewAdapter<T> adapter = adapter(sender);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            BindingRecyclerViewAdapter<T> adapter = adapter(sender);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            BindingRecyclerViewAdapter<T> adapter = adapter(sender);
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        }
    }
}
