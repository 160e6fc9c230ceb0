package com.elmelix.utils;

import android.content.Context;

import com.elmelix.cloudprint.InitConfig;
import com.elmelix.db.TemplateDatabaseHelper;
import com.elmelix.db.bean.EncryptRulesInfo;
import com.elmelix.log.PrintLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the cloud-print resources: the resource cache (under the SDK's cache folder, else the
 * app's files), downloaded packages, assets, MD5 and unzipping, and the masking rules file.
 */
public class PLFileUtil {

    private static final String RES_DIR = "cloudprint_res";

    private static File root(Context context) {
        String cache = InitConfig.getCachePath();
        return cache != null ? new File(cache) : new File(context.getFilesDir(), RES_DIR);
    }

    /** The file or folder at the path inside the resource cache (parent folders are made). */
    public static File getResCacheDirectory(Context context, String path) {
        File file = new File(new File(root(context), RES_DIR), path == null ? "" : path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /** Where a downloaded resource package of the type is kept. */
    public static File getResZipFile(Context context, String resourceType, String fileName, String resourceUrl) {
        File folder = new File(new File(root(context), "download"), resourceType == null ? "res" : resourceType);
        folder.mkdirs();
        return new File(folder, fileName + ".zip");
    }

    /** The text of an asset ("" when it can't be read). */
    public static String getDataFromAssets(String path) {
        try (InputStream in = InitConfig.getAppContext().getAssets().open(path)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            PrintLogger.e("asset not read: " + path);
            return "";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Lowercase hex MD5 of the file ("" when it can't be read). */
    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void safeDeleteFile(File file) {
        if (file != null && file.exists() && !file.delete()) {
            PrintLogger.e("file not deleted: " + file);
        }
    }

    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        safeDeleteFile(dir);
    }

    public static void moveFile(String from, String to) throws IOException {
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        if (!new File(from).renameTo(target)) {
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
                out.write(readAll(in));
            }
            safeDeleteFile(new File(from));
        }
    }

    /** Unpacks the zip into the folder; entries leaving the folder are skipped. */
    public static void zipUncompress(String zipPath, String targetDir) throws IOException {
        File dir = new File(targetDir);
        dir.mkdirs();
        String base = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    os.write(readAll(zip));
                }
            }
        }
    }

    /** Replaces the masking rules in the database with those of the rules file (a JSON array). */
    public static void saveEncryptRulesTpDb(String path) throws IOException {
        String json;
        try (InputStream in = new FileInputStream(path)) {
            json = new String(readAll(in), StandardCharsets.UTF_8);
        }
        List<EncryptRulesInfo> rules = CloudPrintDataUtils.json2Array(json, EncryptRulesInfo.class);
        TemplateDatabaseHelper.getInstance().clearEncryptInfo();
        if (rules != null) {
            for (EncryptRulesInfo rule : rules) {
                TemplateDatabaseHelper.getInstance().insertOrUpdate(rule);
            }
        }
    }
}
