package com.elmelix.unite.digitalplatform.mobilebill.bean;

/**
 * An Excel bill file found on the device: its name as listed and its path for the upload.
 */
public class SearchFileBean {
    private String fileName;
    private String filePath;

    public SearchFileBean() {
    }

    public SearchFileBean(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
