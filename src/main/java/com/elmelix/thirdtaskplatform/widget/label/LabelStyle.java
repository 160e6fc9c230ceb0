/*
 * Holds the look of a task-list label as drawable resource ids, text and a color string, which
 * LabelView.setLabelStyle applies. The static presets are shared mutable instances with no
 * content, so a caller that sets mContent or mCanClick should first copy one with the copy
 * constructor.
 */
package com.elmelix.thirdtaskplatform.widget.label;

import com.elmelix.thirdtaskplatform.R;

public class LabelStyle {

    /**
     * A value of 0 means no drawable: LabelView leaves that side empty, and
     * setBackgroundResource(0) clears the background.
     */
    public int   mBackDrawable;
    public int   mLeftDrawable;
    public int   mRightDrawable;
    public String mContent;
    /**
     * Parsed with Color.parseColor, so it must be #RRGGBB, #AARRGGBB or a named color; "#666666"
     * is opaque and "#00000000" is fully transparent.
     */
    public String mTextColor;
    public boolean mCanClick = false;
    public LabelStyle(int backDrawable, int leftDrawable, int rightDrawable, String textColor) {
        this.mBackDrawable = backDrawable;
        this.mLeftDrawable = leftDrawable;
        this.mRightDrawable = rightDrawable;
        this.mTextColor = textColor;
    }

    /**
     * Copies every field except mCanClick, so the copy always starts as not clickable.
     */
    public LabelStyle(LabelStyle labelStyle) {
        this.mBackDrawable = labelStyle.mBackDrawable;
        this.mLeftDrawable = labelStyle.mLeftDrawable;
        this.mRightDrawable = labelStyle.mRightDrawable;
        this.mTextColor = labelStyle.mTextColor;
        this.mContent = labelStyle.mContent;
    }

    public static final LabelStyle DEFAULT =
            new LabelStyle(R.drawable.label_tt_white_shape,0,0,"#00000000");
    public static final LabelStyle INTEGRATIONSTYLE =
            new LabelStyle(R.drawable.label_tt_green_shape,0,0,"#FFFFFFFF");
    public static final LabelStyle MONEYSTYLE =
            new LabelStyle(R.drawable.label_tt_orange_shape,0,0,"#FFFFFFFF");
    public static final LabelStyle OVERTIME =
            new LabelStyle(R.drawable.label_tt_white_shape,0,0,"#666666");
    public static final LabelStyle AUDITING =
            new LabelStyle(R.drawable.label_tt_grey_shape,0,0,"#FF666666");
    public static final LabelStyle NONCONFORMITY =
            new LabelStyle(R.drawable.label_tt_red_shape,0,0,"#FFFFFFFF");
    public static final LabelStyle CONFORMITY =
            new LabelStyle(R.drawable.label_tt_blue_shape,0,0,"#FFFFFFFF");
    public static final LabelStyle EXCEPTION =
            new LabelStyle(R.drawable.label_tt_red_shape,0,0,"#FFFFFFFF");

    //底部标签
    public static final LabelStyle BOTTOMLABEL =
            new LabelStyle(0,0,R.drawable.third_abel_arrow_grey,"#FF666666");

}
