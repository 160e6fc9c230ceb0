package com.elmelix.unite.digitalplatform.module.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The message lists' container: a RecyclerView that asks for a refresh when pulled down at its top and
 * for more when scrolled to its end (while {@link #setHasMore} is on), with an empty-state text that
 * {@link #checkIfEmpty()} shows when the adapter holds no rows.
 */
public class PullLoadMoreRecyclerView extends FrameLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView mRecyclerView;
    private final TextView mEmptyView;
    private PullLoadMoreListener mListener;
    private boolean hasMore = true;
    private boolean isRefresh;
    private boolean isLoadMore;
    private float mDownY;
    private final int mTouchSlop;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(context);
        mEmptyView.setText("暂无消息");
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && hasMore && !isRefresh && !isLoadMore && !recyclerView.canScrollVertically(1)
                        && mListener != null) {
                    isLoadMore = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.mListener = listener;
    }

    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
    }

    public void checkIfEmpty() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        mRecyclerView.setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && !canChildScrollUp()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - mDownY > mTouchSlop && !isRefresh) {
            isRefresh = true;
            if (mListener != null) {
                mListener.onRefresh();
            }
            return true;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_MOVE
                || super.onTouchEvent(ev);
    }

    private boolean canChildScrollUp() {
        View target = mRecyclerView.getVisibility() == VISIBLE ? mRecyclerView : mEmptyView;
        return target.canScrollVertically(-1);
    }
}
