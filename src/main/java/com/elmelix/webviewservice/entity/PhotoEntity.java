/*
 * Holds one photo in two sizes, each as a base64 string and as a file path. It also holds a list
 * of base64 strings for several large images. All are plain get/set properties that start out
 * null.
 */
package com.elmelix.webviewservice.entity;

import java.util.List;

public class PhotoEntity {
    private String base64Img; //大图base 64
    private String smBase64Img; //缩略图base 64
    private String smImagePath; //小图路径
    private String imagePath; //大图路径
    /**
     * The setter stores the given list reference itself, so later changes to that list are seen
     * through the getter.
     */
    private List<String> base64ImgList; //大图base 64列表

    public List<String> getBase64ImgList() {
        return base64ImgList;
    }

    public void setBase64ImgList(List<String> base64ImgList) {
        this.base64ImgList = base64ImgList;
    }

    public String getBase64Img() {
        return base64Img;
    }

    public void setBase64Img(String base64Img) {
        this.base64Img = base64Img;
    }

    public String getSmBase64Img() {
        return smBase64Img;
    }

    public void setSmBase64Img(String smBase64Img) {
        this.smBase64Img = smBase64Img;
    }

    public String getSmImagePath() {
        return smImagePath;
    }

    public void setSmImagePath(String smImagePath) {
        this.smImagePath = smImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
