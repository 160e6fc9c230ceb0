/*
 * Forwards analytics events from React Native JavaScript to one of two tracking helpers.
 * sentPointModule reports to SfGatherHelper and sentPointModuleNew to SfEventTrackHelp, and their
 * argument handling is otherwise the same. Each flattens the properties map into string pairs and
 * keeps only String values. A nested map or array is logged and throws
 * JSApplicationIllegalArgumentException before anything is tracked. Other types, such as numbers,
 * booleans or null, are logged and dropped.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.elmelix.unite.comuser.module.eventtrack.SfEventTrackHelp;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class PointModule extends ReactContextBaseJavaModule {


    public PointModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "PointModule";
    }


    @ReactMethod()
    public void sentPointModule(String eventId, String pageName, String pageClazz, ReadableMap properties) {

        HashMap<String, String> headrMaps = new HashMap<>();
        // A null properties map still tracks the event, with an empty map.
        if (properties != null) {
            ReadableMapKeySetIterator iterator = properties.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();

                // For example, {a:"x", b:1} tracks {a:"x"}, while {a:"x", c:{}} tracks nothing and
                // throws.
                switch (properties.getType(key)) {
                    case String:
                        headrMaps.put(key, properties.getString(key));
                        break;
                    case Map:
                        DigitalplatformLogUtils.d("[PD埋点数据异常] [PointModule] [value is Map] [eventId = %s, pageName = %s, pageClazz = %s, key = %s]", eventId, pageName, pageClazz, key);
                        // Throwing here skips the trackEvent call entirely, so an event is never
                        // sent with partial properties.
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        DigitalplatformLogUtils.d("[PD埋点数据异常] [PointModule] [value is Array] [eventId = %s, pageName = %s, pageClazz = %s, key = %s]", eventId, pageName, pageClazz, key);
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                    default:
                        // Numbers, booleans and nulls land here and are left out of the tracked
                        // map.
                        DigitalplatformLogUtils.d("[PD埋点数据异常] [PointModule] [value is not String] [eventId = %s, pageName = %s, pageClazz = %s, key = %s]", eventId, pageName, pageClazz, key);
                        break;
                }

            }
        }
        trackEvent(eventId, pageName, pageClazz, headrMaps);

    }

    @ReactMethod
    public void setTerminalAIData(ReadableMap properties) {
    }

    @ReactMethod()
    public void sentPointModuleNew(String eventId, String pageName, String pageClazz, ReadableMap properties) {
        // Flattening rules are identical to sentPointModule, including the throw on maps and
        // arrays.
        HashMap<String, String> headrMaps = new HashMap<>();
        if (properties != null) {
            ReadableMapKeySetIterator iterator = properties.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();

                switch (properties.getType(key)) {
                    case String:
                        headrMaps.put(key, properties.getString(key));
                        break;
                    case Map:
                        DigitalplatformLogUtils.d("[PD埋点数据异常] [PointModule] [value is Map] [eventId = %s, pageName = %s, pageClazz = %s, key = %s]", eventId, pageName, pageClazz, key);
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        DigitalplatformLogUtils.d("[PD埋点数据异常] [PointModule] [value is Array] [eventId = %s, pageName = %s, pageClazz = %s, key = %s]", eventId, pageName, pageClazz, key);
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                    default:
                        DigitalplatformLogUtils.d("[PD埋点数据异常] [PointModule] [value is not String] [eventId = %s, pageName = %s, pageClazz = %s, key = %s]", eventId, pageName, pageClazz, key);
                        break;
                }

            }
        }
        // Only this destination differs from sentPointModule.
        trackEventNew(eventId, pageName, pageClazz, headrMaps);

    }

    /**
     * Public, so native callers can send already-flattened string maps to SfEventTrackHelp
     * directly.
     */
    public void trackEventNew(String eventId, String pageName, String pageClazz, Map<String, String> properties) {
        SfEventTrackHelp
                .getInstance()
                .trackEvent(eventId, pageName, pageClazz, properties);
    }

    /**
     * Public, so native callers can send already-flattened string maps to SfGatherHelper directly.
     */
    public void trackEvent(String eventId, String pageName, String pageClazz, Map<String, String> properties) {
        SfGatherHelper.getInstance().trackEvent(eventId, pageName, pageClazz, properties);
    }
}
