package com.brivavio.ddscanner.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    /**
     * Reads the stream to its end and decodes it with the named charset. A null stream gives null;
     * the stream is not closed.
     */
    public static String toString(InputStream is, String encoding) throws IOException {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(encoding);
    }
}
