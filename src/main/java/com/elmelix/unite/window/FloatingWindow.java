package com.elmelix.unite.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 通过 WindowManager 加在屏幕底部的悬浮窗，内容由 {@link FloatingContentView} 提供
 */
public class FloatingWindow {

    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final FloatingContentView mContentView;
    private final boolean mDispatchKeyEvent;
    private Container mContainer;
    private boolean mAdded;

    private FloatingWindow(Builder builder) {
        mContext = builder.context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mContentView = builder.contentView;
        mDispatchKeyEvent = builder.dispatchKeyEvent;
        mParams = new WindowManager.LayoutParams(builder.width, builder.height, builder.windowType,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | (builder.refuseFocus ? WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE : 0),
                PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.BOTTOM;
        mParams.token = builder.token;
    }

    public boolean isAdded() {
        return mAdded;
    }

    public void show() {
        if (mAdded) {
            return;
        }
        mContainer = new Container(mContext);
        if (mContentView != null) {
            mContainer.addView(mContentView.onCreateView(mContext, this));
        }
        mWindowManager.addView(mContainer, mParams);
        mAdded = true;
    }

    public void dismiss() {
        if (!mAdded) {
            return;
        }
        mAdded = false;
        mWindowManager.removeViewImmediate(mContainer);
        if (mContentView != null) {
            mContentView.onDestroyView();
        }
        mContainer = null;
    }

    private class Container extends FrameLayout {

        Container(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (mDispatchKeyEvent && mContentView != null && mContentView.onKeyEvent(event)) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (mContentView != null) {
                mContentView.onAttachedToWindow(this);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            if (mContentView != null) {
                mContentView.onDetachedFromWindow(this);
            }
            super.onDetachedFromWindow();
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            if (mContentView != null) {
                mContentView.onWindowFocusChanged(hasWindowFocus);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final IBinder token;
        private final int windowType;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean refuseFocus;
        private boolean dispatchKeyEvent;
        private FloatingContentView contentView;

        /**
         * @param token      窗口令牌，系统悬浮窗传 null
         * @param windowType WindowManager.LayoutParams 的窗口类型
         */
        public Builder(Context context, IBinder token, int windowType) {
            this.context = context;
            this.token = token;
            this.windowType = windowType;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 窗口不获取焦点，按键仍交给下面的页面
         */
        public Builder refuseFocus() {
            refuseFocus = true;
            return this;
        }

        /**
         * 把窗口收到的按键交给内容的 onKeyEvent
         */
        public Builder dispatchKeyEvent() {
            dispatchKeyEvent = true;
            return this;
        }

        public Builder view(FloatingContentView view) {
            contentView = view;
            return this;
        }

        public FloatingWindow build() {
            return new FloatingWindow(this);
        }
    }
}
