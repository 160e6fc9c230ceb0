package com.elmelix.thirdtaskplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.widget.recycler.PullRefreshRecyclerView;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.WebMessageHandlers;

/** On the to-accept tab the courier pulls the market's tasks, a tap on one opens its service, and takes one with its "get bill" button. */
@RunWith(RobolectricTestRunner.class)
public class TaskListScreenJobTest {

    @Test
    public void marketTaskIsPulledAndTakenFromTheList() throws Exception {
        TaskCourier.login();
        UserJobStart.http("POST", "/gsp/admin/task", "{\"taskId\":\"T7\",\"taskName\":\"上门取件\",\"serviceId\":\"svcA\"}");
        ThirdTaskActivity screen = Robolectric.buildActivity(ThirdTaskActivity.class,
                new Intent("com.elmelix.next.ThirdTaskActivity")).setup().get();
        ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(TabType.TAB_UNACCEPTASK.ordinal()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("taskType", -1) == TabType.TAB_UNACCEPTASK.ordinal()) {
                page = f;
            }
        }
        PullRefreshRecyclerView list = find(page.getView(), PullRefreshRecyclerView.class);
        list.refresh();
        RecyclerView rows = list.getRecyclerView();
        UserJobStart.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        Button getBill = find(rows.getChildAt(0), Button.class);
        rows.getChildAt(0).performClick();   // the row opens its service, which this phone lacks
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.toast_plugin_sfsp_null_error), ShadowToast.getTextOfLatestToast());
        getBill.performClick();

        UserJobStart.waitFor(() -> TaskStorage.getInstance().getTaskList(TabType.TAB_UNACCEPTASK).isEmpty());
        assertEquals(WebMessageHandlers.EXECUTING, WebMessageHandlers.task("T7").get("status").getAsString());
        assertTrue(TaskStorage.getInstance().getNewDataStatus(TabType.TAB_DOINGTASK));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
