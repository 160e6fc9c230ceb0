/*
 * Registers LifecycleView with React Native under the name "LifecycleView", creates each view from
 * the themed context, and exports the view's direct lifecycle event.
 */
package com.elmelix.unite.digitalplatform.rim.module.lifecycle;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class LifecycleViewManager extends SimpleViewManager<LifecycleView> {

    private static final String NAME = "LifecycleView";

    public LifecycleViewManager() {
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    @Nonnull
    @Override
    protected LifecycleView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new LifecycleView(reactContext);
    }

    /**
     * The "activityName" prop is forwarded here, but LifecycleView.setActivityName has an empty
     * body, so the name always comes from the hosting activity.
     */
    @ReactProp(name = "activityName")
    public void setActivityName(LifecycleView lifecycleView, String name) {
        lifecycleView.setActivityName(name);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name "onLifecycle" to the same registration name, so a JavaScript
        // onLifecycle prop receives the dispatched events.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(LifecycleViewEvent.Events.EVENT_LIFECYCLE.toString(),
                MapBuilder.of("registrationName", LifecycleViewEvent.Events.EVENT_LIFECYCLE.toString()));
        return builder.build();
    }
}
