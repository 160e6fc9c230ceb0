package com.elmelix.unite.business.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 文件读取
 */
public class Utils {

    /**
     * 文件的全部字节；读取失败时为 null
     */
    public static byte[] getBytes(String filePath) {
        try {
            return Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
