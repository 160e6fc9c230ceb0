/*
 * Pooled React Native UI event that carries a lifecycle phase string and an activity name to the
 * view identified by its tag. Instances come from obtain, which reuses a pooled object when one is
 * available and re-initializes it. dispatch sends the payload to JavaScript as the direct event
 * "onLifecycle".
 */
package com.elmelix.unite.digitalplatform.rim.module.lifecycle;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class LifecycleViewEvent extends Event<LifecycleViewEvent> {

    /**
     * Holds at most three spare instances. acquire returns null when the pool is empty, and obtain
     * handles that by allocating a new event.
     */
    private static final Pools.SynchronizedPool<LifecycleViewEvent> EVENTS_POOL =
            new Pools.SynchronizedPool<>(3);

    private String mLifecycle;
    private String mActivityName;

    public enum Events {
        EVENT_LIFECYCLE("onLifecycle");
        private final String mName;
        Events(final String name) {
            mName = name;
        }
        @Override
        public String toString() {
            return mName;
        }
    }

    private LifecycleViewEvent() {
    }

    public static LifecycleViewEvent obtain(int reactRootTag, String lifecycle,String activityName) {
        LifecycleViewEvent event = EVENTS_POOL.acquire();
        if (event == null) {
            event = new LifecycleViewEvent();
        }
        event.init(reactRootTag, lifecycle,activityName);
        return event;
    }

    private void init(int reactRootTag, String lifecycle,String activityName) {
        super.init(reactRootTag);
        mLifecycle = lifecycle;
        mActivityName = activityName;
    }

    @Override
    public short getCoalescingKey() {
        // Every lifecycle event returns the same coalescing key 0, whatever its phase.
        return 0;
    }

    @Override
    public String getEventName() {
        return Events.EVENT_LIFECYCLE.toString();
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        DigitalplatformLogUtils.d("####FP LifecycleViewEvent:name= "+getEventName() + "  value= "+serializeEventData().toString());
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    /**
     * Built afresh on each call, so dispatch creates one map for the log line and another for
     * receiveEvent. "lifecycle" and "ActivityName" are the payload keys JavaScript receives.
     */
    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putString("lifecycle", mLifecycle);
        eventData.putString("ActivityName", mActivityName);
        return eventData;
    }
}
