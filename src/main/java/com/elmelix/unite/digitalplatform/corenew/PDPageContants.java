/*
 * Holds the intent extra keys, start type, page names and HomeActivity action string used to open
 * homepage pages. RNFragmentPageNavigation writes these same literals directly instead of through
 * these fields, so a change to a value here must be made there too.
 */
package com.elmelix.unite.digitalplatform.corenew;

public class PDPageContants {

    public static final String KEY_TARGE = "target";
    public static final String KEY_PAGEPARAMS = "pageParams";
    public static final String KEY_STARTTYPE = "startType";
    public static final String MODULE_NAME = "moduleName";
    public static final String ROUTE_NAME = "routeName";
    public static final String PACKAGE_NAME = "packageName";
    public static final String EXTRA = "extra";
    public static final String EXTRA_S = "extras";
    public static final String HOMEACTIVITY_ACTION = "com.elmelix.unite.digitalplatform.module.homepage.HomeActivity";
    public static final String NAVIGATION_FRAGMENT = "navigation_fragment";
    public static final String PAGE_PICKUP = "pickup";
    public static final String PAGE_DELIVERY = "delivery";
}
