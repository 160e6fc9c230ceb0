/*
 * Classic pull-to-refresh header with localized state texts and a last-update line shown as "MM-dd
 * HH:mm". Each of its three constructors calls the superclass and then updateText, which replaces
 * the library's texts with string resources read through AppContext. setLastUpdateTime and
 * setTimeFormat both build the last-update line from the refresh_last string, a space and the time
 * formatted with DateUtil. setLastUpdateTime also stores the time in the header's shared
 * preferences.
 */
package com.elmelix.unite.comui.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.DateUtil;

import java.text.DateFormat;
import java.util.Date;

public class CustomRefreshHeader extends ClassicsHeader {

    private Context context;
    public CustomRefreshHeader(Context context) {
        super(context);
        updateText(context);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateText(context);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateText(context);
    }

    private void updateText(Context context) {
        // Kept for this instance, while the texts themselves are read through
        // AppContext.getAppContext().
        this.context                = context;
        REFRESH_HEADER_PULLDOWN     = AppContext.getAppContext().getString(R.string.refresh_pull_down_refresh);
        // The refreshing and loading states show the same refresh_loading text.
        REFRESH_HEADER_REFRESHING   = AppContext.getAppContext().getString(R.string.refresh_loading);
        REFRESH_HEADER_LOADING      = AppContext.getAppContext().getString(R.string.refresh_loading);
        REFRESH_HEADER_RELEASE      = AppContext.getAppContext().getString(R.string.refresh_load_immediately);
        REFRESH_HEADER_FINISH       = AppContext.getAppContext().getString(R.string.refresh_load_done);
        REFRESH_HEADER_FAILED       = AppContext.getAppContext().getString(R.string.refresh_load_fail);
    }

    @Override
    public ClassicsHeader setLastUpdateTime(Date time) {
        // The label always uses the fixed pattern, so a time at 9:05 on 3 March reads as the
        // refresh_last text followed by "03-03 09:05".
        String text = AppContext.getAppContext().getString(R.string.refresh_last) + " " + DateUtil.getCustomTime(time, "MM-dd HH:mm");
        mLastTime = time;
        mLastUpdateText.setText(text);
        // Edit mode is skipped so the layout preview does not write to shared preferences.
        if (mShared != null && !isInEditMode()) {
            // The time is stored as epoch milliseconds under the library's KEY_LAST_UPDATE_TIME
            // key.
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.getTime()).apply();
        }
        return this;
    }

    @Override
    public ClassicsHeader setTimeFormat(DateFormat format) {
        // The given format is stored in mFormat, but the shown text is rebuilt from mLastTime with
        // the same fixed pattern that setLastUpdateTime uses.
        mFormat = format;
        String text = AppContext.getAppContext().getString(R.string.refresh_last) + " " + DateUtil.getCustomTime(mLastTime, "MM-dd HH:mm");
        mLastUpdateText.setText(text);
        return this;
    }
}
