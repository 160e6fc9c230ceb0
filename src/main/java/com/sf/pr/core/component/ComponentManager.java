package com.sf.pr.core.component;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The components of this process, by name. The program's components are registered when the
 * class loads (the list a build step would generate); a component not in the build is skipped.
 */
class ComponentManager {

    private static final String TAG = "ComponentManager";

    private static final String[] COMPONENTS = {
            "com.elmelix.next.component.NextAppComponent",
            "com.elmelix.unite.comuser.component.ComUserComponent",
            "com.elmelix.unite.updatemodule.component.UpdateComponent",
            "com.elmelix.unite.digitalplatform.component.DigitalPlatformComponent",
            "com.elmelix.thirdtaskplatform.component.ThirdTaskPlatformComponent",
    };

    private static final Map<String, IComponent> sComponents = new ConcurrentHashMap<>();

    static {
        for (String name : COMPONENTS) {
            try {
                registerComponent((IComponent) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (Throwable e) {
                Log.w(TAG, "component not available: " + name + " " + e);
            }
        }
    }

    static void registerComponent(IComponent component) {
        if (component != null && component.getName() != null) {
            sComponents.put(component.getName(), component);
        }
    }

    static boolean hasComponent(String name) {
        return name != null && sComponents.containsKey(name);
    }

    static IComponent getComponentByName(String name) {
        return name == null ? null : sComponents.get(name);
    }

    /** The process of a component that lives in another process of this app; none here. */
    static String getComponentProcessName(String name) {
        return null;
    }
}
