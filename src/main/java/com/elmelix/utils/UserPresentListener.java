/*
 * Callback with a single no-argument method, onUserPresent, for implementers to handle.
 */
package com.elmelix.utils;

public interface UserPresentListener {
    void onUserPresent();
}
