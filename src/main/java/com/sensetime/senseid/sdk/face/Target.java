/*
 * Holds the faces found in an image. recycle is empty here, so subclasses such as TrackTarget add
 * their own native cleanup.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 候选目标。
 */
public class Target {
    private Face[] mFaceArray;
    private long mNativeImage;

    Target(Face[] faceArray) {
        mFaceArray = faceArray;
    }

    /**
     * 获取人脸数组。
     */
    public Face[] getFaceArray() {
        return mFaceArray;
    }

    /**
     * 回收候选目标所占的资源。
     */
    public void recycle() {

    }
}
