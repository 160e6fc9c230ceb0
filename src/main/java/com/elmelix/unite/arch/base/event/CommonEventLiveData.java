/*
 * Holds six lazily created SingleLiveEvent channels through which a view model can ask its screen
 * to start an activity (by class and bundle or by Intent, each with or without finishing), press
 * back, or receive a Bundle. Each getter creates its channel on its first call and stores it in
 * the public field, so later getter calls and observers share one instance; the fields themselves
 * stay null until their getter has run once.
 */
package com.elmelix.unite.arch.base.event;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.elmelix.unite.arch.bus.event.SingleLiveEvent;

import java.util.Map;

public class CommonEventLiveData extends SingleLiveEvent {

    public SingleLiveEvent<Map<String, Object>> startActivityEvent;

    public SingleLiveEvent<Intent> startActivityEventByIntent;

    public SingleLiveEvent<Map<String, Object>> startActivityEventWithFinish;

    public SingleLiveEvent<Intent> startActivityEventByIntentWithFinish;

    public SingleLiveEvent<Void> onBackPressedEvent;

    public SingleLiveEvent<Bundle> tranformEvent;

    public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
        return startActivityEvent = createLiveData(startActivityEvent);
    }

    public SingleLiveEvent<Intent> getStartActivityEventByIntent() {
        return startActivityEventByIntent = createLiveData(startActivityEventByIntent);
    }

    public SingleLiveEvent<Map<String, Object>> getStartActivityEventWithFinish() {
        return startActivityEventWithFinish = createLiveData(startActivityEventWithFinish);
    }

    public SingleLiveEvent<Intent> getStartActivityEventByIntentWithFinish() {
        return startActivityEventByIntentWithFinish = createLiveData(startActivityEventByIntentWithFinish);
    }

    public SingleLiveEvent<Void> getOnBackPressedEvent() {
        return onBackPressedEvent = createLiveData(onBackPressedEvent);
    }

    public SingleLiveEvent<Bundle> getTranformEvent() {
        return tranformEvent = createLiveData(tranformEvent);
    }

    /**
     * Returns the passed channel unchanged when it already exists, otherwise a new one; the
     * getters assign the result back to their own field, which is what limits creation to the
     * first call.
     */
    private SingleLiveEvent createLiveData(SingleLiveEvent liveData) {
        if (liveData == null) {
            liveData = new SingleLiveEvent();
        }
        return liveData;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
        super.observe(owner, observer);
    }
}
