/*
 * Stores text lines in a memory-mapped file viewed as ints, one byte of text per 4-byte slot, with
 * a newline slot between lines and an unwritten zero slot marking the end. Writes and reads share
 * one buffer position, so readLine continues from wherever the last write or read stopped. move
 * rewinds to the start, copies everything up to the first zero slot into another mapped file, then
 * closes and deletes this one.
 */
package com.sf.network.http.gather.xlog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.nio.channels.FileChannel;

/**
 * only support increase
 */
public class MapMemoryFileDao implements Reader, Writer {

    /**
     * Mapped region in bytes. Through the int view it holds 838860 / 4 = 209715 slots, and mapping
     * it grows a shorter file to this size.
     */
    private static final long FILE_SIZE = 838860L;

    byte N_CHAR = '\n';
    private FileChannel fc;
    private IntBuffer intBuffer;
    private File file;

    /**
     * If opening or mapping fails, delete() drops the channel and buffer, so later writeLine calls
     * return false and readLine returns null.
     */
    MapMemoryFileDao(String fileName, boolean isReader) {
        try {
            file = new File(fileName);
            fc = new RandomAccessFile(fileName, "rw").getChannel();
            intBuffer = fc.map(FileChannel.MapMode.READ_WRITE, 0, FILE_SIZE).asIntBuffer();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            delete();
        } catch (IOException e) {
            e.printStackTrace();
            delete();
        }
    }

    @Override
    public boolean writeLine(String line) {
        if (null == intBuffer) {
            return false;
        }
        // Once all slots are used, put throws BufferOverflowException, which this method does not
        // catch.
        byte[] data = line.getBytes();
        int size = data.length;
        for (int i = 0; i < size; i++) {
            intBuffer.put(data[i]);
        }
        intBuffer.put(N_CHAR);
        return true;
    }

    @Override
    public boolean move(String dest) {
        try {
            FileChannel fcWrite = new RandomAccessFile(dest, "rw").getChannel();
            IntBuffer intBufferWrite = fcWrite.map(FileChannel.MapMode.READ_WRITE, 0, FILE_SIZE).asIntBuffer();
            ((Buffer) intBuffer).rewind();

            while (intBuffer.hasRemaining()) {
                char c = (char) intBuffer.get();
                if (c == 0) {
                    break;
                }
                intBufferWrite.put(c);
            }
            closeSafely(fcWrite);
            ((Buffer) intBufferWrite).clear();
            delete();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String readLine() {
        if (null == intBuffer) {
            return null;
        }

        // The low 8 bits of each slot are written back as one byte. A line ends at a newline or
        // zero slot, and an empty result (end reached or a blank line) is returned as null.
        ByteArrayOutputStream lineBytes = new ByteArrayOutputStream();
        while (intBuffer.hasRemaining()) {
            int c = intBuffer.get();
            if (c == 0 || c == N_CHAR) {
                break;
            }
            lineBytes.write(c);
        }
        if (lineBytes.size() == 0) {
            return null;
        }
        return lineBytes.toString();
    }

    @Override
    public boolean delete() {
        closeSafely(fc);
        if (intBuffer != null) {
            ((Buffer) intBuffer).clear();
        }
        fc = null;
        intBuffer = null;
        if (file != null) {
            file.delete();
        }
        return true;
    }

    private void closeSafely(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
