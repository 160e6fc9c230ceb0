package com.elmelix.unite.digitalplatform.module.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 在分发触摸事件前先通知监听者的 RelativeLayout（监听者只旁观，不拦截事件）。
 */
public class TouchRelativeLayout extends RelativeLayout {

    public interface OnDispatchTouchEventListener {
        void onDispatchTouchEvent(TouchRelativeLayout layout, MotionEvent ev);
    }

    private OnDispatchTouchEventListener onDispatchTouchEventListener;

    public TouchRelativeLayout(Context context) {
        super(context);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        this.onDispatchTouchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onDispatchTouchEventListener != null) {
            onDispatchTouchEventListener.onDispatchTouchEvent(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
