/*
 * A FrameLayout that calls detect on a SoftInputDetector, built from its own context and itself,
 * every time it is measured, before the normal FrameLayout measuring runs.
 */
package com.elmelix.unite.comui.utils.softinput;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InputDetectFrameLayout extends FrameLayout {

    private SoftInputDetector mSoftInputDetector;

    public InputDetectFrameLayout(Context context) {
        this(context, null);
    }

    public InputDetectFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputDetectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors chain to this one, so the detector is created after super and is never
        // null by the time onMeasure runs.
        mSoftInputDetector = new SoftInputDetector(getContext(), this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Called before super.onMeasure, so detection happens ahead of this pass's child
        // measurement.
        mSoftInputDetector.detect();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
