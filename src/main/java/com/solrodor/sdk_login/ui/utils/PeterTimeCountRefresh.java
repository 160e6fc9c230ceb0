/*
 * Counts down on a TextView. On each tick it disables the view and shows the remaining seconds in
 * the tick colours. On finish it shows the resend text in the re-tick colours, re-enables the view
 * and then tells an optional listener. The constructor loads default drawables and colours from
 * resources, and the setters replace them. A setter takes effect from the next tick or finish,
 * because onTick and onFinish read the fields each time. start() is inherited from CountDownTimer.
 */
package com.solrodor.sdk_login.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrodor.sdk_login.R;

public class PeterTimeCountRefresh<T extends TextView> extends CountDownTimer {

    private T t;
    private Context context;
    private CountDownTimerListener listener;

    /**
     * Seconds shown on the view, counted down by one per tick rather than derived from
     * millisUntilFinished.
     */
    private long secondsShow;
    private long initialSecondsShow;

    private Drawable onTickBackground;
    private int onTickTextColor;

    private Drawable onReTickBackground;
    private int onReTickTextColor;

    private boolean isRunning;
    private long millisUntilFinished;

    public boolean isRunning(){
        return isRunning;
    }

    public void setOnTickBackground(Drawable onTickBackground) {
        this.onTickBackground = onTickBackground;
    }

    public void setOnTickTextColor(int onTickTextColor) {
        this.onTickTextColor = onTickTextColor;
    }

    public void setOnReTickBackground(Drawable onReTickBackground) {
        this.onReTickBackground = onReTickBackground;
    }

    public void setOnReTickTextColor(int onReTickTextColor) {
        this.onReTickTextColor = onReTickTextColor;
    }

    public PeterTimeCountRefresh(long millisInFuture, long countDownInterval, T t) {
        super(millisInFuture, countDownInterval);

        this.t = t;
        context = t.getContext();
        // Adds one because onTick decrements before displaying. For 60000 ms this gives 61, so the
        // first tick shows "60s". This assumes a 1000 ms interval.
        secondsShow = millisInFuture / 1000 + 1;
        initialSecondsShow = secondsShow;

        //设置默认的颜色和背景图片
        onTickBackground = ContextCompat.getDrawable(context, R.drawable.bg_btn_get_erifycode_unfocus);
        onTickTextColor = ContextCompat.getColor(context, R.color.color_text_unfocus);
        onReTickBackground = ContextCompat.getDrawable(context, R.drawable.bg_btn_get_erifycode_enable);
        onReTickTextColor = ContextCompat.getColor(context, R.color.color_blue);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener){
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.isRunning = true;
        this.millisUntilFinished = millisUntilFinished;
        secondsShow -= 1;
        t.setBackground(onTickBackground);
        t.setTextColor(onTickTextColor);
        // The view can't be clicked or enabled again until onFinish restores it.
        t.setClickable(false);
        t.setEnabled(false);
        t.setText(secondsShow + "s");
    }

    @Override
    public void onFinish() {
        this.isRunning = false;
        // Resets the count so the same timer can be started again from the full value.
        secondsShow = initialSecondsShow;
        t.setText(t.getContext().getString(R.string.resend_verify));
        t.setBackground(onReTickBackground);
        t.setTextColor(onReTickTextColor);
        t.setEnabled(true);
        t.setClickable(true);
        // The listener runs only after the view has been restored, and only if one was set.
        if(listener !=null){
            listener.onCountDownFinish();
        }
    }

    public interface CountDownTimerListener{
        void onCountDownFinish();
    }
}
