/*
 * Static helper that only forwards the style to LabelView.setLabelStyle.
 */
package com.elmelix.thirdtaskplatform.widget.label;

public class LabelViewAdapt {
    public static <T> void setAdapter(LabelView labelView, LabelStyle labelStyle) {
        labelView.setLabelStyle(labelStyle);
    }
}
