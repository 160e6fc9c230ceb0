/* Stand-in for React Native's view Event (old architecture). */
package com.facebook.react.uimanager.events;

import android.os.SystemClock;

public abstract class Event<T extends Event> {
    private boolean mInitialized;
    private int mViewTag;
    private long mTimestampMs;

    protected Event() {
    }

    protected Event(int viewTag) {
        init(viewTag);
    }

    protected void init(int viewTag) {
        mViewTag = viewTag;
        mTimestampMs = SystemClock.uptimeMillis();
        mInitialized = true;
    }

    public final int getViewTag() {
        return mViewTag;
    }

    public final long getTimestampMs() {
        return mTimestampMs;
    }

    public boolean canCoalesce() {
        return true;
    }

    public short getCoalescingKey() {
        return 0;
    }

    boolean isInitialized() {
        return mInitialized;
    }

    public void onDispose() {
    }

    final void dispose() {
        mInitialized = false;
        onDispose();
    }

    public abstract String getEventName();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
