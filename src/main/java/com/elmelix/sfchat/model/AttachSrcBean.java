package com.elmelix.sfchat.model;

/**
 * The attachment JSON of an audio message: duration, address, file name and size.
 */
public class AttachSrcBean {

    private long dur;
    private String url;
    private String name;
    private long size;

    public long getDur() {
        return dur;
    }

    public void setDur(long dur) {
        this.dur = dur;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

}
