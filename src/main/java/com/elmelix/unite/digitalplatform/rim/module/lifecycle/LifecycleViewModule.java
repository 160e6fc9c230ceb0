/*
 * A native module named "LifecycleViewModule" that declares no bridge methods, only constants.
 * Under "Lifecycle" it exposes a read-only map holding the resume and pause phase strings from
 * LifecycleViewHelper, which match the lifecycle field of emitted events.
 */
package com.elmelix.unite.digitalplatform.rim.module.lifecycle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LifecycleViewModule extends ReactContextBaseJavaModule {

    public LifecycleViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LifecycleViewModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        // Built from double-brace anonymous HashMaps, each wrapped unmodifiable.
        // getLifecycleConstants is a method of the outer anonymous map and is called from that
        // map's initializer.
        return Collections.unmodifiableMap(new HashMap<String, Object>() {
            {
                put("Lifecycle", getLifecycleConstants());
            }

            private Map<String, Object> getLifecycleConstants() {
                return Collections.unmodifiableMap(new HashMap<String, Object>() {{
                    put("onResume", LifecycleViewHelper.ON_RESUME);
                    put("onPause", LifecycleViewHelper.ON_PAUSE);
                }});
            }
        });
    }
}
