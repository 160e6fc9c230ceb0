package com.elmelix.unite.comui.widget.swip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 左滑露出右侧菜单的列表行：第一个子 View 是内容，占满整行；其余子 View 依次排在内容右侧作为菜单按钮
 * 松手时滑过菜单宽度一半则展开，否则收起
 */
public class SwipeHorizontalMenuLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 200;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(x, 0, x + childWidth, height);
            x += childWidth;
        }
    }

    /**
     * 菜单总宽度
     */
    public int getMenuWidth() {
        int menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                menuWidth += child.getMeasuredWidth();
            }
        }
        return menuWidth;
    }

    public boolean isMenuOpen() {
        return getScrollX() > 0 && getScrollX() >= getMenuWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int target = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(getMenuWidth(), target)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (getScrollX() > getMenuWidth() / 2) {
                    smoothOpenMenu(DEFAULT_DURATION);
                } else {
                    smoothCloseMenu(DEFAULT_DURATION);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void smoothOpenMenu(int duration) {
        mScroller.startScroll(getScrollX(), 0, getMenuWidth() - getScrollX(), 0, duration);
        invalidate();
    }

    public void smoothCloseMenu(int duration) {
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
