/*
 * Writes files and directory trees into a zip archive at a destination path. Each public compress
 * overload opens one ZipOutputStream over dest and wraps it in a WritableByteChannel with a single
 * reusable 2 KiB buffer. It then hands each input to compresFile, which recurses through
 * directories and calls the private compress to copy each file's bytes into its own entry. The
 * channel and stream are closed quietly in finally, whether or not copying fails.
 */
package com.sf.andlib.log.compress;

import android.text.TextUtils;

import com.sf.andlib.log.util.HelpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCompressor implements IFileCompressor {

    public ZipCompressor() {
    }

    @Override
    public void compress(File dest, List<File> inputFileList) throws IOException {
        // A null or empty list returns before dest is opened, so no archive file is created. Each
        // item becomes a top-level entry named by its own file name.
        if (null == inputFileList || inputFileList.isEmpty()) {
            return;
        }
        ZipOutputStream zipOutputStream = null;
        WritableByteChannel wbc = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(dest));
            wbc = Channels.newChannel(zipOutputStream);
            ByteBuffer byteBuffer = ByteBuffer.allocate(1024 * 2);
            for (File source : inputFileList) {
                compresFile(dest, source, source.getName(), zipOutputStream, wbc, byteBuffer);
            }
        } finally {
            HelpUtil.closeSilently(wbc);
            HelpUtil.closeSilently(zipOutputStream);
        }
    }

    @Override
    public void compress(File dest, File[] files) throws IOException {
        // Same behaviour as the list overload, for an array; null or empty input creates no file.
        if (null == files || files.length == 0) {
            return;
        }
        ZipOutputStream zipOutputStream = null;
        WritableByteChannel wbc = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(dest));
            wbc = Channels.newChannel(zipOutputStream);
            ByteBuffer byteBuffer = ByteBuffer.allocate(1024 * 2);
            for (File file : files) {
                compresFile(dest, file, file.getName(), zipOutputStream, wbc, byteBuffer);
            }
        } finally {
            HelpUtil.closeSilently(wbc);
            HelpUtil.closeSilently(zipOutputStream);
        }
    }

    @Override
    public void compress(String dest, String source, String path) throws IOException {
        compress(new File(dest), new File(source), path);
    }

    @Override
    public void compress(File dest, File file, String path) throws IOException {

        ZipOutputStream zipOutputStream = null;
        WritableByteChannel wbc = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(dest));
            wbc = Channels.newChannel(zipOutputStream);
            ByteBuffer byteBuffer = ByteBuffer.allocate(1024 * 2);
            // An empty or null path falls back to the file's name. A path such as "logs/today"
            // instead names the top-level entry inside the archive.
            String fileEntry = path;
            if (TextUtils.isEmpty(fileEntry)) {
                fileEntry = file.getName();
            }
            compresFile(dest, file, fileEntry, zipOutputStream, wbc, byteBuffer);
        } finally {
            HelpUtil.closeSilently(wbc);
            HelpUtil.closeSilently(zipOutputStream);
        }
    }

    private void compresFile(File dest, File file, String fileEntry, ZipOutputStream zipOutputStream, WritableByteChannel wbc, ByteBuffer byteBuffer) throws IOException {
        // A directory first gets an entry ending in the separator, then each child is added under
        // fileEntry + separator + child name. Example: directory "log" holding "a.txt" yields the
        // entries "log/" and "log/a.txt". A directory whose listFiles returns null or nothing
        // keeps only its own entry.
        if (file.isFile()) {
            compress(zipOutputStream, wbc, file, fileEntry, byteBuffer);
        } else {
            // 文件夹
            zipOutputStream.putNextEntry(new ZipEntry(fileEntry + File.separator));
            File[] inputFiles = file.listFiles();
            if (null == inputFiles || inputFiles.length == 0) {
                return;
            }
            for (File file2 : inputFiles) {
                // 排除自身路径文件，防止出现无限递归
                if (file2.getAbsolutePath().equals(dest.getAbsolutePath())) {
                    continue;
                }
                compresFile(dest, file2, fileEntry + File.separator + file2.getName(), zipOutputStream, wbc, byteBuffer);

            }

        }
    }

    private void compress(ZipOutputStream zipOutputStream, WritableByteChannel wbc, File source, String fileEntry, ByteBuffer byteBuffer) throws IOException {
        ZipEntry zipEntry = new ZipEntry(fileEntry);
        // putNextEntry closes any entry still open, so the bytes written through wbc afterwards
        // belong to this file's entry.
        zipOutputStream.putNextEntry(zipEntry);
        FileInputStream fis = null;
        FileChannel fc = null;
        try {
            fis = new FileInputStream(source);
            fc = fis.getChannel();
            ((Buffer) byteBuffer).clear();
            // The shared buffer is cleared before the loop and after each write, so every read
            // fills it from position 0. read returns -1 at end of file, which ends the loop; an
            // empty file produces an entry with no data.
            while (fc.read(byteBuffer) > 0) {
                ((Buffer) byteBuffer).flip();
                wbc.write(byteBuffer);
                ((Buffer) byteBuffer).clear();
            }
        } finally {
            HelpUtil.closeSilently(fis);
            HelpUtil.closeSilently(fc);
        }
    }

}
