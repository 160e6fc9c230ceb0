/*
 * Fills a caller's Intent with the HomeActivity action, the navigation_fragment start type, the
 * target page and a parameter Bundle.
 */
package com.elmelix.unite.digitalplatform.corenew.navigation;

import android.content.Intent;
import android.os.Bundle;

/**
 * Description: app build intent for homepage fragment.
 */
public class RNFragmentPageNavigation {

    /**
     * Delegates to the four-argument form with needActionParam set to true.
     */
    public static Intent buildIntentToHomepageFragment(Intent intent, String targetPage, Bundle bundle) {
        return buildIntentToHomepageFragment(intent, targetPage, bundle, true);
    }

    public static Intent buildIntentToHomepageFragment(Intent intent, String targetPage, Bundle bundle, boolean needActionParam) {
        intent.putExtra("startType", "navigation_fragment");
        intent.putExtra("target", targetPage);
        // Only keys the caller left unset get defaults, and the caller's Bundle is changed in
        // place, so bundle must not be null.
        if (!bundle.containsKey("newContainer")) {
            bundle.putBoolean("newContainer", false);
        }
        if (!bundle.containsKey("navAction")) {
            // Example: target "pickup" gets the rnActivity start action; any other target, null
            // included, gets the delivery start action.
            bundle.putString("navAction", "pickup".equals(targetPage) ? "com.elmelix.rnActivity.ACTION_START" : "com.elmelix.deliveryActivity.ACTION_START");
        }
        intent.putExtra("pageParams", bundle);
        intent.setAction("com.elmelix.unite.digitalplatform.module.homepage.HomeActivity");
        return intent;
    }

}
