package com.elmelix.unite.comui.widget.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向轮播的跑马灯：每条数据一个 TextView，ViewFlipper 依次切换；只有一条时改为横向滚动
 * disallowTimeoutMsg 为 true 时，切换到已过期的条目会把它移除，全部移除后通知 MarqueeItemEmptyListener
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;

    private final List<MarqueeItem> mItems = new ArrayList<>();
    private int textColor = Color.BLACK;
    private boolean disallowTimeoutMsg;
    private boolean oneItemScroll;
    private OnItemClickListener onItemClickListener;
    private MarqueeItemEmptyListener marqueeItemEmptyListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public void settextColor(int color) {
        textColor = color;
    }

    public MarqueeView disallowTimeoutMsg(boolean disallow) {
        disallowTimeoutMsg = disallow;
        return this;
    }

    public MarqueeView addOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public MarqueeView addMarqueeItemEmptyListener(MarqueeItemEmptyListener listener) {
        marqueeItemEmptyListener = listener;
        return this;
    }

    public void removeMarqueeItemEmptyListener() {
        marqueeItemEmptyListener = null;
    }

    /**
     * 只有一条数据时横向滚动文本
     */
    public void setOneItemScrollTextView(boolean oneItemScroll) {
        this.oneItemScroll = oneItemScroll;
    }

    public List<MarqueeItem> getItems() {
        return mItems;
    }

    public void startWithList(List<? extends MarqueeItem> items) {
        stopFlipping();
        removeAllViews();
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        for (int i = 0; i < mItems.size(); i++) {
            addView(createTextView(mItems.get(i), i));
        }
        if (mItems.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(MarqueeItem item, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setTextColor(textColor);
        textView.setSingleLine(true);
        textView.setText(item.marqueeMessage());
        if (oneItemScroll) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setMarqueeRepeatLimit(-1);
            textView.setSelected(true);
        } else {
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(indexOfChild(textView), textView);
                }
            }
        });
        return textView;
    }

    @Override
    public void showNext() {
        super.showNext();
        if (disallowTimeoutMsg) {
            removeTimeoutItems();
        }
    }

    /**
     * 移除已过期的条目；全部过期时停止并回调 onMarqueeItemEmpty
     */
    public void removeTimeoutItems() {
        long now = System.currentTimeMillis();
        for (int i = mItems.size() - 1; i >= 0; i--) {
            long expire = mItems.get(i).getExpireTime();
            if (expire != 0 && expire < now) {
                mItems.remove(i);
                removeViewAt(i);
            }
        }
        if (mItems.isEmpty()) {
            stopFlipping();
            if (marqueeItemEmptyListener != null) {
                marqueeItemEmptyListener.onMarqueeItemEmpty();
            }
        } else if (mItems.size() == 1) {
            stopFlipping();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public interface MarqueeItemEmptyListener {
        void onMarqueeItemEmpty();
    }
}
