package com.sensetime.senseid.sdk.face;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述像素的排列格式。
 */
@Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface PixelFormat {
    /**
     * 灰度图像8位像素格式。
     */
    int GRAY8 = 0;

    /**
     * I420、IYUV、YU12格式类型。
     */
    int YUV420P = 1;

    /**
     * NV12格式类型。
     */
    int NV12 = 2;

    /**
     * NV21格式类型。
     */
    int NV21 = 3;

    /**
     * 32位像素格式类型，每8位分别解析为蓝色，绿色，红色，透明度。
     */
    int BGRA8888 = 4;

    /**
     * 24位像素格式类型，每8位分别解析为蓝色，绿色，红色。
     */
    int BGR888 = 5;
}
