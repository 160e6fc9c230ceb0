package com.elmelix.unite.digitalplatform.module.homepage.workbench.rv;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表拖拽排序回调：长按拖动时交给适配器交换位置，拖拽开始/结束时通知监听者
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter itemTouchAdapter;
    private final Context context;
    private OnDragListener onDragListener;
    private boolean dragEnable = true;
    private boolean swipeEnable = false;

    public ItemTouchCallback(ItemTouchAdapter itemTouchAdapter, Context context) {
        this.itemTouchAdapter = itemTouchAdapter;
        this.context = context;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        int swipeFlags = swipeEnable ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(dragEnable ? dragFlags : 0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        itemTouchAdapter.onMove(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        itemTouchAdapter.onSwipe(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnable;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && onDragListener != null) {
            onDragListener.onStartDrag();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (onDragListener != null) {
            onDragListener.onFinishDrag();
        }
    }

    /**
     * 适配器实现：拖动交换、滑动
     */
    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);

        void onSwipe(int position);
    }

    /**
     * 拖拽开始与结束
     */
    public interface OnDragListener {
        void onStartDrag();

        void onFinishDrag();
    }
}
