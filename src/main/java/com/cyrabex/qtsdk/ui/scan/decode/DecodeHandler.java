/*
 * Coordinates frame decoding with a background DecodeThread. requestDecode asks the callback to
 * send a frame to the thread's handler, and the success and failure messages are handled here. A
 * failure requests the next frame at once. The state field lets a request start only from the
 * before-decode state, and quit stops the thread and drops queued results.
 */
package com.cyrabex.qtsdk.ui.scan.decode;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.cyrabex.qtsdk.ui.scan.decode.callback.DecodeCallback;
import com.cyrabex.qtsdk.ui.scan.decode.thread.DecodeThread;

public class DecodeHandler extends Handler {
    /**
     * Message codes: success and failure are handled by this handler, while MSG_DECODE and
     * MSG_DECODE_QUIT target the decode thread's handler.
     */
    private static final int MSG_DECODE_SUC = 2;
    private static final int MSG_DECODE_FAIL = 3;
    private static final int MSG_DECODE_QUIT = 6;
    // 请求下一帧解码
    private static final int MSG_DECODE = 5;
    private DecodeListener listener;

    public interface DecodeListener {
        void onDecodeResult(Message msg);
    }

    private final DecodeThread decodeThread;
    private final DecodeCallback callback;

    // 已经在解码
    private final static int STATE_DECODING = 1;
    // 还没开始解码
    private final static int STATE_BEFORE_DECODE = 2;
    // 已退出解码
    private final static int STATE_QUIT = 3;
    /**
     * Moves from before-decode to decoding in requestDecode, back to before-decode on success, and
     * to quit in quit().
     */
    private int state;

    public DecodeHandler(DecodeListener listener, DecodeCallback callback, int decodeMode,
            Rect frameRect, Context context) {
        this.listener = listener;
        resetState();
        // The thread receives this handler and is started at once with minimum priority, so
        // decoding does not compete with the UI thread.
        decodeThread = new DecodeThread(context, decodeMode, this, frameRect);
        decodeThread.setPriority(Thread.MIN_PRIORITY);
        decodeThread.start();
        this.callback = callback;
    }

    public void resetState() {
        state = STATE_BEFORE_DECODE;
    }

    /**
     * The state is set first so later requestDecode calls do nothing. The join waits at most 500
     * ms and an interrupt is ignored. Removing queued success and failure messages afterwards
     * keeps the listener and callback from running after quit.
     */
    public void quit() {
        state = STATE_QUIT;
        Message quit = Message.obtain(decodeThread.getHandler(), MSG_DECODE_QUIT);
        quit.sendToTarget();
        try {
            // Wait at most half a second for the decode thread
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(MSG_DECODE_SUC);
        removeMessages(MSG_DECODE_FAIL);
    }

    public void requestDecode() {
        // Only the before-decode state starts a request, so calls while decoding or after quit are
        // ignored.
        if (state == STATE_BEFORE_DECODE) {
            state = STATE_DECODING;
            callback.requestFrame(decodeThread.getHandler(), MSG_DECODE);
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_DECODE_SUC:
                // Success returns to before-decode, so the caller must call requestDecode again to
                // decode another frame.
                state = STATE_BEFORE_DECODE;
                listener.onDecodeResult(message);
                break;
            case MSG_DECODE_FAIL:
                // Failure keeps the decoding state and asks for another frame straight away, so
                // the loop runs until a success or quit.
                state = STATE_DECODING;
                callback.requestFrame(decodeThread.getHandler(), MSG_DECODE);
                break;
        }
    }
}
