/* Stand-in for React Native's ViewManager (old architecture): creates native views and sets their @ReactProps. */
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class ViewManager<T extends View, C> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public final T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        addEventEmitters(reactContext, view);
        return view;
    }

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    /** Calls the @ReactProp setter of each prop given; a null value hands the setter its declared default. */
    public void updateProperties(T viewToUpdate, ReadableMap props) {
        ReadableMapKeySetIterator it = props.keySetIterator();
        while (it.hasNextKey()) {
            String name = it.nextKey();
            Method setter = findSetter(name);
            if (setter == null) {
                continue;
            }
            ReactProp prop = setter.getAnnotation(ReactProp.class);
            Class<?> type = setter.getParameterTypes()[1];
            boolean isNull = props.getType(name) == ReadableType.Null;
            Object value;
            if (type == boolean.class) {
                value = isNull ? prop.defaultBoolean() : props.getBoolean(name);
            } else if (type == int.class) {
                value = isNull ? prop.defaultInt() : props.getInt(name);
            } else if (type == float.class) {
                value = isNull ? prop.defaultFloat() : (float) props.getDouble(name);
            } else if (type == double.class) {
                value = isNull ? prop.defaultDouble() : props.getDouble(name);
            } else if (type == Boolean.class) {
                value = isNull ? null : props.getBoolean(name);
            } else if (type == Integer.class) {
                value = isNull ? null : props.getInt(name);
            } else if (type == String.class) {
                value = isNull ? null : props.getString(name);
            } else if (type == ReadableArray.class) {
                value = isNull ? null : props.getArray(name);
            } else if (type == ReadableMap.class) {
                value = isNull ? null : props.getMap(name);
            } else {
                throw new IllegalArgumentException("Unsupported prop type " + type + " for " + name);
            }
            try {
                setter.invoke(this, viewToUpdate, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        }
        onAfterUpdateTransaction(viewToUpdate);
    }

    private @Nullable Method findSetter(String name) {
        for (Method m : getClass().getMethods()) {
            ReactProp prop = m.getAnnotation(ReactProp.class);
            if (prop != null && prop.name().equals(name) && m.getParameterTypes().length == 2) {
                return m;
            }
        }
        return null;
    }

    protected void onAfterUpdateTransaction(T view) {
    }

    public void onDropViewInstance(T view) {
    }

    public void receiveCommand(T root, int commandId, @Nullable ReadableArray args) {
    }

    public @Nullable Map<String, Integer> getCommandsMap() {
        return null;
    }

    public @Nullable Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }

    public @Nullable Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public @Nullable Map<String, Object> getExportedViewConstants() {
        return null;
    }
}
