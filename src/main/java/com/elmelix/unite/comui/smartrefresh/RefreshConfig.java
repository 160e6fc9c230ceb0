/*
 * Static helper that applies one shared set of drag, bounce and scroll settings to a
 * SmartRefreshLayout. It cannot be instantiated.
 */
package com.elmelix.unite.comui.smartrefresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshConfig {

    private RefreshConfig() {
    }

    public static void defaultConfig(SmartRefreshLayout refreshLayout) {

        // A null layout is ignored, so callers do not need to check for it first.
        if (refreshLayout == null)
            return;

        // At 0.5, a 200 px finger drag moves the header 100 px.
        refreshLayout.setDragRate(.5f);                                 //下拉的阻尼系数
        refreshLayout.setEnableHeaderTranslationContent(true);          //显示下拉高度/Scrolling内容跟随移动
        refreshLayout.setEnableFooterTranslationContent(true);          //显示下拉高度/Scrolling内容跟随移动
        refreshLayout.setEnableOverScrollBounce(true);                   //越界弹跳
        refreshLayout.setEnablePureScrollMode(false);                   //纯滚动模式
        refreshLayout.setEnableScrollContentWhenLoaded(true);            //内容满屏的时候，加载更多出现列表平滑滚动到最后一个Item
        // The content stays touchable while refreshing and while loading more.
        refreshLayout.setDisableContentWhenRefresh(false);                //刷新时是否禁止操作内容
        refreshLayout.setDisableContentWhenLoading(false);                 //加载时是否禁止操作内容
    }


}
