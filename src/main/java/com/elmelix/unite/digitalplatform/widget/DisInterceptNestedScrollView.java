package com.elmelix.unite.digitalplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that takes a touch only for a vertical drag, so horizontal swipes stay with its
 * children; FoldBehavior stretches the app bar when this view is scrolled.
 */
public class DisInterceptNestedScrollView extends NestedScrollView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public DisInterceptNestedScrollView(Context context) {
        this(context, null);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                return dy > touchSlop && dy > dx && super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
