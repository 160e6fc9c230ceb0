/*
 * Stand-in for React Native's UIManagerModule (old architecture): holds the view managers of the registered
 * packages, creates views by manager name with their props, passes JS commands on to a view's manager, and
 * owns the event dispatcher.
 */
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class UIManagerModule extends ReactContextBaseJavaModule {
    private final EventDispatcher mEventDispatcher;
    private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();
    private final SparseArray<View> mViews = new SparseArray<>();
    private final SparseArray<ViewManager> mViewOwners = new SparseArray<>();

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers) {
        super(reactContext);
        mEventDispatcher = new EventDispatcher(reactContext);
        for (ViewManager manager : viewManagers) {
            mViewManagers.put(manager.getName(), manager);
        }
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public EventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }

    public @Nullable ViewManager getViewManager(String className) {
        return mViewManagers.get(className);
    }

    /** Creates the view a JS component of that class names, under the tag, and sets its props. */
    @SuppressWarnings("unchecked")
    public View createView(int tag, String className, ThemedReactContext themedContext, @Nullable ReadableMap props) {
        ViewManager manager = mViewManagers.get(className);
        if (manager == null) {
            throw new IllegalViewOperationException("No ViewManager defined for class " + className);
        }
        View view = manager.createView(themedContext);
        view.setId(tag);
        mViews.put(tag, view);
        mViewOwners.put(tag, manager);
        if (props != null) {
            manager.updateProperties(view, props);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    public void updateView(int tag, ReadableMap props) {
        ViewManager manager = mViewOwners.get(tag);
        if (manager == null) {
            throw new IllegalViewOperationException("Trying to update non-existent view with tag " + tag);
        }
        manager.updateProperties(mViews.get(tag), props);
    }

    @SuppressWarnings("unchecked")
    public void dropView(int tag) {
        ViewManager manager = mViewOwners.get(tag);
        if (manager != null) {
            manager.onDropViewInstance(mViews.get(tag));
            mViews.remove(tag);
            mViewOwners.remove(tag);
        }
    }

    /** A command JS sends to a native view (its id from the manager's commands map), run on the UI thread. */
    @ReactMethod
    @SuppressWarnings("unchecked")
    public void dispatchViewManagerCommand(int tag, int commandId, @Nullable ReadableArray commandArgs) {
        ViewManager manager = mViewOwners.get(tag);
        if (manager == null) {
            throw new IllegalViewOperationException("Trying to send command to a non-existing view with tag " + tag);
        }
        manager.receiveCommand(mViews.get(tag), commandId, commandArgs);
    }

    public @Nullable View resolveView(int tag) {
        return mViews.get(tag);
    }
}
