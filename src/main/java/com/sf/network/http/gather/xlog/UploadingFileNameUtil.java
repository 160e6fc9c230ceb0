/*
 * Process-wide list of file names currently handed out for upload, backed by a Vector. Each single
 * call is synchronized, but a contains followed by an add is not one atomic step, and duplicate
 * names are kept.
 */
package com.sf.network.http.gather.xlog;

import java.util.Vector;

public class UploadingFileNameUtil {

    private static Vector<String> fileNames = new Vector<>();

    public static boolean contains(String fileName) {
        return fileNames.contains(fileName);
    }

    public static void add(String fileName) {
        fileNames.add(fileName);
    }

    public static void remove(String fileName) {
        fileNames.remove(fileName);
    }

    public static int size() {
        return fileNames.size();
    }


}
