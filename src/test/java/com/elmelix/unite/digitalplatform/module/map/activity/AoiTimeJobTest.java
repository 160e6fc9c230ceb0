package com.elmelix.unite.digitalplatform.module.map.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The work window a courier adds to an AOI is submitted, and the AOI's screen shows it when opened
 * again. Opened as "my area" opens it for a tapped AOI (the tap needs the map's GIS token, which nothing serves).
 */
@RunWith(RobolectricTestRunner.class)
public class AoiTimeJobTest {

    @Test
    public void submittedWorkWindowIsShownNextTime() throws Exception {
        DpmApp.logIn("");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AoiInfoActivity.class)
                .putExtra("aoi_id", "AOI-" + System.nanoTime()).putExtra("aoi_name", "Garden Court");
        AoiInfoActivity first = Robolectric.buildActivity(AoiInfoActivity.class, open).setup().get();
        UserJobStart.waitFor(() -> first.viewModel.getAoiTimeLiveData().getValue() != null);
        assertEquals(0, ((RecyclerView) first.findViewById(R.id.rv_aoi_time)).getAdapter().getItemCount());

        first.viewModel.getWorkNoInTimeOnClick().execute();   // the work window switch adds 00:00-08:00
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.rv_aoi_time)).getAdapter().getItemCount());
        first.findViewById(R.id.bt_submit_aoi_time).performClick();
        UserJobStart.waitFor(first::isFinishing);

        AoiInfoActivity again = Robolectric.buildActivity(AoiInfoActivity.class, open).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_aoi_time);
        UserJobStart.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("00:00", ((TextView) row.findViewById(R.id.tv_time_from)).getText().toString());
        assertEquals("08:00", ((TextView) row.findViewById(R.id.tv_time_to)).getText().toString());
        assertTrue(again.viewModel.getWorkNoInTimeStatus().get());
    }
}
