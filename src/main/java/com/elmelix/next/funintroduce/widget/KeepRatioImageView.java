/*
 * An image view that, when a ratio attribute is set, derives its height from the measured width
 * divided by that ratio and stretches the drawable to fill it. Without the attribute it measures
 * like a normal image view.
 */
package com.elmelix.next.funintroduce.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.elmelix.next.funintroduce.R;

/**
 * KeepRatioImageView定义了继承于ImageView的类
 * 按宽高比显示图片，不变形。
 *
 */
public class KeepRatioImageView extends AppCompatImageView {

    private double mRadio = -1;

    public KeepRatioImageView(Context context) {
        super(context);
        init(context, null);
    }

    public KeepRatioImageView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public KeepRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }


    private void init(Context context, AttributeSet attrs) {

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.KeepRatioImageView);
        // kr_radio defaults to -1, the value onMeasure treats as no ratio.
        mRadio = ta.getFloat(R.styleable.KeepRatioImageView_kr_radio, -1);
        ta.recycle();

        // FIT_XY scales the drawable to the exact bounds, so the view's ratio decides the
        // displayed shape.
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e("KeepRatioImageView", "-----------widthMeasureSpec :" + widthMeasureSpec + "   heightMeasureSpec :" + heightMeasureSpec);

        //以宽为基准，用宽计算高
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 300 px with a ratio of 1.5 gives a height spec of at most 200
        // px.
        int heightMeasure = View.MeasureSpec.makeMeasureSpec((int) (width / mRadio), View.MeasureSpec.AT_MOST);

        if (mRadio != -1) {
            setMeasuredDimension(widthMeasureSpec, heightMeasure);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }

    }

}
