package com.elmelix.webviewservice.entity;

/**
 * A file path handed to and from the page (fourLevelPath, readFile, jsUpLoadFile with its target url).
 */
public class FileDataBean {

    private String filepath;
    private String url;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
