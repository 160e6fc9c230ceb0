package com.elmelix.unite.digitalplatform.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Whole-file text reads and writes (UTF-8).
 */
public class FileIOUtils {

    /** Writes the text, creating the parent folders; false when the file can't be written. */
    public static boolean writeFileFromString(String filePath, String content) {
        if (filePath == null || content == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text, or null when it can't be read. */
    public static String readFile2String(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFile2String(String filePath) {
        return filePath == null ? null : readFile2String(new File(filePath));
    }
}
