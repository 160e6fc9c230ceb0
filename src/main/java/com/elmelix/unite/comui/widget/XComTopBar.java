/*
 * Builds a shared top bar by inflating a layout with a title text view and a right-hand container,
 * and adding it as the only child of this FrameLayout. The title setters and the overridden
 * background setters act on that inflated view instead of the frame. setImageRightBtns fills the
 * right container with image buttons that share one click listener.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

/**
 * 顶部公用标题栏
 */
public class XComTopBar extends FrameLayout {

    private Context mContext;
    private TextView mTvTitle;
    private LinearLayout mLlRight;
    private View mTop;

    public XComTopBar(Context context) {
        // Forwards to the two-argument constructor so that init runs once for either constructor.
        this(context,null);
    }

    public XComTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        init();
    }

    private void init(){

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater mLayoutInflater=LayoutInflater.from(mContext);
        mTop=mLayoutInflater.inflate(R.layout.layout_xcom_top_bar, null);
        mTvTitle=(TextView) mTop.findViewById(R.id.tv_top_title);
        mLlRight=(LinearLayout)mTop.findViewById(R.id.ll_right);

        this.addView(mTop);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(int title){
        mTvTitle.setText(title);
    }

    /**
     * 设置标题栏背景
     * @param resId
     */
    @Override
    public void setBackgroundResource(int resId){
        // Applies to the inflated bar rather than this frame, so the bar's background is the one
        // that changes.
        mTop.setBackgroundResource(resId);
    }

    /**
     * 设置标题栏背景
     * @param colorId
     */
    @Override
    public void setBackgroundColor(int colorId){
        mTop.setBackgroundColor(colorId);
    }

    /**
     * 设置标题右侧用于显示图片的按钮
     * @param resIds
     * @param listener
     */
    public void setImageRightBtns(int[] resIds,View.OnClickListener listener){
        // A null or empty array leaves the buttons already shown in place.
        if(resIds==null||resIds.length<=0){
            return;
        }
        // Buttons from an earlier call are removed, so each call replaces the full set.
        mLlRight.removeAllViews();
        int i=0;
        for (int resId: resIds){
            ImageView imgRightBtn=new ImageView(mContext);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same dimension is used as padding on all sides and as the right margin.
            int padding=mContext.getResources().getDimensionPixelOffset(R.dimen.y20);
            params.rightMargin=padding;
            imgRightBtn.setPadding(padding,padding,padding,padding);
            imgRightBtn.setLayoutParams(params);
            imgRightBtn.setImageResource(resId);

            // The tag is the button's position in resIds, so a shared listener can read it with
            // getTag to tell which button was clicked.
            imgRightBtn.setTag(i);
            if(listener!=null){
                imgRightBtn.setOnClickListener(listener);
            }
            mLlRight.addView(imgRightBtn);
            i++;
        }
    }

}
