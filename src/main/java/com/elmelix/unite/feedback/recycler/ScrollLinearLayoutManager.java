package com.elmelix.unite.feedback.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose vertical scrolling can be switched off, for a list that sits inside a
 * ScrollView and scrolls with it.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean mCanVerticalScroll = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setmCanVerticalScroll(boolean canVerticalScroll) {
        mCanVerticalScroll = canVerticalScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return mCanVerticalScroll && super.canScrollVertically();
    }
}
