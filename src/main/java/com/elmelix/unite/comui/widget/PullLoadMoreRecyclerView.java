package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可下拉刷新、滑到底部加载更多的 RecyclerView 容器
 * 下拉（列表在顶部时向下拖动超过阈值）回调 onRefresh，滑到最后一项且还有更多时回调 onLoadMore，
 * 数据加载结束后由调用方 setPullLoadMoreCompleted 复位
 */
public class PullLoadMoreRecyclerView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean hasMore = true;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private boolean canPullToRefresh = true;
    private float mDownY = -1;
    private final int mPullDistance;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 6;
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isLastItemVisible()) {
                    loadMore();
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setCanPullToRefresh(boolean canPullToRefresh) {
        this.canPullToRefresh = canPullToRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * 刷新或加载更多结束
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
    }

    public void refresh() {
        if (isRefresh || mPullLoadMoreListener == null) {
            return;
        }
        isRefresh = true;
        mPullLoadMoreListener.onRefresh();
    }

    public void loadMore() {
        if (!hasMore || isLoadMore || isRefresh || mPullLoadMoreListener == null) {
            return;
        }
        isLoadMore = true;
        mPullLoadMoreListener.onLoadMore();
    }

    private boolean isLastItemVisible() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (!(lm instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (canPullToRefresh && mDownY >= 0 && ev.getY() - mDownY > mPullDistance
                        && !mRecyclerView.canScrollVertically(-1)) {
                    refresh();
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
