/*
 * Holds one face's box corner and size, tracking ID and landmarks, all set once in a constructor,
 * with value equality and hashing over the five fields.
 */
package com.sensetime.senseid.sdk.face;

import android.graphics.Point;

/**
 * 检测到的人脸信息。
 */
public final class Face {
    private final int mId;

    private final Point mPosition;

    private final int mWidth;

    private final int mHeight;

    private final Landmark mLandmark;

    Face(int x, int y, int width, int height, Landmark landmark) {
        // Used when no tracking ID exists; the ID is set to -1.
        this(-1, x, y, width, height, landmark);
    }

    Face(int id, int x, int y, int width, int height, Landmark landmark) {
        mId = id;
        // The corner is stored as a new android.graphics.Point, and getPosition hands out that
        // same instance.
        mPosition = new Point(x, y);
        mWidth = width;
        mHeight = height;
        mLandmark = landmark;
    }

    /**
     * 获取人脸ID可用于持续追踪，ID一致则是同一个人脸。
     *
     * @return 人脸ID。
     */
    public int getId() {
        return mId;
    }

    /**
     * 获取人脸框位置。
     *
     * @return 位置
     */
    public Point getPosition() {
        return mPosition;
    }

    /**
     * 获取人脸框宽度。
     *
     * @return 宽度。
     */
    public int getWidth() {
        return mWidth;
    }

    /**
     * 获取人脸框高度。
     *
     * @return 高度。
     */
    public int getHeight() {
        return mHeight;
    }

    /**
     * 获取人脸关键点信息。
     *
     * @return 关键点信息。
     */
    public Landmark getLandmark() {
        return mLandmark;
    }

    @Override
    public String toString() {
        return "Face(" +
                "ID=" + mId +
                ", Position=" + mPosition +
                ", Width=" + mWidth +
                ", Height=" + mHeight +
                ", Landmark=" + mLandmark +
                ")";
    }

    @Override
    public int hashCode() {
        int result = mId;
        // A null position or landmark contributes 0 here, but equals dereferences both, so faces
        // being compared need them non-null.
        result = 31 * result + (mPosition != null ? mPosition.hashCode() : 0);
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        result = 31 * result + (mLandmark != null ? mLandmark.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Face)) {
            return false;
        }

        Face other = (Face) obj;
        // Two faces are equal only if ID, corner, width, height and landmark all match, so a
        // detected face (ID -1) never equals a tracked face with another ID.
        return mId == other.mId
                && mPosition.equals(other.mPosition)
                && mWidth == other.mWidth
                && mHeight == other.mHeight
                && mLandmark.equals(other.mLandmark);
    }
}
