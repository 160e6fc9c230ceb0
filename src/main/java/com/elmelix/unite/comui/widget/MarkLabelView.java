/*
 * Shows a single warning-style label row. The row is inflated once from a fixed layout;
 * setMarkLabelStyle then restyles it from a MarkStyle preset or a custom MarkStyle, setting the
 * drawables, colors, text, and which controls are visible. Taps on the content, the icon button,
 * or the text button are all sent to one listener as an integer action code. The listener is read
 * when the tap happens, so it can be set before or after styling.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.StringUtils;

/**
 * Desc : 标记标签
 */
public class MarkLabelView extends FrameLayout {

    /*************************************** 点击的对象 ***************************************/
    /**
     * 点击内容
     */
    public static final int ACTION_CONTENT = 1;
    /**
     * 点击图标按钮
     */
    public static final int ACTION_ICON = 2;
    /**
     * 点击右侧按钮
     */
    public static final int ACTION_BUTTON = 3;

    /*************************************** 预定义样式 ***************************************/
    /**
     * 红色警告类型
     */
    public static final MarkStyle RED_WARNING_STYLE = new MarkStyle(R.drawable.item_mark_warin_red, 0, 0,
            "#E63E25", "#FFF0F0");
    /**
     * 黄色警告类型
     */
    public static final MarkStyle YELLOW_WARNING_STYLE = new MarkStyle(R.drawable.item_mark_warin_yellow, 0, 0,
            "#E67709", "#FFF7F0");

    /**
     * 黄色带箭头警告类型
     */
    public static final MarkStyle YELLOW_WARNING_WITH_ARROW_STYLE = new MarkStyle(R.drawable.item_mark_warin_yellow,
            R.drawable.label_arrow_yellow, 0,"#E67709", "#FFF7F0");

    /**
     * 黄色带箭头警告类型,带删除按钮
     */
    public static final MarkStyle YELLOW_WARNING_WITH_ARROW_DEL_STYLE = new MarkStyle(R.drawable.item_mark_warin_yellow,
            R.drawable.label_arrow_yellow, R.drawable.item_mark_del,"#E67709", "#FFF7F0");
    /**
     * 黄色语音警告类型
     */
    public static final MarkStyle YELLOW_WARNING_SPEAK_STYLE = new MarkStyle(R.drawable.item_mark_speak_yellow,
            0, 0,"#E67709", "#FFF7F0");


    private Context mContext;
    private View mTop;
    private TextView mTvContent;
    private TextView mTvAction;
    private ImageButton mIbAction;
    private OnClickListener mOnClickListener;

    public MarkLabelView(Context context) {
        this(context, null);
    }

    public MarkLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Inflating with a null root means the layout's own root layout params are not applied;
        // addView then gives the row default FrameLayout params.
        mTop = mLayoutInflater.inflate(R.layout.item_mark_layout, null);
        mTvContent = (TextView) mTop.findViewById(R.id.tv_content);
        mIbAction = (ImageButton) mTop.findViewById(R.id.ib_action);
        mTvAction = (TextView) mTop.findViewById(R.id.tv_action);
        addView(mTop);
    }

    /**
     * Each call overwrites the visible state, so calling it again with another style changes the
     * label in place; style must be non-null.
     */
    public void setMarkLabelStyle(MarkStyle style, String content) {
        Drawable drawableLeft = null;
        Drawable drawableRight = null;

        // A resource id of 0 means the slot has no drawable, as in RED_WARNING_STYLE, which sets
        // no right arrow.
        if (style.mLeftRes == 0) {
            drawableLeft = null;
        } else {
            drawableLeft = mContext.getResources().getDrawable(style.mLeftRes);
        }
        //这一步必须要做，否则不会显示。
        if (drawableLeft != null) {
            // setCompoundDrawables uses the bounds as given, so a drawable with empty bounds would
            // take no space. Width comes from the intrinsic width and height from the minimum
            // height.
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getMinimumHeight());
        }
        if (style.mRightRes == 0) {
            drawableRight = null;
        } else {
            drawableRight = mContext.getResources().getDrawable(style.mRightRes);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getMinimumHeight());
            // A content click handler is attached only for styles with a right drawable, such as
            // YELLOW_WARNING_WITH_ARROW_STYLE, where the arrow marks the content as tappable.
            mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(ACTION_CONTENT);
                    }
                }
            });
        }
        // Only the left and right slots are used; the top and bottom slots are always cleared.
        mTvContent.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        mTvContent.setText(content);
        // Colors are parsed on every call, so a malformed string such as "E67709" without '#'
        // makes Color.parseColor throw IllegalArgumentException.
        mTvContent.setTextColor(Color.parseColor(style.textColor));
        // Every preset uses the five-argument constructor, so actionButtonText is null and the
        // text button stays GONE for all of them.
        if (StringUtils.isNotBlank(style.actionButtonText)) {
            mTvAction.setVisibility(VISIBLE);
            mTvAction.setText(style.actionButtonText);
            mTvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(ACTION_BUTTON);
                    }
                }
            });
        } else {
            mTvAction.setVisibility(GONE);
        }
        // The background goes on the inflated row, not on this FrameLayout, so any padding on the
        // frame stays uncolored.
        mTop.setBackgroundColor(Color.parseColor(style.backgroundColor));
        // For example, YELLOW_WARNING_WITH_ARROW_DEL_STYLE has a non-zero action resource, so the
        // icon button is shown and a tap reports ACTION_ICON (2).
        if(style.mActionRes==0){
            mIbAction.setVisibility(GONE);
        }else{
            mIbAction.setVisibility(VISIBLE);
            mIbAction.setImageResource(style.mActionRes);
            mIbAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(ACTION_ICON);
                    }
                }
            });
        }
    }

    /**
     * This overload takes the nested interface rather than View.OnClickListener, so taps on the
     * frame itself are not reported. Passing null silences all three actions.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * action is one of ACTION_CONTENT, ACTION_ICON or ACTION_BUTTON, depending on which child was
     * tapped.
     */
    public interface OnClickListener {
        void onClick(int action);
    }

    /**
     * 标记样式
     */
    public static class MarkStyle {
        /**
         * 背景颜色
         */
        private final String backgroundColor;
        /**
         * 标签内容文字颜色
         */
        private final String textColor;
        /**
         * 左侧小图标
         */
        private final int mLeftRes;
        /**
         * 右侧箭头
         */
        private final int mRightRes;
        /**
         * 功能操作按钮
         */
        private final int mActionRes;
        /**
         * 右边按钮的文字，不填表示不显示按钮
         */
        private final String actionButtonText;

        /**
         * Resource ids use 0 for "absent"; both color strings must be parseable by
         * Color.parseColor; a blank or null actionButtonText hides the text button.
         */
        public MarkStyle(int leftRes, int rightRes, int actionRes,String textColor, String backgroundColor, String actionButtonText) {
            this.mLeftRes = leftRes;
            this.mRightRes = rightRes;
            this.mActionRes = actionRes;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.actionButtonText = actionButtonText;
        }

        /**
         * Passes null as the button text, so styles built this way never show the text button.
         */
        public MarkStyle(int leftRes, int rightRes, int actionRes,String textColor, String backgroundColor){
            this(leftRes,rightRes,actionRes,textColor,backgroundColor,null);
        }
    }
}
