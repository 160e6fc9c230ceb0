/*
 * Stand-in for the map SDK's MapOverlayViewGroupDecode, the container of the map surface and its
 * control views. Children with LayoutParamsExt are placed by gravity at (x, y), or, when they
 * carry a map position, above that point of the map (as an info window is); others fill it.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.melravan.mapcore.FPoint;
import com.melravan.mapcore.IPoint;

public class MapOverlayViewGroupDecode extends ViewGroup {
    public static class LayoutParamsExt extends ViewGroup.LayoutParams {
        public FPoint point;
        public int x;
        public int y;
        public int gravity = Gravity.TOP | Gravity.LEFT;

        public LayoutParamsExt(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParamsExt(int width, int height, FPoint point, int x, int y, int gravity) {
            super(width, height);
            this.point = point;
            this.x = x;
            this.y = y;
            this.gravity = gravity;
        }
    }

    private final MapDelegateImp delegate;

    public MapOverlayViewGroupDecode(Context context, MapDelegateImp delegate) {
        super(context);
        this.delegate = delegate;
    }

    /** Called after each layout. */
    public void onLayoutChanged() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(spec(lp.width, width), spec(lp.height, height));
        }
        setMeasuredDimension(width, height);
    }

    private static int spec(int size, int parent) {
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (!(child.getLayoutParams() instanceof LayoutParamsExt)) {
                child.layout(0, 0, w, h);
                continue;
            }
            LayoutParamsExt lp = (LayoutParamsExt) child.getLayoutParams();
            int left;
            int top;
            if (lp.point != null && (lp.point.x != 0 || lp.point.y != 0)) {
                IPoint win = new IPoint();
                delegate.getProjection().map2Win(lp.point.x, lp.point.y, win);
                left = win.x + lp.x - w / 2;
                top = win.y + lp.y - h;
            } else {
                int horizontal = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                left = horizontal == Gravity.RIGHT ? width - w - lp.x
                        : horizontal == Gravity.CENTER_HORIZONTAL ? (width - w) / 2 + lp.x : lp.x;
                top = vertical == Gravity.BOTTOM ? height - h - lp.y
                        : vertical == Gravity.CENTER_VERTICAL ? (height - h) / 2 + lp.y : lp.y;
            }
            child.layout(left, top, left + w, top + h);
        }
        onLayoutChanged();
    }
}
