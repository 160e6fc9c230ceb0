/*
 * Static helpers that read, write, download and copy files named by absolute path, and read text
 * from app assets. Writers go through GetFileOutputStreamFromFile, which can delete an existing
 * file first and, if opening fails, creates the parent folders and retries once. Failures are
 * caught and end as false, null or an empty string rather than exceptions. Readers therefore
 * return the same empty result for a missing file and an empty one.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * 文件操作类: 该类中的所有url为绝对路径，包含文件的全名
 *
 */
public class FileUtil {

    private static final String TAG = "GIO.RN.FileUtil";

    private static final String HTTP_PREFIX = "http";

    private static final String ASSET_PREFIX = "assets://";

    /**
     * 判断文件是否存在
     */
    public static boolean IsFileExists(String url) {
        // A null or empty path returns false before it is used to build a File.
        if (CommonUtil.isEmpty(url)) return false;

        return new File(url).exists();
    }

    /**
     * 创建文件夹
     *
     * @param url
     * @return 是否成功
     */
    public static boolean CreateDirectory(String url) {
        if (CommonUtil.isEmpty(url)) return false;

        File file = new File(url);
        if (!file.exists()) {
            // mkdirs also creates missing parents. The method returns true whenever the path
            // already exists, even when that path is a file.
            return file.mkdirs();
        }
        return true;
    }

    /**
     * 创建文件所在的文件夹
     *
     * @param url
     * @return 是否成功
     */
    public static boolean CreateDirectoryOfFile(String url) {
        // Example: "/data/a/b.txt" becomes "/data/a"; a path without a separator returns false.
        int pos = url.lastIndexOf(File.separator);
        if (pos < 0) return false;
        url = url.substring(0, pos);
        return CreateDirectory(url);
    }

    /**
     * 保存缓存文件
     */
    public static void SaveFile(String url, String data) {
        // cover true and append false, so any existing file is deleted and replaced.
        SaveFile(url, data, true, false);
    }

    /**
     * 保存文件
     *
     * @param url    路径
     * @param data   要保存的数据
     * @param cover  是否覆盖
     * @param append 需要加在文件尾
     */
    public static void SaveFile(String url, String data, boolean cover, boolean append) {
        // A null stream, from an unwritable path or a folder that could not be created, makes the
        // save a silent no-op. getBytes uses the platform default charset, which is UTF-8 on
        // Android.
        FileOutputStream out = GetFileOutputStreamFromFile(url, cover, append);
        if (out == null) {
            return;
        }
        try {
            out.write(data.getBytes());
            try {
                out.close();
            } catch (IOException e) {
            }
        } catch (Exception e) {
            try {
                out.close();
            } catch (IOException e1) {
            }
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * 下载文件
     *
     * @param url      网络url
     * @param filePath 文件存放路径
     * @return 是否保存成功
     */
    public static boolean downloadFile(String url, String filePath) {
        // Reads in 1 KB chunks; try-with-resources closes both streams. Any exception, such as a
        // network failure, prints its stack trace and returns false.
        try (InputStream inputStream = new URL(url).openConnection().getInputStream();
             FileOutputStream out = GetFileOutputStreamFromFile(filePath, true, false)) {
            byte[] bytes = new byte[1024];
            int len;
            while (out != null && (len = inputStream.read(bytes)) != -1) {
                out.write(bytes, 0, len);
            }
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 读取assets文件内容
     *
     * @param context 上下文
     * @param url     assets中的文件名
     * @return String
     */
    public static String getDataFromAssetsFile(Context context, String url) {
        StringBuilder text = new StringBuilder();

        // Lines are joined with "\n", so CRLF endings become LF and non-empty output always ends
        // with a newline. A missing asset or read error returns whatever was read so far, often
        // "".
        try (InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open(url));
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String str;
            while ((str = bufferedReader.readLine()) != null) {
                text.append(str);
                text.append("\n");
            }
        } catch (Exception exception) {
        }

        return text.toString();
    }

    /**
     * 读取文件内容
     */
    public static String GetFileContent(String url) {
        // Returns "" both when the file is missing and when it is empty.
        BufferedReader reader = GetBufferedReader(url);
        if (reader == null) {
            return "";
        }
        StringBuilder sBuilder = new StringBuilder();
        String line;
        try {
            // Text read before an IOException is kept and returned.
            while ((line = reader.readLine()) != null) {
                sBuilder.append(line);
                sBuilder.append("\n");
            }
        } catch (IOException e) {
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
            }
        }
        return sBuilder.toString();
    }

    /**
     * 获取文件的BufferedReader，文件不存在时返回null
     */
    public static BufferedReader GetBufferedReader(String url) {
        BufferedReader reader = null;
        try {
            File file = new File(url);
            // Returns null when the file does not exist; FileReader decodes with the platform
            // default charset.
            if (file != null && file.exists()) {
                reader = new BufferedReader(new FileReader(file));
            }
        } catch (Exception e) {
        }
        return reader;
    }

    /**
     * 获取文件输出流，失败时先创建所在文件夹再重试
     */
    public static FileOutputStream GetFileOutputStreamFromFile(String url, boolean cover, boolean append) {
        FileOutputStream out = null;
        try {
            File file = new File(url);
            // With cover true an existing file is deleted first. With cover false and append true,
            // writes go to the end of the existing file.
            if (file != null && file.exists() && cover) {
                file.delete();
            }
            out = new FileOutputStream(file, append);
        } catch (Exception e) {
            // A missing parent folder makes the first attempt throw; the retry runs after the
            // folders are created, and a second failure returns null.
            FileUtil.CreateDirectoryOfFile(url);
            try {
                File file = new File(url);
                if (file != null && file.exists() && cover) {
                    file.delete();
                }
                out = new FileOutputStream(file, append);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return out;
    }


    /**
     * 复制文件
     *
     * @param url     源地址，根据此参数的前缀来区分文件加载方式
     * @param urlPath 目标文件地址
     * @param cover   目标文件已存在时是否覆盖，为 false 时保留原文件并返回 true
     */
    public static boolean copyFile(String url, String urlPath, Context context, boolean cover) {
        // With cover false and an existing target, the copy is skipped and counts as success.
        if (!cover && IsFileExists(urlPath)) return true;
        InputStream input;
        try {
            if (url.startsWith(ASSET_PREFIX)) {
                input = context.getAssets().open(url.replace(ASSET_PREFIX, ""));
            } else if (url.startsWith(HTTP_PREFIX)) {
                input = new URL(url).openConnection().getInputStream();
            } else {
                File file = new File(url);
                if (!file.exists()) {
                    return false;
                }
                input = new FileInputStream(url);
            }
        } catch (Exception e) {
            return false;
        }
        // Copies in 1 KB chunks until read returns 0 or less; any exception while copying returns
        // false.
        try (FileOutputStream out = GetFileOutputStreamFromFile(urlPath, true, false)) {
            byte[] bytes = new byte[1024];
            int len;
            while (out != null && (len = input.read(bytes)) > 0) {
                out.write(bytes, 0, len);
            }
            if (input != null)
                input.close();
            out.close();
        } catch (Exception exception) {
            return false;
        }
        return true;
    }
}
