package com.elmelix.unite.comcourier.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CORE-06: the courier tips dialog shows the caller's texts, hides a button without text and reports clicks. */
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
}
