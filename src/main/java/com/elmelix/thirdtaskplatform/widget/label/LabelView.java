/*
 * A TextView that renders a LabelStyle. Each call replaces the background, text, text color, the
 * optional left and right icons and the enabled state.
 */
package com.elmelix.thirdtaskplatform.widget.label;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @description 任务列表标签
 *
 */
public class LabelView extends AppCompatTextView {

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context,
                     AttributeSet attrs) {
        super(context,
              attrs);
    }

    public LabelView(Context context,
                     AttributeSet attrs,
                     int defStyleAttr) {
        super(context,
              attrs,
              defStyleAttr);
    }

    public void setLabelStyle(LabelStyle labelStyle) {
        setBackgroundResource(labelStyle.mBackDrawable);
        this.setText(labelStyle.mContent);
        // A color string Color.parseColor cannot read throws IllegalArgumentException here, after
        // the background and text are already set.
        this.setTextColor(Color.parseColor(labelStyle.mTextColor));
        // A resource id of 0 gives null, which setCompoundDrawables treats as no drawable on that
        // side.
        Drawable leftDrawable = (labelStyle.mLeftDrawable ==0 )?null
                :getContext().getResources().getDrawable(labelStyle.mLeftDrawable);
        if (leftDrawable!=null){
            // setCompoundDrawables draws nothing unless bounds are set, so each icon gets its
            // intrinsic width and minimum height.
            leftDrawable.setBounds(0,
                                   0,
                                   leftDrawable.getIntrinsicWidth(),
                                   leftDrawable.getMinimumHeight());
        }
        Drawable rightDrawable = (labelStyle.mRightDrawable ==0 )?null
                :getContext().getResources().getDrawable(labelStyle.mRightDrawable);
        if (rightDrawable!=null){
            rightDrawable.setBounds(0,
                                    0,
                                    rightDrawable.getIntrinsicWidth(),
                                    rightDrawable.getMinimumHeight());
        }
        this.setCompoundDrawables(leftDrawable,
                                  null,
                                  rightDrawable,
                                  null);
        // The presets keep mCanClick false, so styled labels stay disabled unless a caller sets it
        // on a copy.
        this.setEnabled(labelStyle.mCanClick);
    }
}
