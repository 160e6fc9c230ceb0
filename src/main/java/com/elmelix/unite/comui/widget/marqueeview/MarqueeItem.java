package com.elmelix.unite.comui.widget.marqueeview;

/**
 * 跑马灯的一条数据
 */
public interface MarqueeItem {

    /**
     * 展示的文本
     */
    CharSequence marqueeMessage();

    /**
     * 过期时间（毫秒），0 表示常驻
     */
    long getExpireTime();
}
