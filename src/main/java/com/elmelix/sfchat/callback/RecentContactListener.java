package com.elmelix.sfchat.callback;

/**
 * Recent conversations changed, as a JSON array of RecentContactBean.
 */
public interface RecentContactListener {
    void onRecentContact(String recentContacts);
}
