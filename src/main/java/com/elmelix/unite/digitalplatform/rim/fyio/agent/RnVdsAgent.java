/*
 * Static hooks for adding a view, a click on a React Native view and a touch passing through the
 * RN touch dispatcher. Each body is empty, so a call returns at once with no effect.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.agent;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.WeakHashMap;

public class RnVdsAgent {

    private static final String TAG = "GIORN.RnVdsAgent";
    private static final String FILE_PREF = "file:///";


    /**
     * Keys are held weakly, so an entry lasts only while its Integer key object is strongly
     * referenced elsewhere.
     */
    private static final WeakHashMap<Integer, ViewGroup> jsTouchDispatcherViewGroupWeakHashMap = new WeakHashMap<>();

    public static void addView(Object obj, ViewGroup parent, View child, int index) {
    }

    public static void clickOnRNView(View view) {
    }

    /**
     * 捕捉RN Dispatch的点击事件
     *
     * @param jsTouchDispatcher JSTouchDispatcher
     * @param ev                点击事件
     */
    public static void handleTouchEvent(Object jsTouchDispatcher, MotionEvent ev, EventDispatcher eventDispatcher) {
    }

}
