/*
 * Classic load-more footer whose state texts come from this module's string resources instead of
 * the library's defaults. Every constructor chains into the three-argument one, which calls
 * updateText after the superclass is built. The strings are always read through
 * AppContext.getAppContext(), not through the context passed in.
 */
package com.elmelix.unite.comui.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.R;

public class CustomRefreshFooter extends ClassicsFooter {
    public CustomRefreshFooter(Context context) {
        this(context, null);
    }
    public CustomRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CustomRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateText(context);
    }


    /**
     * Sets one text for each footer state: pull up, release, loading, refreshing, finished, failed
     * and all loaded.
     */
    private void updateText(Context context) {
        REFRESH_FOOTER_PULLUP       = AppContext.getAppContext().getString(R.string.refresh_load_more);
        REFRESH_FOOTER_RELEASE      = AppContext.getAppContext().getString(R.string.refresh_load_immediately);
        REFRESH_FOOTER_LOADING      = AppContext.getAppContext().getString(R.string.refresh_loading);
        REFRESH_FOOTER_REFRESHING   = AppContext.getAppContext().getString(R.string.refresh_refreshing);
        REFRESH_FOOTER_FINISH       = AppContext.getAppContext().getString(R.string.refresh_load_done);
        REFRESH_FOOTER_FAILED       = AppContext.getAppContext().getString(R.string.refresh_load_fail);
        REFRESH_FOOTER_ALLLOADED    = AppContext.getAppContext().getString(R.string.refresh_loaded_all);


    }
}
