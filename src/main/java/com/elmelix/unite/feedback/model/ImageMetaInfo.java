/*
 * Holds what is known about one uploaded image: its file id, intranet, internet and file URLs, and
 * piece-upload progress. Every setter returns this so a result can be filled in one chain.
 */
package com.elmelix.unite.feedback.model;

public class ImageMetaInfo {
    private String fileId;
    private String intranetUrl;
    private String internetUrl;
    private String fileUrl;
    /**
     * 分片上传标记
     */
    private int curPiece;
    /**
     * Stays false until setFinish(true) is called.
     */
    private boolean isFinish;


    public String getFileId() {
        return fileId;
    }

    public ImageMetaInfo setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public String getIntranetUrl() {
        return intranetUrl;
    }

    public ImageMetaInfo setIntranetUrl(String intranetUrl) {
        this.intranetUrl = intranetUrl;
        return this;
    }

    public String getInternetUrl() {
        return internetUrl;
    }

    public ImageMetaInfo setInternetUrl(String internetUrl) {
        this.internetUrl = internetUrl;
        return this;
    }

    public int getCurPiece() {
        return curPiece;
    }

    /**
     * Records the piece number reached during a piece-by-piece upload; an unset value reads as 0.
     */
    public ImageMetaInfo setCurPiece(int curPiece) {
        this.curPiece = curPiece;
        return this;
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * The setter is named setFinish while the getter is isFinish; both work on the same isFinish
     * field.
     */
    public ImageMetaInfo setFinish(boolean finish) {
        isFinish = finish;
        return this;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * fileUrl is kept apart from the intranet and internet URLs, and setting one never changes the
     * others.
     */
    public ImageMetaInfo setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }
}
