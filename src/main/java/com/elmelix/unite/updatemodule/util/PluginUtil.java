package com.elmelix.unite.updatemodule.util;

import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Checks of downloaded plug-in files (MD5) and of the plug-in list the server sends.
 */
public class PluginUtil {

    private PluginUtil() {
    }

    /** True when the file exists and its MD5 equals {@code md5}, ignoring case. */
    public static boolean isTheFileMd5Valid(String md5, File file) {
        if (md5 == null || file == null || !file.isFile()) {
            return false;
        }
        return md5.equalsIgnoreCase(getFileMD5String(file));
    }

    /** MD5 of the file as 32 lower-case hex digits; "" when it can't be read. */
    public static String getFileMD5String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The request parameters as a JSON object. */
    public static String map2JsonExtra(Map<String, Object> params) {
        return new Gson().toJson(params);
    }

    /** Drops the entries that lack a name, an MD5 or a download address. */
    public static void removeInvalidData(List<PluginVersionInfoBean> list) {
        if (list == null) {
            return;
        }
        Iterator<PluginVersionInfoBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            PluginVersionInfoBean bean = iterator.next();
            if (bean == null || !bean.isThePluginValid()) {
                iterator.remove();
            }
        }
    }
}
