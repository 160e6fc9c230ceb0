package com.elmelix.unite.feedback.model;

import java.io.Serializable;

/**
 * A photo attached to a feedback or a reply: the local file, its upload file id and when it was taken.
 */
public class PhotoPathBean implements Serializable {
    private String photoPath;
    private String imgFileId;
    private String takePhotoTime;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getImgFileId() {
        return imgFileId;
    }

    public void setImgFileId(String imgFileId) {
        this.imgFileId = imgFileId;
    }

    public String getTakePhotoTime() {
        return takePhotoTime;
    }

    public void setTakePhotoTime(String takePhotoTime) {
        this.takePhotoTime = takePhotoTime;
    }
}
