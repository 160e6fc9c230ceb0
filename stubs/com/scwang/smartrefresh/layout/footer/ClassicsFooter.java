/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, JCenter era, not served here): only the
 * members the program calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLUP = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_LOADING = "Loading";
    public static String REFRESH_FOOTER_REFRESHING = "Refreshing";
    public static String REFRESH_FOOTER_FINISH = "Load finished";
    public static String REFRESH_FOOTER_FAILED = "Load failed";
    public static String REFRESH_FOOTER_ALLLOADED = "All loaded";

    protected TextView mTitleText;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        addView(mTitleText);
        mTitleText.setText(REFRESH_FOOTER_PULLUP);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_PULLING:
                mTitleText.setText(REFRESH_FOOTER_PULLUP);
                break;
            case SmartRefreshLayout.STATE_RELEASE:
                mTitleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case SmartRefreshLayout.STATE_LOADING:
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                break;
            case SmartRefreshLayout.STATE_ALL_LOADED:
                mTitleText.setText(REFRESH_FOOTER_ALLLOADED);
                break;
            default:
                mTitleText.setText(REFRESH_FOOTER_FINISH);
                break;
        }
    }
}
