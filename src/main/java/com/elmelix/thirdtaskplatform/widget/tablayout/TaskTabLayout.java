package com.elmelix.thirdtaskplatform.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.elmelix.unite.comui.widget.CommonTabLayout;

/**
 * The task list's tabs (doing, unaccepted, complete); a red dot marks a tab with new tasks.
 */
public class TaskTabLayout extends CommonTabLayout {

    public interface OnTabSelectListener extends CommonTabLayout.OnTabSelectListener {
    }

    public TaskTabLayout(Context context) {
        super(context);
    }

    public TaskTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        super.setOnTabSelectListener(listener);
    }

    public void showTabRedDot(int position) {
        setTabPointView(position, true);
    }

    public void clearTabRedDot(int position) {
        setTabPointView(position, false);
    }
}
