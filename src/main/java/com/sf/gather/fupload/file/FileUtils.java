/*
 * Copies data into files in two ways: by a channel transfer between two file streams, or by
 * draining an InputStream into a file through Okio buffers. Both print IOExceptions instead of
 * throwing them. Every resource is closed on its own, so a failing close does not skip the rest.
 */
package com.sf.gather.fupload.file;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class FileUtils {
    public static boolean nioCopy(File origin, File newFile) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(origin);
            // FileOutputStream creates the target or truncates an existing one.
            out = new FileOutputStream(newFile);
            inChannel = in.getChannel();
            outChannel = out.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            // Reached only when opening and transfer threw no IOException; any failure falls
            // through to false after the finally block.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(inChannel);
            close(out);
            close(outChannel);
        }

        return false;
    }

    /**
     * Accepts null so resources that were never opened before a failure can still be passed in.
     */
    private static void close(final Closeable closeable) {
        if(closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static void copyByStream(InputStream is, File file) {
        BufferedSink sink = null;
        Buffer sinkBuffer = null;
        BufferedSource source = null;
        Source inSource = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            sink = Okio.buffer(Okio.sink(file));
            sinkBuffer = sink.buffer();
            inSource = Okio.source(is);
            source = Okio.buffer(inSource);
            // available() is only an estimate of the readable bytes; it feeds nothing but the
            // percentage.
            long total = is.available();
            long len;
            long current = 0;
            int maxLength = 200 * 1024;
            // Each read moves at most 200 KiB from the input into the sink's own buffer; the bytes
            // reach the file when the sink is flushed on close.
            while ((len = source.read(sinkBuffer, maxLength)) != -1) {
                current += len;
                // available() 可能为0，避免除零中断复制
                long percent = total > 0 ? current * 100 / total : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the sink flushes whatever is still in its buffer to the file.
            close(sink);
            close(source);
            close(inSource);
            if (sinkBuffer != null) {
                try {
                    sinkBuffer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The caller's stream is closed here as well, so it cannot be reused after this call.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
