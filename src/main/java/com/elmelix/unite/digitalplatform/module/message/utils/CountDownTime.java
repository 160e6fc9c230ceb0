/*
 * Wraps Android's CountDownTimer so a caller gets its tick and finish events through a listener
 * instead of subclassing: construct with the total duration and tick interval, attach a listener,
 * then start the timer.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import android.os.CountDownTimer;

public class CountDownTime extends CountDownTimer {

    private OnCountDownListener onCountDownListener;

    public CountDownTime(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With no listener attached, ticks are dropped; a listener set after start sees only the
        // callbacks that come later.
        if(null!=onCountDownListener){
            onCountDownListener.onTickCountDown(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if(null!=onCountDownListener){
            onCountDownListener.onFinishCountDown();
        }
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public interface OnCountDownListener {

        void onTickCountDown(long millisUntilFinished);

        void onFinishCountDown();
    }
}
