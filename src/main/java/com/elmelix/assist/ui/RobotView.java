/*
 * Supplies the content of the robot floating window. onCreateView inflates the layout, shows the
 * initial text and stores the context that the attach and detach callbacks use. Attaching
 * registers a local receiver that rewrites the text and starts a bobbing animation, and detaching
 * unregisters the receiver and cancels the animation. The close button stops the assist dialog and
 * then dismisses the window.
 */
package com.elmelix.assist.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sf.asr.logger.ASRLogger;
import com.elmelix.assist.R;
import com.elmelix.assist.entry.SafetyAssistManager;
import com.elmelix.unite.window.FloatingContentView;
import com.elmelix.unite.window.FloatingWindow;

/**
 * Floating content showing the robot image and a text line. The text is replaced by
 * "com.elmelix.voice.action.output" broadcasts while the view is attached.
 */
public class RobotView implements FloatingContentView {
    ImageView mRobotIv;
    TextView mContentTv;
    String mInitContent;
    private AssistOutputReceiver mAssistOutputReceiver;
    private ObjectAnimator mAnimator;
    /**
     * Set in onCreateView and used to reach LocalBroadcastManager, so onCreateView has to run
     * before the attach and detach callbacks.
     */
    private Context mContext;

    public RobotView(String initContent) {
        this.mInitContent = initContent;
    }

    @Override
    public View onCreateView(Context context, FloatingWindow floatingWindow) {
        this.mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.float_robot_layout,
                null);
        mRobotIv = root.findViewById(R.id.robot_iv);
        mContentTv = root.findViewById(R.id.content_tv);
        setContentText(mInitContent);
        View closeIv = root.findViewById(R.id.close_iv);

        // Stops the assist dialog first and then dismisses the floating window, which in turn
        // triggers the detach callback.
        closeIv.setOnClickListener(v -> {
            SafetyAssistManager.stopDialog();
            floatingWindow.dismiss();
        });
        return root;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    @Override
    public void onAttachedToWindow(View parent) {
        mAssistOutputReceiver = new AssistOutputReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elmelix.voice.action.output");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                mAssistOutputReceiver, intentFilter);
        ASRLogger.d("注册UI交互广播");
        startAnia();
    }

    @Override
    public void onDetachedFromWindow(View parent) {
        // Any exception from unregistering or cancelling is caught and printed, so detaching never
        // throws.
        try {

            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
                    mAssistOutputReceiver);
            ASRLogger.d("注销UI交互广播");
            stopAnia();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

    }


    /**
     * Moves the image by 0, then 20, then 0, then -20 pixels over one second. REVERSE with
     * INFINITE repeats plays the sequence forward, then backward, endlessly.
     */
    private void startAnia() {
        //上下抖动效果
        mAnimator =
                ObjectAnimator.ofFloat(mRobotIv, "translationY", 0.0F, 20.0F, 0.0F, -20F);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();
    }

    private void stopAnia() {
        // cancel stops the image wherever it is in the cycle.
        mAnimator.cancel();
    }

    private void setContentText(String content) {
        if (mContentTv != null) {
            // Wraps the text in double quotes, so Hello shows as "Hello". A null content shows as
            // "null" in quotes, because Java string concatenation prints null that way.
            mContentTv.setText("\"" + content + "\"");
        }
    }

    private class AssistOutputReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // If the extra is missing, text is null, and the view then shows "null" in quotes.
            String text = intent.getStringExtra("output_text");
            if (mContentTv != null) {
                ASRLogger.d("修改UI交互文本 " + text);
                setContentText(text);
            }
        }
    }
}
