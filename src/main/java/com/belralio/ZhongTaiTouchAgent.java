/*
 * Keeps one process-wide hook that receives React Native touch events with their dispatchers.
 * Callers hand every event to handleTouchEvent, which passes it on to whatever listener
 * setOnTouchEventListener last stored, or drops it if none is set.
 */
package com.belralio;

import android.view.MotionEvent;

import com.facebook.react.uimanager.JSTouchDispatcher;
import com.facebook.react.uimanager.events.EventDispatcher;

public class ZhongTaiTouchAgent {
    public interface OnTouchEventListener{
        void call(JSTouchDispatcher jsTouchDispatcher, MotionEvent ev, EventDispatcher eventDispatcher);
    }

    static OnTouchEventListener onTouchEventListener = null;

    public static void handleTouchEvent(JSTouchDispatcher jsTouchDispatcher, MotionEvent ev, EventDispatcher eventDispatcher) {
        // Reading the field once into a local means the null check and the call use the same
        // listener, even if the setter replaces it in between.
        OnTouchEventListener listener = ZhongTaiTouchAgent.onTouchEventListener;
        if (listener != null) {
            listener.call(jsTouchDispatcher, ev, eventDispatcher);
        }
    }

    public static void setOnTouchEventListener(OnTouchEventListener s) {
        ZhongTaiTouchAgent.onTouchEventListener = s;
    }
}
