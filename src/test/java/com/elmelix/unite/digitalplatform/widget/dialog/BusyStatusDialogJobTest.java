package com.elmelix.unite.digitalplatform.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyDlgBean;
import com.elmelix.util.toast.TopActivityStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The busy-status prompt shows the buttons its state asks for and hands each click on. */
@RunWith(RobolectricTestRunner.class)
public class BusyStatusDialogJobTest {

    private static BusyStatusDialog show(Activity activity, int busyState, int type, String title, List<String> clicks) {
        BusyDlgBean bean = new BusyDlgBean();
        bean.busyState = busyState;
        bean.type = type;
        bean.title = title;
        BusyStatusDialog dialog = new BusyStatusDialog(activity, bean);
        dialog.setOnClickListner(new BusyStatusDialog.ClickListener() {
            @Override
            public void ok() {
                clicks.add("ok");
            }

            @Override
            public void middle() {
                clicks.add("middle");
            }

            @Override
            public void cancel() {
                clicks.add("cancel");
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void busyStateChoosesButtonsAndMessage() {
        TopActivityStorage.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();

        BusyStatusDialog onlyMiddle = show(activity, 2, 0, null, clicks);
        assertEquals(View.VISIBLE, onlyMiddle.findViewById(R.id.middle_ok).getVisibility());
        assertEquals(View.GONE, onlyMiddle.findViewById(R.id.left_click_gray).getVisibility());
        assertEquals(activity.getString(R.string.dlg_busy_status_tips),
                ((TextView) onlyMiddle.findViewById(R.id.tips_message)).getText().toString());
        onlyMiddle.findViewById(R.id.middle_ok).performClick();

        BusyStatusDialog free = show(activity, 0, 0, "", clicks);
        assertEquals(View.GONE, free.findViewById(R.id.middle_ok).getVisibility());
        assertEquals(activity.getString(R.string.dlg_free_status_tips),
                ((TextView) free.findViewById(R.id.tips_message)).getText().toString());
        free.findViewById(R.id.right_click_orange).performClick();
        free.findViewById(R.id.left_click_gray).performClick();

        BusyStatusDialog titled = show(activity, 1, 0, "server title", clicks);
        assertEquals(activity.getString(R.string.btn_close),
                ((TextView) titled.findViewById(R.id.right_click_orange)).getText().toString());
        assertEquals("server title", ((TextView) titled.findViewById(R.id.tips_message)).getText().toString());

        assertEquals(List.of("middle", "ok", "cancel"), clicks);
    }
}
