/*
 * Stand-in for the Sensors Analytics SDK (an analytics service that can't be had here). It keeps
 * what the program hands it (super properties, profile, login id) and records each tracked event
 * with its merged properties in memory, where the program's own code can be checked; nothing is
 * sent anywhere.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {
    public enum DebugMode { DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK }

    /** One recorded event. */
    public static final class Event {
        public final String name;
        public final String distinctId;
        public final JSONObject properties;

        Event(String name, String distinctId, JSONObject properties) {
            this.name = name;
            this.distinctId = distinctId;
            this.properties = properties;
        }
    }

    private static SensorsDataAPI instance;

    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final List<Event> events = new ArrayList<>();
    private SensorsDataDynamicSuperProperties dynamicSuperProperties;
    private DebugMode debugMode = DebugMode.DEBUG_OFF;
    private String loginId;

    private SensorsDataAPI() {
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
    }

    /** Before startWithConfigOptions calls are dropped, as the SDK drops them. */
    public static synchronized SensorsDataAPI sharedInstance() {
        return instance == null ? new SensorsDataAPI() : instance;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public synchronized void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
        dynamicSuperProperties = properties;
    }

    public synchronized void setDebugMode(DebugMode mode) {
        debugMode = mode;
    }

    public synchronized void profileSet(JSONObject properties) {
        merge(profile, properties);
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        if (dynamicSuperProperties != null) {
            merge(all, dynamicSuperProperties.getDynamicSuperProperties());
        }
        merge(all, properties);
        events.add(new Event(eventName, loginId, all));
    }

    public synchronized List<Event> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                into.put(key, from.get(key));
            } catch (JSONException ignored) {
                // keys come from a JSONObject, so put cannot fail
            }
        }
    }
}
