package com.elmelix.unite.comcourier.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.widget.dialog.BaseDialogNew;
import com.elmelix.unite.comui.widget.dialog.VeticalCommDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The courier tips dialog shows the caller's texts, hides a button without text and reports clicks. */
@RunWith(RobolectricTestRunner.class)
public class TipsDialogJobTest {

    @Test
    public void showsTextsAndReportsTheRightButton() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TipsDialog dialog = new TipsDialog.Builder(activity)
                .setTitle("提示").setMessage("手机号为空").setRightDescripter("我知道了").create();
        final String[] clicked = {null};
        dialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                clicked[0] = "left";
            }

            @Override
            public void rightClick() {
                clicked[0] = "right";
                dialog.dismiss();
            }
        });
        dialog.show();

        assertEquals("提示", ((TextView) dialog.findViewById(R.id.tips_title)).getText().toString());
        assertEquals("手机号为空", ((TextView) dialog.findViewById(R.id.tips_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.left_click_gray).getVisibility());
        dialog.findViewById(R.id.right_click_orange).performClick();
        assertEquals("right", clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tapOnAButtonLabelOfTheVerticalDialogReachesItsListener() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] which = {0};
        BaseDialogNew dialog = new VeticalCommDialog.Builder(activity).setMessage("确认退出？")
                .setPositiveButton("确定", (d, w) -> which[0] = w).create();
        dialog.show();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        TextView label = dialog.findViewById(R.id.tv_positive);
        assertEquals("确定", label.getText().toString());
        assertTrue(label.getHeight() > 0);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        float x = at[0] + label.getWidth() / 2f, y = at[1] + label.getHeight() / 2f;
        long downTime = SystemClock.uptimeMillis();
        View decor = dialog.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
    }
}
