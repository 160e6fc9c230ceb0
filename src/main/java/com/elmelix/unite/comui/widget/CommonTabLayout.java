package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs of equal width; the selected one is highlighted, each can show a red dot.
 */
public class CommonTabLayout extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private static final int SELECTED = Color.parseColor("#1E88E5");
    private static final int NORMAL = Color.parseColor("#666666");

    private final List<TextView> titles = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private OnTabSelectListener listener;
    private int current;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<String> tabTitles) {
        removeAllViews();
        titles.clear();
        dots.clear();
        for (int i = 0; i < tabTitles.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(tabTitles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = dp(12);
            title.setPadding(pad, pad, pad, pad);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.RED);
            dot.setBackground(shape);
            dot.setVisibility(GONE);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END);
            dotParams.setMargins(0, dp(8), dp(8), 0);
            tab.addView(dot, dotParams);
            tab.setOnClickListener(v -> select(position, true));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            titles.add(title);
            dots.add(dot);
        }
        current = Math.min(current, Math.max(0, titles.size() - 1));
        refresh();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        select(position, false);
    }

    public int getCurrentTab() {
        return current;
    }

    public void setTabPointView(int position, boolean show) {
        if (position >= 0 && position < dots.size()) {
            dots.get(position).setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void select(int position, boolean fromUser) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        boolean reselect = position == current;
        current = position;
        refresh();
        if (fromUser && listener != null) {
            if (reselect) {
                listener.onTabReselect(position);
            } else {
                listener.onTabSelect(position);
            }
        }
    }

    private void refresh() {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == current ? SELECTED : NORMAL);
            titles.get(i).setSelected(i == current);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
