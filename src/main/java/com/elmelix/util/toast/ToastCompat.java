package com.elmelix.util.toast;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 包装系统 Toast：显示时窗口 token 失效（BadTokenException）不会崩溃，而是交给 BadTokenListener
 */
public final class ToastCompat extends Toast {

    private final Toast toast;
    private BadTokenListener badTokenListener;

    private ToastCompat(Context context, Toast base) {
        super(context);
        this.toast = base;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(context, Toast.makeText(context, text, duration));
    }

    public ToastCompat setBadTokenListener(BadTokenListener listener) {
        this.badTokenListener = listener;
        return this;
    }

    @Override
    public void show() {
        try {
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            if (badTokenListener != null) {
                badTokenListener.onBadTokenCaught();
            }
        }
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setText(CharSequence s) {
        toast.setText(s);
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public interface BadTokenListener {
        void onBadTokenCaught();
    }
}
