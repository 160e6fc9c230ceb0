/*
 * Turns activity lifecycle callbacks and page visits into events and hands each one, built by the
 * current EventMaker, to SfEventTrack.storeEvent. Between calls it keeps per-activity timers keyed
 * by class name, so an onStop can report how long that activity ran since its onStart. It also
 * keeps the previous and current visit URL, so each page visit carries the page it came from.
 * setEventMaker swaps the builder without resetting this state.
 */
package com.sf.event;

import android.os.Build;
import android.util.ArrayMap;

import com.sf.event.log.DebugLoger;
import com.sf.event.model.EventTimer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EventTracker {
    private SfEventTrack sfEventTrack;

    /**
     * Per-activity timers in seconds; an entry lives from that activity's onStart until its onStop
     * removes it.
     */
    private Map<String, EventTimer> eventTimerMap;


    private EventMaker eventMaker;
    private String currentActivity;
    private String preActivity;
    private String currentVisitUrl;
    private String preVisitUrl;

    public EventTracker(SfEventTrack sfEventTrack, EventMaker eventMaker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            eventTimerMap = new ArrayMap<>();
        } else {
            eventTimerMap = new HashMap<>();
        }
        this.sfEventTrack = sfEventTrack;
        this.eventMaker = eventMaker;
    }

    public void setEventMaker(EventMaker eventMaker) {
        this.eventMaker = eventMaker;
    }

    public void onActivityLifeInfo(String activityClazz, String eventId) {
        // Only the onStop branch fills properties; onStart and any other event id send null.
        Map<String, String> properties = null;
        if ("Activity.onStart".equals(eventId)) {
            currentActivity = activityClazz;
            // One timer per activity, since the next activity starts before the previous one stops.
            eventTimerMap.put(activityClazz, new EventTimer(TimeUnit.SECONDS));
        } else if ("Activity.onStop".equals(eventId)) {
            // An onStop with no recorded onStart falls back to a fresh timer, so a duration
            // property is still added.
            EventTimer activityTimer = eventTimerMap.remove(activityClazz);
            if (activityTimer == null) {
                activityTimer = new EventTimer(TimeUnit.SECONDS);
            }
            preActivity = activityClazz;
            long duration = activityTimer.duration();
            properties = new HashMap<>();
            properties.put("duration", Long.toString(duration));
        }
        DebugLoger.w(SfEventTrack.TAG, "onAutoEventInfo eventid=" + eventId + "; preActivity=" + preActivity + "; currentActivity=" + currentActivity);
        sfEventTrack.storeEvent(eventMaker.onAutoEventInfo(activityClazz, eventId, properties));

    }

    //自动收集，自定义埋点
    public void onEventInfo(String activityClazz, String eventId, Map<String, String> properties) {
        sfEventTrack.storeEvent(eventMaker.onAutoEventInfo(activityClazz, eventId, properties));
    }

    public void onTrackVisit(String path, String deviceUrl, Map<String, String> properties) {
        // The visit history shifts before the event is built: after visits to A then B,
        // preVisitUrl is A and currentVisitUrl is B.
        preVisitUrl = currentVisitUrl;
        currentVisitUrl = deviceUrl;
        DebugLoger.w(SfEventTrack.TAG, "onTrackVisit>>>>> pageName=" + path + "; preVisitUrl=" + preVisitUrl + "; currentVisitUrl=" + currentVisitUrl);
        sfEventTrack.storeEvent(eventMaker.pageVisitInfo(false, path, currentVisitUrl, preVisitUrl, properties));
    }
}
