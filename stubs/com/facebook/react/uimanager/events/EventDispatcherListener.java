/* Stand-in for React Native's EventDispatcherListener (old architecture). */
package com.facebook.react.uimanager.events;

public interface EventDispatcherListener {
    void onEventDispatch(Event event);
}
