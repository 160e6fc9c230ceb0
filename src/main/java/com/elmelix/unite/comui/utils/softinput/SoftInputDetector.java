package com.elmelix.unite.comui.utils.softinput;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.elmelix.scene.SceneState;

/**
 * 在布局测量时判断软键盘是否弹出（可见区域比根视图矮四分之一以上），状态变化时通知 {@link SceneState}
 */
public class SoftInputDetector {

    private final View mView;
    private Boolean mShowing;

    public SoftInputDetector(Context context, View view) {
        this.mView = view;
    }

    public void detect() {
        View root = mView.getRootView();
        int rootHeight = root.getHeight();
        if (rootHeight == 0) {
            return;
        }
        Rect visible = new Rect();
        mView.getWindowVisibleDisplayFrame(visible);
        boolean showing = rootHeight - visible.bottom > rootHeight / 4;
        if (mShowing == null || mShowing != showing) {
            mShowing = showing;
            SceneState.getInstance().onSoftInputKeyBoardShow(showing);
        }
    }
}
