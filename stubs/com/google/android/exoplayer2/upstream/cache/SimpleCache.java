/*
 * Stand-in for ExoPlayer 2 (API of 2.8-2.10; the served 2.x releases lack these classes): no media is
 * decoded or shown. Only the members the program calls, written from its callers.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/** A cache kept in one directory, which it creates. */
public final class SimpleCache implements Cache {

    private final File cacheDir;
    private final CacheEvictor evictor;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IllegalStateException("cannot create " + cacheDir);
        }
        this.cacheDir = cacheDir;
        this.evictor = evictor;
    }
}
