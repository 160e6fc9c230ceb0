package com.elmelix.unite.digitalplatform.module.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * “我的”页上的区域地图入口：整块点击打开区域地图，点击交给它自己而不是里面的子 View。
 */
public class RLMapView extends RelativeLayout {

    public RLMapView(Context context) {
        super(context);
    }

    public RLMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RLMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return true;
    }
}
