/*
 * Butter Knife binding that assigns the fragment's list view from the rv_list id and clears it on
 * unbind. The lookup throws if the view is missing or of another type.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.ui.widget.refreshview.RecyclerViewWithRefresh;

public class PayChannelListFragment_ViewBinding implements Unbinder {
    private PayChannelListFragment target;

    public PayChannelListFragment_ViewBinding(PayChannelListFragment target, View source) {
        this.target = target;

        target.rvPayChannelList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvPayChannelList'", RecyclerViewWithRefresh.class);
    }

    @Override
    public void unbind() {
        PayChannelListFragment target = this.target;
        // Clearing the target first makes any second unbind throw, rather than silently repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPayChannelList = null;
    }
}
