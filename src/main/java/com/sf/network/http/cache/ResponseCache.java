/*
 * Stores HTTP response bodies on disk in a DiskLruCache, one entry per URL, keyed by the lowercase
 * hex MD5 of the URL. Each entry holds two values: slot 0 is the write time as 8 big-endian bytes
 * and slot 1 is the body. Writers come from beginWriteCache, which stamps the time first; callers
 * then write the body, call commit and pass the writer to endWriteCache. Readers come from
 * beginReadCache, which drops entries older than the given ttl or dated in the future, and must be
 * returned through endReadCache. A shared default instance lives under the app cache directory.
 */
package com.sf.network.http.cache;

import android.content.Context;
import android.text.TextUtils;

import com.sf.network.http.utils.Utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final public class ResponseCache {
    static final String TAG = "ResponseCache";

    static final int INDEX_CACHE_TIME = 0;
    static final int INDEX_CONTENT = 1;
    /**
     * Number of values per entry, passed to DiskLruCache.open; it must cover the two slot indices
     * above.
     */
    static final int INDEX_COUNT = 2;

    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f'};
    /**
     * 10 MiB, used whenever setupCache gets a size of zero or less.
     */
    static final long DEFAULT_MAX_CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Set by newDefaultCache to the http_cache folder path with a trailing slash; null until then.
     */
    static String DEFAULT_CACHE_DIR = null;

    private static ResponseCache sDefaultCache;

    private DiskLruCache mCache;

    public volatile int hitCount;
    public volatile int missCount;

    public ResponseCache() {
        mCache = null;
    }

    /**
     * Builds the default instance once and swallows any failure, which leaves defaultCache
     * returning null, so its callers must allow for null. A later call retries, because the field
     * stays null.
     */
    public static final synchronized void initCache(Context mContext)
    {
        if (sDefaultCache == null) {
        	try {
                sDefaultCache = newDefaultCache(mContext);
        	} catch(Exception e) {
			}
        }
    }
    public static final synchronized ResponseCache defaultCache()
    {
        return sDefaultCache;
    }

    private static ResponseCache newDefaultCache(Context mContext) throws IOException {
        ResponseCache c = new ResponseCache();
        DEFAULT_CACHE_DIR = new File(mContext.getCacheDir(), "http_cache").getPath() + "/";
        // Passing 0 makes the default cache use the 10 MiB limit chosen in setupCache.
        c.setupCache(mContext, new File(DEFAULT_CACHE_DIR), 0);
        return c;
    }

    private String uriToKey(String uri) {
        // MD5 and UTF-8 are required on every Java platform, so the catches only turn checked
        // exceptions that cannot occur into errors.
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] md5bytes = messageDigest.digest(uri.getBytes("UTF-8"));
            return bytesToHexString(md5bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Produces two characters per byte, high nibble first. The & 0xf masks drop sign extension, so
     * byte 0xAB (-85) becomes "ab" and a 16-byte MD5 becomes 32 characters.
     */
    private static String bytesToHexString(byte[] bytes) {
        char[] digits = DIGITS;
        char[] buf = new char[bytes.length * 2];
        int c = 0;
        for (byte b : bytes) {
            buf[c++] = digits[(b >> 4) & 0xf];
            buf[c++] = digits[b & 0xf];
        }
        return new String(buf);
    }

    public void setupCache(Context mContext, File f, long maxcacheSize) throws IOException {
        long l = maxcacheSize <= 0 ? DEFAULT_MAX_CACHE_SIZE : maxcacheSize;
        // The app version code is passed to DiskLruCache.open as the cache's version number.
        int cacheVersion = Utils.getAppVersionCode(mContext);
        mCache = DiskLruCache.open(f, cacheVersion, INDEX_COUNT, l);
    }

    /**
     * ByteBuffer is big-endian by default, so these two methods are exact inverses; bytesToLong
     * reads the first 8 bytes and throws if fewer are given.
     */
    public static byte[] longToBytes(long x) {
        return ByteBuffer.allocate(8).putLong(x).array();
    }

    public static long bytesToLong(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getLong();
    }

    /**
     * Wraps one snapshot. The constructor reads the timestamp slot and stores any failure in error
     * instead of throwing it, so beginReadCache can check the reader and discard the entry.
     */
    public static class CacheReader implements Closeable {
        private DiskLruCache.Snapshot snapShot;
        private InputStream instream;
        private Throwable error;
        private long cacheTime;

        public long getCacheTime() {
            return cacheTime;
        }

        public CacheReader(DiskLruCache.Snapshot snapShot) {
            this.snapShot = snapShot;
            InputStream cacheTimeStream = null;
            try {
                cacheTimeStream = snapShot.getInputStream(INDEX_CACHE_TIME);
                byte[] bytTime =  new byte[8];
                cacheTimeStream.read(bytTime);
                cacheTime = ResponseCache.bytesToLong(bytTime);
            } catch (Exception e) {
                error = e;
                // Returning here leaves instream null; read then throws the stored error before
                // touching it.
                return;
            } finally {
                if (cacheTimeStream != null) {
                    Util.closeQuietly(cacheTimeStream);
                }
            }
            try {
                instream = snapShot.getInputStream(INDEX_CONTENT);
            } catch (Exception e) {
                error = e;
                e.printStackTrace();
            }
        }

        /**
         * Returns what InputStream.read returns, so -1 marks the end of the body; once a failure
         * is recorded, every later call throws it again.
         */
        public int read(byte[] buf) throws Throwable {
            if (error != null)
                throw error;
            try {
                int c = instream.read(buf);
                return c;
            } catch (Exception e) {
                error = e;
                Util.closeQuietly(instream);
            }

            throw error;
        }

        /**
         * Only the snapshot is closed here; the timestamp stream was already closed in the
         * constructor.
         */
        public void close() throws IOException {
            if (snapShot != null) {
                snapShot.close();
            }
        }
    }

    /**
     * Streams one body into slot 1 of an editor that beginWriteCache has already stamped. After
     * the first failure the entry is removed and further writes are ignored, so no partial body is
     * committed. The url field holds the hashed key, not the raw URL.
     */
    public static class CacheWriter implements Closeable {
        private boolean entryRemoved = false;
        private boolean committed = false;

        private DiskLruCache.Editor editor;
        private OutputStream ostram;
        private String url;
        private DiskLruCache cache;

        private Throwable error;

        public CacheWriter(DiskLruCache.Editor editor, DiskLruCache cache, String url) {
            this.editor = editor;
            this.cache = cache;
            this.url = url;

            try {
                ostram = editor.newOutputStream(INDEX_CONTENT);
            } catch (IOException e) {
                error = e;
                removeEntry();
                e.printStackTrace();
            }
        }

        /**
         * Guarded by entryRemoved so repeated failures remove the entry only once; removal errors
         * are ignored.
         */
        private void removeEntry() {
            if (entryRemoved)
                return;
            try {
                cache.remove(url);
            } catch (Exception e) {
            }

            entryRemoved = true;
        }

        public void write(byte[] buf, int offset, int count) {
            if (error != null) {
                removeEntry();
                return;
            }
            
            try { 
                 ostram.write(buf, offset, count);
            } catch (Exception e) {
                error = e;
                removeEntry();
                Util.closeQuietly(ostram);
            }
        }

        /**
         * Closes the body stream and commits only when no write failed; if commit throws,
         * committed stays false and close will abort the edit.
         */
        public void commit() {
            if (ostram != null) {
                try {
                    ostram.flush();
                } catch (Exception e) {
                }
                Util.closeQuietly(ostram);
                ostram = null;
            }
            if (editor != null && error == null) {
                try {
                    editor.commit();
                    committed = true;
                } catch (Exception e) {
                }
            }
        }

        /**
         * Aborts the edit whenever commit was not called or did not succeed, so calling
         * endWriteCache without commit discards the entry.
         */
        public void close() throws IOException {

            if (ostram != null) {
                try {
                    ostram.flush();
                } catch (Exception e) {
                }
                Util.closeQuietly(ostram);
            }

            if (editor != null && !committed) {
                editor.abort();
            }
        }
    }

    /**
     * Hashes the raw URL the same way as the read and write paths; an empty URL, an unset cache
     * and any removal error are all silently ignored.
     */
    public void removeCache(String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (mCache == null)
            return;
        String s;
        try {
            s = uriToKey(url);
            mCache.remove(s);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    /**
     * Here ttl is only checked against zero and is not stored; expiry is decided by the ttl given
     * at read time. Any existing entry is removed before editing, and any exception returns null,
     * which callers must treat as caching being skipped.
     */
    public CacheWriter beginWriteCache(String url, long ttl) {
        if (TextUtils.isEmpty(url))
            return null;

        String s = uriToKey(url);
        if (ttl == 0)
            return null;
        if (TextUtils.isEmpty(s))
            return null;
        if (mCache == null) {
            return null;
        }

        OutputStream osCacheTime = null;

        DiskLruCache.Editor editor = null;
        try {
            mCache.remove(s);
            editor = mCache.edit(s);

            osCacheTime = editor.newOutputStream(INDEX_CACHE_TIME);
            long cacheTime = System.currentTimeMillis();

            osCacheTime.write( longToBytes(cacheTime));
            osCacheTime.flush();

            return new CacheWriter(editor, mCache, s);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (osCacheTime != null) {
                Util.closeQuietly(osCacheTime);
            }
        }
    }

    public void endWriteCache(CacheWriter writer) {
        if (writer == null)
            return;
        Util.closeQuietly(writer);
    }

    /**
     * ttl is in milliseconds. Example: an entry saved at 1,000,000 with ttl 60,000 is returned at
     * 1,060,000, but at 1,060,001 it is expired, closed and removed. Any negative ttl makes every
     * entry expire, and a zero ttl returns null without touching the cache.
     */
    public CacheReader beginReadCache(String url, long ttl) {
        if (TextUtils.isEmpty(url))
            return null;

        String s = uriToKey(url);
        if (ttl == 0)
            return null;
        if (TextUtils.isEmpty(s))
            return null;
        if (mCache == null) {
            return null;
        }

        CacheReader reader = null;
        try {
            DiskLruCache.Snapshot snapshot = mCache.get(s);
            if (snapshot == null) {
                return null;
            }

            reader = new CacheReader(snapshot);
            // An entry whose timestamp slot fails to read is deleted rather than served.
            if (reader.error != null) {
                Util.closeQuietly(reader);
                mCache.remove(s);
                return null;
            }
            long cacheSaveTime = reader.getCacheTime();
            long currentTime = System.currentTimeMillis();

            if (currentTime > cacheSaveTime + ttl) {
                Util.closeQuietly(reader);
                mCache.remove(s);
                return null;
            }

            // 如果current < cachetime，可能是系统时间遭到了更改，失去参考价值，删除它
            if (currentTime < cacheSaveTime) {
                Util.closeQuietly(reader);
                mCache.remove(s);
                return null;
            }
            return reader;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public void endReadCache(CacheReader reader) {
        if (reader == null)
            return;
        Util.closeQuietly(reader);
    }
    
    /**
     * Deletes the whole cache through DiskLruCache.delete; errors are printed and not rethrown.
     */
    public void clearCache()
    {
    	if (mCache != null)
    	{
    		try {
    			mCache.delete();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    }
}
