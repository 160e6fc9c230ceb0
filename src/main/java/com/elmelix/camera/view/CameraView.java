package com.elmelix.camera.view;

import android.graphics.Bitmap;

/**
 * Implemented by the camera screen. The int state given to resetState and confirmState
 * distinguishes recording from photo mode.
 */
public interface CameraView {
    /**
     * 展示拍照的图片
     * @param bitmap 图片
     * @param isSwitch true的时候图片切换效果
     */
    public void showPicture(Bitmap bitmap, boolean isSwitch);

    /**
     * 设置提示
     * @param tip 提示内容
     */
    public void setTip(String tip);

    /**
     * 播放视频
     * @param firstFrame 第一帧图片
     * @param url 播放视频url
     */
    public void playVideo(Bitmap firstFrame, String url);

    /**
     * 视频暂停
     */
    public void stopVideo();

    /**
     * 重置状态
     * @param state 录像，拍照状态
     */
    public void resetState(int state);

    /**
     * 变为确认状态
     * @param state 录像，拍照状态
     */
    public void confirmState(int state);

    /**
     * 开始启动预览
     */
    public void startPreviewCallback();

    /**
     * 设置掩码
     * @param mask 掩码bitmap，可能为背景
     */
    public void setMask(Bitmap mask);

    /**
     * 设置聚焦图标
     * @param x 聚焦图标x坐标
     * @param y 聚焦图标y坐标
     * @return
     */
    public boolean handlerFoucs(float x, float y);


}
