package com.sf.network.http.utils;

/** Switches of the HTTP SDK. */
public final class CommonConfig {

    private CommonConfig() {
    }

    /** The disk response cache ({@link com.sf.network.http.cache.ResponseCache}). */
    public static final class CacheConfig {
        public static boolean enable = true;

        private CacheConfig() {
        }
    }
}
