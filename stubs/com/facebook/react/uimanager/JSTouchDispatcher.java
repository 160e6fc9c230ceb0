/* Stand-in for React Native's JSTouchDispatcher (old architecture): the root view's touches, handed to a hook. */
package com.facebook.react.uimanager;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.react.uimanager.events.EventDispatcher;

public class JSTouchDispatcher {
    private final ViewGroup mRootViewGroup;
    private int mTargetTag = -1;

    public JSTouchDispatcher(ViewGroup viewGroup) {
        mRootViewGroup = viewGroup;
    }

    public void onChildStartedNativeGesture(MotionEvent androidEvent, EventDispatcher eventDispatcher) {
        mTargetTag = -1;
    }

    public void handleTouchEvent(MotionEvent ev, EventDispatcher eventDispatcher) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTargetTag = mRootViewGroup.getId();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mTargetTag = -1;
        }
    }

    public int getTargetTag() {
        return mTargetTag;
    }
}
