package com.caldalor.scan.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps up to a given number of returned byte arrays for reuse (FastScanUtil keeps two preview
 * frame buffers). getBuf hands out the smallest kept array that is at least the asked length, or
 * a new one, so frame buffers of the same size are not allocated again.
 */
public class ByteArrayPool {
    private final List<byte[]> mBuffers = new ArrayList<>();
    private final int mMaxCount;

    public ByteArrayPool(int maxCount) {
        mMaxCount = maxCount;
    }

    public synchronized byte[] getBuf(int len) {
        byte[] best = null;
        for (byte[] buf : mBuffers) {
            if (buf.length >= len && (best == null || buf.length < best.length)) {
                best = buf;
            }
        }
        if (best != null) {
            mBuffers.remove(best);
            return best;
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || mBuffers.contains(buf)) {
            return;
        }
        if (mBuffers.size() >= mMaxCount) {
            // the oldest kept buffer makes room
            mBuffers.remove(0);
        }
        mBuffers.add(buf);
    }
}
