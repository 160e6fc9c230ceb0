package com.elmelix.unite.feedback.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;

/**
 * The list of this module with pull-to-refresh and load-more: the common pull/load list, plus a
 * refreshing state that the screen sets itself when it reloads without a pull.
 */
public class PullRefreshRecyclerView extends PullLoadMoreRecyclerView {

    private boolean mRefreshing;

    public PullRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        super.setOnPullLoadMoreListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            mRefreshing = true;
        } else {
            setPullLoadMoreCompleted();
        }
    }

    @Override
    public boolean isRefresh() {
        return mRefreshing || super.isRefresh();
    }

    @Override
    public void setPullLoadMoreCompleted() {
        mRefreshing = false;
        super.setPullLoadMoreCompleted();
    }

    public interface PullLoadMoreListener extends PullLoadMoreRecyclerView.PullLoadMoreListener {
    }
}
