/*
 * Calls ActivityLifeManager's restartAPP with the application context and does nothing else.
 */
package com.elmelix.unite.digitalplatform.utils;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.ActivityLifeManager;

public class AppUtil {
    public static void killApp(){
        ActivityLifeManager.getInstance().restartAPP(AppContext.getAppContext());
    }
}
