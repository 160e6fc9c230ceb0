/*
 * Supplies Fragment instances by class, either from a process-wide cache keyed by simple class
 * name or from a FragmentManager's tags. getFragment creates and caches an instance on its first
 * request; getFragmentByTag creates a fresh, uncached one when no fragment carries that tag; clear
 * empties the cache.
 */
package com.elmelix.unite.digitalplatform.module.message;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;
import java.util.Map;

public class MsgFragmentHolder {
    /**
     * Static, so cached fragments stay in the map across Activities until clear() is called.
     */
    private static Map<String, Fragment> fragments = new HashMap<>();

    public static <T extends Fragment> T getFragment(Class<T> clazz) {
        T t = (T) fragments.get(clazz.getSimpleName());
        if (t == null) {
            try {
                // newInstance needs a public no-argument constructor; if it throws, the error is
                // logged, null is returned and nothing is cached.
                t = clazz.newInstance();
                fragments.put(clazz.getSimpleName(), t);
            } catch (Exception e) {
                DigitalplatformLogUtils.e(e);
            }
        }
        return t;
    }

    public static <T extends Fragment> T getFragmentByTag(FragmentManager fragmentManager, Class<T> clazz) {
        if (fragmentManager == null || clazz == null) {
            return null;
        }
        Fragment mCurrentFragment = fragmentManager.findFragmentByTag(clazz.getSimpleName());
        if (mCurrentFragment == null) {
            Log.e("mmc", "getFragmentByTag className = " + clazz.getCanonicalName() + " and is null");
            try {
                // The new instance is neither added to the manager nor cached, so a later call
                // finds it only if the caller adds it under the simple class name as tag.
                mCurrentFragment = clazz.newInstance();
            } catch (Exception e) {
                DigitalplatformLogUtils.e(e);
            }
        } else {
            Log.e("mmc", "getFragmentByTag className = " + clazz.getCanonicalName() + " and is not null");
        }

        return (T) mCurrentFragment;
    }

    public static void clear() {
        if (!fragments.isEmpty()) {
            fragments.clear();
        }
    }
}
