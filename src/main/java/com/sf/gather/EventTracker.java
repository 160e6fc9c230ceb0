package com.sf.gather;

import com.sf.event.EventMaker;
import com.sf.event.log.DebugLoger;
import com.sf.event.model.EventTimer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Turns activity lifecycle steps, custom page events and page visits into events for
 * SfGather.storeEvent; an activity's stop carries the seconds since its start as "duration".
 */
public class EventTracker {
    private final SfGather gather;
    private EventMaker eventMaker;
    private String currentVisitUrl;
    private String preVisitUrl;
    private final Map<String, EventTimer> activityTimers = new HashMap<>();

    public EventTracker(SfGather gather, EventMaker eventMaker) {
        this.gather = gather;
        this.eventMaker = eventMaker;
    }

    public void setEventMaker(EventMaker eventMaker) {
        this.eventMaker = eventMaker;
    }

    public void onActivityLifeInfo(String activityClazz, String eventId) {
        Map<String, String> properties = null;
        if ("Activity.onStart".equals(eventId)) {
            activityTimers.put(activityClazz, new EventTimer(TimeUnit.SECONDS));
        } else if ("Activity.onStop".equals(eventId) && activityTimers.containsKey(activityClazz)) {
            EventTimer timer = activityTimers.remove(activityClazz);
            properties = new HashMap<>();
            properties.put("duration", Long.toString(timer.duration()));
        }
        DebugLoger.d(SfGather.TAG, "onActivityLifeInfo " + activityClazz + " " + eventId);
        gather.storeEvent(eventMaker.onAutoEventInfo(activityClazz, eventId, properties));
    }

    public void onEventInfo(String page, String eventId, Map<String, String> properties) {
        gather.storeEvent(eventMaker.onAutoEventInfo(page, eventId, properties));
    }

    public void onTrackVisit(String path, String deviceUrl, Map<String, String> properties) {
        preVisitUrl = currentVisitUrl;
        currentVisitUrl = deviceUrl;
        gather.storeEvent(eventMaker.pageVisitInfo(false, path, currentVisitUrl, preVisitUrl, properties));
    }
}
