package com.elmelix.unite.artemis.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * zip 压缩与解压
 */
public class ZipUtils {

    /**
     * 把一个文件（或目录下的所有文件）压缩为 zipFile
     */
    public static void zipFile(File resFile, File zipFile) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
            zip(resFile, "", out);
        }
    }

    private static void zip(File file, String parent, ZipOutputStream out) throws IOException {
        String name = parent + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zip(child, name + "/", out);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            copy(in, out);
        }
        out.closeEntry();
    }

    public static List<File> unzipFile(String zipFilePath, String folderPath) throws IOException {
        return unzipFile(new File(zipFilePath), new File(folderPath));
    }

    /**
     * 解压到 folder，返回解出的文件；条目路径不能跳出 folder
     */
    public static List<File> unzipFile(File zipFile, File folder) throws IOException {
        List<File> files = new ArrayList<>();
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        String root = folder.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                    copy(in, out);
                }
                files.add(target);
            }
        }
        return files;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
