/*
 * Stand-in for the map SDK's LogoView, the map's logo mark: a plain text mark in a corner.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class LogoView extends TextView {
    public LogoView(Context context, MapDelegateImp delegate) {
        super(context);
        setText("MAP");
        setTextColor(Color.DKGRAY);
    }

    /** The mark does not change with the zoom. */
    public void setZoom(float zoom) {
    }

    public void destroy() {
    }
}
