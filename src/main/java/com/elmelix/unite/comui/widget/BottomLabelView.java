/*
 * A text view that takes its look from a LabelStyle: setLabelStyle copies the style's text, text
 * color, left and optional right icons, and clickable state onto the view. LabelStyle holds those
 * values, and the four presets are shared static instances.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elmelix.unite.comui.R;

public class BottomLabelView extends AppCompatTextView {

    public BottomLabelView(Context context) {
        super(context);
    }

    public BottomLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expects a non-null style whose mTextColor is a string Color.parseColor accepts, such as
     * "#666666". Set mContent before calling, because the text is read here.
     */
    public void setLabelStyle(LabelStyle labelStyle) {
        setText(labelStyle.mContent);
        setTextColor(Color.parseColor(labelStyle.mTextColor));

        // The left drawable id is loaded without a zero check, so every style needs a real left
        // icon.
        Drawable left = getContext().getResources().getDrawable(labelStyle.mLeftDrawable);
        // setCompoundDrawables uses the bounds already on each drawable, so they are set here from
        // the intrinsic width and the minimum height.
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getMinimumHeight());

        // A right id of 0 means no right icon; among the presets only BLB_YELLOW has one.
        Drawable right = labelStyle.mRightDrawable == 0 ? null : getContext().getResources().getDrawable(labelStyle.mRightDrawable);
        if (right != null) {
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getMinimumHeight());
        }
        setCompoundDrawables(left, null, right, null);
        // Only BLB_YELLOW enables the view.
        setEnabled(labelStyle.mCanClick);
    }

    public static class LabelStyle {

        public static final LabelStyle BLB_NORMAL = new LabelStyle(R.drawable.label_warning_grey, 0, "#666666", false);
        public static final LabelStyle BLB_PINK = new LabelStyle(R.drawable.label_warning_pink, 0, "#FF644D", false);
        public static final LabelStyle BLB_YELLOW = new LabelStyle(R.drawable.label_warning_yellow, R.drawable.label_arrow_yellow, "#F08D2B", true);
        public static final LabelStyle BLB_GREEN = new LabelStyle(R.drawable.label_normal_green, 0, "#20B376", false);

        public final int mLeftDrawable;
        public final int mRightDrawable;
        public final String mTextColor;
        public final boolean mCanClick;

        /**
         * The only mutable field. Because the presets are shared, text set on one is seen by every
         * caller that uses that preset.
         */
        public String mContent;

        /**
         * Package-private, so styles outside this package can only be one of the presets.
         */
        LabelStyle(int left, int right, String textColor, boolean canClick) {
            mLeftDrawable = left;
            mRightDrawable = right;
            mTextColor = textColor;
            mCanClick = canClick;
        }
    }
}
