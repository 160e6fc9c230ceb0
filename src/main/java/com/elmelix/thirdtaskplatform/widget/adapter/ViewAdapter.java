/*
 * Renders an HTML string into a TextView as styled text through Html.fromHtml.
 */
package com.elmelix.thirdtaskplatform.widget.adapter;

import android.text.Html;
import android.widget.TextView;

public class ViewAdapter {

    public static void setRichText(TextView richText, String value) {
        richText.setText(Html.fromHtml(value));
    }

}
