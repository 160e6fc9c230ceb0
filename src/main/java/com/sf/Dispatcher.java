/*
 * Moves decode results and next-frame requests onto a MainThreadHandler bound to the main looper.
 * This lets AbstractManager handle them on the main thread, whichever thread calls in.
 */
package com.sf;

import android.content.Context;
import android.os.Handler;

/**
 * @Description: 解析结果分发器
 *
 */
public class Dispatcher<T> {

  private MainThreadHandler mMainThreadHandler;

  public Dispatcher(Context context, AbstractManager manager) {
    mMainThreadHandler = new MainThreadHandler(context.getMainLooper(), manager);
  }

  public void dispatchDecodedResult(T result) {
    mMainThreadHandler.sendMessage(mMainThreadHandler.obtainMessage(MainThreadHandler.MSG_WHAT_DECODE_RESULT, result));
  }

  public void dispatchNextPreviewRequest(long delay) {
    // The delay is in milliseconds; 0 queues the request without waiting.
    mMainThreadHandler.sendEmptyMessageDelayed(MainThreadHandler.MSG_WHAT_NEXT_PREVIEW, delay);
  }

  public Handler mainThreadHandler() {
    return mMainThreadHandler;
  }
}
