/*
 * Drives two drop-down option lists anchored below a task bar: the order button toggles the left
 * list and the filter button toggles the right list. Each list is inflated from a layout whose
 * odd-indexed children are clickable options and whose other children sit between them, and a
 * click reports the option's zero-based index to the registered OnOrderToolBarClick before closing
 * that popup. Which left options are visible comes from showList, a list of "1"/"0" flags set
 * through setLeftShowItemPosition and applied each time the left popup opens. dispatchTouchEvent
 * lets the host close whichever popup is open.
 */
package com.elmelix.thirdtaskplatform.widget;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.unite.artemis.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderToolBar {

    private PopupWindow mLeftpopupWindow;
    private PopupWindow mRightPopupWindow;
    private ImageButton mIvResidentFilter;
    private ImageButton mIvResidentOrder;
    /**
     * Kept as a field because showLeftOption walks its children again each time the left popup
     * opens.
     */
    private final LinearLayout mLeftPopView;
    private final LinearLayout mLLResidentTaskBar;

    private OnOrderToolBarClick onOrderToolBarClick;

    /**
     * Per-option visibility flags for the left list, indexed like the click positions; it starts
     * empty, which leaves every option as laid out.
     */
    public List<String> showList = new ArrayList();

    /**
     * The passed view must contain the filter button, order button and task bar ids; both popup
     * layouts are inflated with the fragment's activity inflater.
     */
    public OrderToolBar(Fragment fragment, View view) {
        mIvResidentFilter = view.findViewById(R.id.iv_resident_filter);
        mIvResidentOrder = view.findViewById(R.id.iv_resident_order);
        mLLResidentTaskBar = view.findViewById(R.id.ll_resident_task_bar);
        mLeftPopView = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.pop_left_order_key_layout, null);
        mLeftpopupWindow = new PopupWindow(mLeftPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLeftpopupWindow.setOutsideTouchable(true);
        int j = 0;
        for (int i = 0; i < mLeftPopView.getChildCount(); i++) {
            // 奇数位为可点击的选项，其余为分隔线
            if (i % 2 == 1) {
                View view1 = mLeftPopView.getChildAt(i);

                // Converts the child index to a zero-based option index: j counts the options seen
                // so far, so i=1 gives 0, i=3 gives 1 and i=5 gives 2, the same as (i-1)/2.
                int finalPosition = i - (++j);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback fires only for TextView options, but the popup is dismissed
                        // after any option click.
                        if (v instanceof TextView) {
                            if (onOrderToolBarClick != null) {
                                onOrderToolBarClick.onLeftListClick(finalPosition);
                            }
                            ((TextView) v).getText();
                        }
                        mLeftpopupWindow.dismiss();
                    }
                });
            }


        }
        mLeftpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        LinearLayout mRightPopView = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.pop_right_order_key_layout, null);
        mRightPopupWindow = new PopupWindow(mRightPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightPopupWindow.setOutsideTouchable(true);
        int k = 0;
        for (int i = 0; i < mRightPopView.getChildCount(); i++) {
            if (i % 2 == 1) {
                View view1 = mRightPopView.getChildAt(i);
                // Same numbering as the left list, with k as the counter, so right-list positions
                // also start at 0.
                int finalPosition = i - (++k);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof TextView) {
                            if (onOrderToolBarClick != null) {
                                onOrderToolBarClick.onRightListClick(finalPosition);
                            }
                            ((TextView) v).getText();
                        }
                        mRightPopupWindow.dismiss();
                    }
                });
            }
        }
        // The filter button toggles the right popup below the task bar; the order button below
        // does the same for the left popup.
        mIvResidentFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRightPopupWindow.isShowing()) {
                    mRightPopupWindow.showAsDropDown(mLLResidentTaskBar);
                } else {
                    mRightPopupWindow.dismiss();
                }
            }
        });
        mIvResidentOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLeftpopupWindow.isShowing()) {
                    // Visibility is reapplied on every opening, so a showList set while the popup
                    // was closed takes effect the next time it opens.
                    mLeftpopupWindow.showAsDropDown(mLLResidentTaskBar);
                    // 根据集合判断左侧列表显示和隐藏 1:显示 0:隐藏
                    showLeftOption(showList);
                } else {
                    mLeftpopupWindow.dismiss();
                }
            }
        });

        mRightPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    /**
     * 根据集合判断左侧列表显示和隐藏
     * @param list 1:显示 0:隐藏
     */
    public void showLeftOption(List<String> list){
        // A null list leaves every option's visibility unchanged.
        if (list == null){
            return;
        }
        int k = 0;
        for (int i = 0; i < mLeftPopView.getChildCount(); i++) {
            if (i % 2 == 1) {
                View view1 = mLeftPopView.getChildAt(i);
                // Same child-to-option mapping as the click listeners, so list index n controls
                // the option reported as position n.
                int finalPosition = i - (++k);
                // Options beyond the end of the list keep whatever visibility they had, so a short
                // list only affects the first options.
                if(list.size()>finalPosition){
                    // Only the exact string "1" shows an option; "0", blanks or padded values such
                    // as " 1" from "1, 1" hide it.
                    if ("1".equals(list.get(finalPosition))){
                        // 显示
                        view1.setVisibility(View.VISIBLE);
                    }else{
                        // 隐藏
                        view1.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void setOnOrderToolBarClick(OnOrderToolBarClick onOrderToolBarClick) {
        this.onOrderToolBarClick = onOrderToolBarClick;
    }

    /**
     * Turns tv and every TextView option among the odd children of the given popup layout grey.
     */
    private void selectUnHightLight(LinearLayout mRightPopView, TextView tv) {
        tv.setTextColor(Color.rgb(153, 153, 153));
        for (int i = 0; i < mRightPopView.getChildCount(); i++) {
            if (i % 2 == 1) {

                View view1 = mRightPopView.getChildAt(i);
                if (view1 instanceof TextView) {
                    ((TextView) view1).setTextColor(Color.rgb(153, 153, 153));

                }
            }
        }
    }

    /**
     * Colors tv and each TextView option whose text equals tv's text with the highlight color;
     * other options keep their current color, so clearing an earlier highlight takes a prior
     * selectUnHightLight call.
     */
    private void selectHightLight(LinearLayout mRightPopView, TextView tv) {
        for (int i = 0; i < mRightPopView.getChildCount(); i++) {
            if (i % 2 == 1) {

                View view1 = mRightPopView.getChildAt(i);
                if (view1 instanceof TextView) {
                    if (tv.getText().equals(((TextView) view1).getText())) {
                        ((TextView) view1).setTextColor(Color.rgb(177, 111, 83));
                        tv.setTextColor(Color.rgb(177, 111, 83));
                    }

                }
            }
        }
    }

    /**
     * Positions are zero-based option indexes, not child indexes of the popup layout.
     */
    public interface OnOrderToolBarClick {
        public void onLeftListClick(int posotion);

        public void onRightListClick(int posotion);
    }

    /**
     * Closes an open popup and returns true so the caller can treat the touch as consumed; the
     * left popup is checked first, so one call closes at most one popup, and false means neither
     * was showing.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mLeftpopupWindow != null) {
            if (mLeftpopupWindow.isShowing()) {
                mLeftpopupWindow.dismiss();
                return true;
            }
        }
        if (mRightPopupWindow != null) {
            if (mRightPopupWindow.isShowing()) {
                mRightPopupWindow.dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * Parses a comma-separated flag string into showList, e.g. "1,0,1" shows the first and third
     * left options and hides the second at the next opening; an empty value leaves showList as it
     * was. The list from Arrays.asList is fixed-size and backed by the split array.
     */
    public void setLeftShowItemPosition(String showItemPosition) {
        if (!StringUtil.isEmpty(showItemPosition)) {
            String[] split = showItemPosition.split(",");
            List<String> strings = Arrays.asList(split);
            if (strings != null) {
                showList = strings;
            }

        }

    }
}
