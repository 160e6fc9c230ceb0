/*
 * Stand-in for ExoPlayer 2 (API of 2.8-2.10; the served 2.x releases lack these classes): no media is
 * decoded or shown. Only the members the program calls, written from its callers.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Reads file, asset and http(s) URIs, sending the user agent given. */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final String userAgent;
    private final TransferListener listener;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
