/*
 * Stand-in for the uploader of the SF object-storage SDK (com.sf.upload), which can't be had: it
 * PUTs the file to {serverUrl}/{container}/{object} with the token the server handed out, and tells
 * whether the server took it (2xx).
 */
package com.sf.upload;

import com.sf.upload.error.OssException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class OssUploader {
    private final OssConfig config;

    public OssUploader(OssConfig config) {
        this.config = config;
    }

    public boolean uploadObject(String containerName, String objectName, String token, File file) throws OssException {
        HttpURLConnection connection = null;
        try {
            String base = config.getServerUrl() == null ? "" : config.getServerUrl().replaceAll("/+$", "");
            connection = (HttpURLConnection) new URL(base + "/" + containerName + "/" + objectName).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("X-Auth-Token", token == null ? "" : token);
            connection.setRequestProperty("Content-Type", "application/zip");
            try (OutputStream out = connection.getOutputStream()) {
                Files.copy(file.toPath(), out);
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException | RuntimeException e) {
            throw new OssException("upload failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
