/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, JCenter era, not served here): only the
 * members the program calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing";
    public static String REFRESH_HEADER_LOADING = "Loading";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";

    protected String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    protected Date mLastTime;
    protected TextView mTitleText;
    protected TextView mLastUpdateText;
    protected SharedPreferences mShared;
    protected DateFormat mFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        mLastUpdateText = new TextView(context);
        addView(mTitleText);
        addView(mLastUpdateText);
        KEY_LAST_UPDATE_TIME += getClass().getName();
        mShared = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        mLastTime = new Date(mShared.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis()));
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        mLastUpdateText.setText(mFormat.format(time));
        if (mShared != null) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.getTime()).apply();
        }
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        mLastUpdateText.setText(mFormat.format(mLastTime));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_PULLING:
                mTitleText.setText(REFRESH_HEADER_PULLDOWN);
                break;
            case SmartRefreshLayout.STATE_RELEASE:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case SmartRefreshLayout.STATE_REFRESHING:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            default:
                mTitleText.setText(REFRESH_HEADER_FINISH);
                setLastUpdateTime(new Date());
                break;
        }
    }
}
