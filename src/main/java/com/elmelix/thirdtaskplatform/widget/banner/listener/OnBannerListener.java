package com.elmelix.thirdtaskplatform.widget.banner.listener;

/**
 * 轮播图点击
 */
public interface OnBannerListener {
    /**
     * @param position 被点击的图片在数据列表中的下标
     */
    void OnBannerClick(int position);
}
