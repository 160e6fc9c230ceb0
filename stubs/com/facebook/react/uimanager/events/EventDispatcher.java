/* Stand-in for React Native's EventDispatcher (old architecture): hands each view event to the JS side at once. */
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    private final ReactApplicationContext mReactContext;
    private final CopyOnWriteArrayList<EventDispatcherListener> mListeners = new CopyOnWriteArrayList<>();

    public EventDispatcher(ReactApplicationContext reactContext) {
        mReactContext = reactContext;
    }

    public void dispatchEvent(Event event) {
        if (!event.isInitialized()) {
            throw new IllegalStateException("Dispatched event hasn't been initialized");
        }
        for (EventDispatcherListener listener : mListeners) {
            listener.onEventDispatch(event);
        }
        event.dispatch(mReactContext.getJSModule(RCTEventEmitter.class));
        event.dispose();
    }

    public void addListener(EventDispatcherListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(EventDispatcherListener listener) {
        mListeners.remove(listener);
    }
}
