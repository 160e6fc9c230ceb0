/*
 * Reads and writes UTF-8 text lines in one file, through an appending Okio sink and a source
 * opened at the file's start. Written lines stay in the sink buffer until readLine or delete
 * flushes them. readLine returns lines in file order, so older content comes before newly appended
 * lines.
 */
package com.sf.network.http.gather.xlog;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class OkIOFileDao implements Reader, Writer {

    private static final Charset CHARSET_UTF_8 = Charset.forName("UTF-8");
    private Source source;
    private BufferedSource sourceBuffer;
    private Sink sink;
    private BufferedSink sinkBuffer;

    /**
     * If the file is missing and cannot be created, all four streams stay null, so writeLine
     * returns false and readLine returns null.
     */
    OkIOFileDao(String fileName) {
        try {
            File file = new File(fileName);
            //ensureFileCreated
            boolean isCreate = true;
            if (!file.exists()) {
                isCreate = file.createNewFile();
            }
            if (isCreate) {
                source = Okio.source(file);
                // Okio.appendingSink(File) opens the file in append mode, so existing content is kept.
                sink = Okio.appendingSink(file);
                sinkBuffer = Okio.buffer(sink);
                sourceBuffer = Okio.buffer(source);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            delete();
        } catch (IOException e) {
            e.printStackTrace();
            delete();
        }
    }

    /**
     * The line is buffered and reaches the file on a flush, which happens in readLine() and delete().
     */
    @Override
    public boolean writeLine(String line) {
        try {
            if (null != sinkBuffer) {
                // A newline is appended to each line, so a line that already contains one is read
                // back as two lines.
                sinkBuffer.writeString(line + "\n", CHARSET_UTF_8);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            delete();
        }
        return false;
    }

    /**
     * Moving is not supported here; this always reports failure.
     */
    @Override
    public boolean move(String dest) {
        return false;
    }

    /**
     * Flushes the lines still held in the write buffer, then reads the next line of the file.
     */
    @Override
    public String readLine() {
        try {
            if (null != sourceBuffer) {
                sinkBuffer.flush();
                // Returns null once the source is exhausted.
                return sourceBuffer.readUtf8Line();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Flushes pending lines and closes all four streams. The file itself stays on disk, and true
     * is returned even if the flush failed.
     */
    @Override
    public boolean delete() {
        try {
            if (null != sinkBuffer) {
                sinkBuffer.flush();
                sink.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        closeIo(sink);
        closeIo(sinkBuffer);
        closeIo(source);
        closeIo(sourceBuffer);
        return true;
    }

    private void closeIo(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
