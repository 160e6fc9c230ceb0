/*
 * Grid layout manager that makes the adapter's header fill a full row while every other position
 * takes one span.
 */
package com.elmelix.unite.comui.adapter.recyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elmelix.unite.comui.adapter.recyclerview.BaseAdapter;

public class HeaderGridManager extends GridLayoutManager {

    private BaseAdapter mAdapter;
    public HeaderGridManager(Context context, int spanCount, BaseAdapter adapter) {
        super(context, spanCount);
        this.mAdapter = adapter;
        // The lookup field is already set here because field initializers run before the rest of
        // the constructor body.
        setSpanSizeLookup(mSpanSizeLookup);
    }

    private SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup() {

        @Override
        public int getSpanSize(int position) {
            boolean isHeader = mAdapter.isHeaderView(position);
            // For example, with a span count of 3 the header takes all 3 columns.
            return isHeader ? getSpanCount() : 1;
        }
    };

}
