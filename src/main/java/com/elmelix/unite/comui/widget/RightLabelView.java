/*
 * A text view that shows a small label tag with a background shape, a text color and a left icon
 * taken from one of six preset styles. setLabelStyle applies all parts of a style at once,
 * including its content text. The presets are shared static instances, so their mutable content
 * field is shared by every caller.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elmelix.unite.comui.R;

public class RightLabelView extends AppCompatTextView {

    public RightLabelView(Context context) {
        super(context);
    }

    public RightLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLabelStyle(LabelStyle style) {
        setBackgroundResource(style.mBackDrawable);
        // Color.parseColor throws IllegalArgumentException if the color string is malformed.
        setTextColor(Color.parseColor(style.mTextColor));
        Drawable leftDrawable = getResources().getDrawable(style.mIconDrawable);
        // Bounds must be set explicitly because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, does not size the drawable itself.
        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getMinimumHeight());
        setCompoundDrawables(leftDrawable, null, null, null);
        setText(style.mContent);
    }

    public static class LabelStyle {
        public final int mBackDrawable;
        public final int mIconDrawable;
        public final String mTextColor;
        /**
         * This is the only non-final field. Assigning it on a preset such as RLB_NORMAL changes
         * the text for every later setLabelStyle call that uses that preset.
         */
        public String mContent;
        public static final LabelStyle RLB_NORMAL = new LabelStyle(R.drawable.label_v2_white_shape,
                      R.drawable.label_grey_time, "#666666");
        public static final LabelStyle RLB_WEATHER = new LabelStyle(R.drawable.label_v2_yellow_shape,
                      R.drawable.label_yellow_weather, "#F08D2B");
        public static final LabelStyle RLB_OUTTIME = new LabelStyle(R.drawable.label_v2_red_shape,
                      R.drawable.label_pink_time, "#FF4E33");
        public static final LabelStyle RLB_WAITING = new LabelStyle(R.drawable.label_v2_yellow_shape,
                      R.drawable.label_yellow_wait, "#F08D2B");
        public static final LabelStyle RLB_BACKTASK = new LabelStyle(R.drawable.label_v2_red_shape,
                      R.drawable.label_pink_back, "#FF4E33");
        public static final LabelStyle RLB_FSEND = new LabelStyle(R.drawable.label_v2_green_shape,
                      R.drawable.label_fsend_green, "#20B376");

        LabelStyle(int backDrawable, int iconDrawable, String textColor) {
            this.mBackDrawable = backDrawable;
            this.mIconDrawable = iconDrawable;
            this.mTextColor = textColor;
        }
    }
}
