/*
 * Stand-in for ExoPlayer 2 (API of 2.8-2.10; the served 2.x releases lack these classes): no media is
 * decoded or shown. Only the members the program calls, written from its callers.
 */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;

/** Reads through the cache: the upstream factory on a miss, the cache-read factory on a hit. */
public final class CacheDataSourceFactory implements DataSource.Factory {

    private final Cache cache;
    private final DataSource.Factory upstreamFactory;
    private final DataSource.Factory cacheReadDataSourceFactory;
    private final DataSink.Factory cacheWriteDataSinkFactory;
    private final int flags;
    private final CacheDataSource.EventListener eventListener;

    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory,
            DataSource.Factory cacheReadDataSourceFactory, DataSink.Factory cacheWriteDataSinkFactory,
            int flags, CacheDataSource.EventListener eventListener) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.cacheReadDataSourceFactory = cacheReadDataSourceFactory;
        this.cacheWriteDataSinkFactory = cacheWriteDataSinkFactory;
        this.flags = flags;
        this.eventListener = eventListener;
    }
}
