package com.elmelix.sfchat.callback;

/**
 * Recent conversations, as a JSON array of RecentContactBean ("" when none).
 */
public interface QueryRecentContactsListener {
    void onQueryRecentContacts(String recentContacts);
}
