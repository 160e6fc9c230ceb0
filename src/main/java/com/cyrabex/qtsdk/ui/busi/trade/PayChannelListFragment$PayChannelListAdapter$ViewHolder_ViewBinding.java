/*
 * Butter Knife binding that fills a pay-channel row holder's four view fields from its item view
 * and clears them again on unbind. Construction throws if an id is missing or a view has the wrong
 * type.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.ui.widget.QFBaseImageView;
import com.cyrabex.qtsdk.ui.widget.QFBaseTextView;

public class PayChannelListFragment$PayChannelListAdapter$ViewHolder_ViewBinding implements
        Unbinder {
    private PayChannelListFragment.PayChannelListAdapter.ViewHolder target;

    public PayChannelListFragment$PayChannelListAdapter$ViewHolder_ViewBinding(
            PayChannelListFragment.PayChannelListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType both looks up the view and checks its class, and the quoted field
        // name appears in the error if either check fails.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", QFBaseImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", QFBaseTextView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.rootView = Utils.findRequiredView(source, R.id.ll_root, "field 'rootView'");
    }

    @Override
    public void unbind() {
        PayChannelListFragment.PayChannelListAdapter.ViewHolder target = this.target;
        // The target is read and cleared before its fields are nulled, so a second unbind throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.viewDivider = null;
        target.rootView = null;
    }
}
