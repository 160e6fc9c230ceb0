package com.sf.network.http.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A size-bounded disk cache of entries with a fixed number of values each: value i of key k is the
 * file "k.i" in the cache directory. An edit writes "k.i.tmp" files that commit moves into place.
 * When the directory grows over its limit, the least recently used entries are deleted.
 */
public final class DiskLruCache {

    private final File mDirectory;
    private final int mValueCount;
    private final long mMaxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        mDirectory = directory;
        mValueCount = valueCount;
        mMaxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File version = new File(directory, "version");
        String wanted = appVersion + "," + valueCount;
        if (!wanted.equals(read(version))) {
            // another app version wrote this cache: start empty
            deleteContents(directory);
            try (OutputStream out = new FileOutputStream(version)) {
                out.write(wanted.getBytes("UTF-8"));
            }
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    /** The entry's values, or null when any is missing. */
    public synchronized Snapshot get(String key) throws IOException {
        InputStream[] ins = new InputStream[mValueCount];
        try {
            for (int i = 0; i < mValueCount; i++) {
                File file = valueFile(key, i);
                ins[i] = new FileInputStream(file);
                file.setLastModified(System.currentTimeMillis());
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            return null;
        }
        return new Snapshot(ins);
    }

    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    public synchronized boolean remove(String key) {
        boolean removed = false;
        for (int i = 0; i < mValueCount; i++) {
            removed |= valueFile(key, i).delete();
        }
        return removed;
    }

    /** Deletes the whole cache directory. */
    public synchronized void delete() throws IOException {
        deleteContents(mDirectory);
        mDirectory.delete();
    }

    private File valueFile(String key, int index) {
        return new File(mDirectory, key + "." + index);
    }

    private synchronized void trimToSize() {
        File[] files = mDirectory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (size <= mMaxSize) {
                break;
            }
            if (!file.getName().equals("version")) {
                size -= file.length();
                file.delete();
            }
        }
    }

    public final class Snapshot implements Closeable {
        private final InputStream[] mIns;

        private Snapshot(InputStream[] ins) {
            mIns = ins;
        }

        public InputStream getInputStream(int index) {
            return mIns[index];
        }

        @Override
        public void close() {
            for (InputStream in : mIns) {
                closeQuietly(in);
            }
        }
    }

    public final class Editor {
        private final String mKey;

        private Editor(String key) {
            mKey = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(tmpFile(index));
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < mValueCount; i++) {
                    File tmp = tmpFile(i);
                    if (!tmp.exists()) {
                        abort();
                        throw new IOException("value " + i + " of " + mKey + " not written");
                    }
                }
                for (int i = 0; i < mValueCount; i++) {
                    File target = valueFile(mKey, i);
                    target.delete();
                    if (!tmpFile(i).renameTo(target)) {
                        throw new IOException("cannot commit " + target);
                    }
                }
            }
            trimToSize();
        }

        public void abort() {
            for (int i = 0; i < mValueCount; i++) {
                tmpFile(i).delete();
            }
        }

        private File tmpFile(int index) {
            return new File(mDirectory, mKey + "." + index + ".tmp");
        }
    }

    private static String read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = in.read(bytes);
            return new String(bytes, 0, Math.max(n, 0), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
