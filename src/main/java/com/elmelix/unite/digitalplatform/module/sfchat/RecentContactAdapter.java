/*
 * Adapter that binds recent chat contacts to list rows and opens a chat page when a row is tapped.
 * For P2P sessions, convert shows the nickname from FyChatBiz and the formatted time; other
 * session types get empty text. A tap starts the micro app on the ChatPage route with the contact
 * id, clears that contact's unread count, then notifies the optional item listener.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.app.Activity;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecentContactAdapter extends BaseQuickAdapter<RecentContactBean, BaseViewHolder> {


    /**
     * Held weakly so the adapter does not keep the activity alive. Taps after the activity is
     * collected do nothing.
     */
    private WeakReference<Activity> activityWr;
    private OnItemClickListener onItemClickListener;


    public RecentContactAdapter(List<RecentContactBean> data, Activity activity, OnItemClickListener onItemClickListener) {
        super(R.layout.nim_recent_contact_list_item, data);
        activityWr = new WeakReference<>(activity);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContactBean item) {
        // Name and time are shown only for P2P sessions.
        if ("P2P".equals(item.getSessionType())) {
            helper.setText(R.id.tvFromName, FyChatBiz.getNickName(item.getContactId()));
            helper.setText(R.id.tvTime, TimeUtils.getTimeStr(item.getTime()));
        } else {
            // Blanking matters because a recycled row may still show text from an earlier P2P
            // item.
            helper.setText(R.id.tvFromName, "");
            helper.setText(R.id.tvTime, "");
        }

        // The click handler captures this item, so it must be set again on every bind.
        helper.itemView.setOnClickListener((v) -> {

            // When the activity is gone, the tap is ignored completely: no navigation, no unread
            // clearing, and no listener call.
            if (activityWr.get() == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("contactId", item.getContactId());
            bundle.putString("routeName", "ChatPage");
            // The activity is read from the reference again here, after the null check a few lines
            // up.
            SfMicroAppStarter.buildPD(activityWr.get())
                    .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                    .setBundle(bundle)
                    .startApp();


            // The unread count is cleared after the chat page launch has been requested, and it
            // applies to P2P and other session types alike.
            FyChatBiz.clearUnreadCount(item.getContactId());

            if (onItemClickListener != null) {
                // getAdapterPosition is read at click time, so it gives the row's current
                // position, or NO_POSITION (-1) if the row has been removed.
                onItemClickListener.onClick(helper.getAdapterPosition(), item);
            }

        });

    }

    /**
     * Optional callback; a null listener skips only this final notification.
     */
    public interface OnItemClickListener {
        void onClick(int position, RecentContactBean item);
    }

}
