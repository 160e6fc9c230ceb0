package com.elmelix.unite.digitalplatform.module.map;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.adapter.HeatMapAdapter;
import com.elmelix.unite.digitalplatform.module.map.biz.HeatMapItemBean;
import com.elmelix.unite.digitalplatform.module.map.view.AddressCorrectionTipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Area map pieces in the build: the leave-correction tips dialog and the heat-map rows. */
@RunWith(RobolectricTestRunner.class)
public class AreaMapPiecesJobTest {

    @Test
    public void tipsDialogHandsBothChoicesToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressCorrectionTipsDialog dialog = new AddressCorrectionTipsDialog(activity);
        List<String> calls = new ArrayList<>();
        dialog.setOnClickListner(new AddressCorrectionTipsDialog.ClickListener() {
            @Override
            public void ok() {
                calls.add("ok");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.right_click_orange).performClick();
        dialog.findViewById(R.id.left_click_gray).performClick();
        assertEquals(Arrays.asList("ok", "cancel"), calls);
    }

    @Test
    public void heatMapRowShowsCountOrNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeatMapAdapter adapter = new HeatMapAdapter(R.layout.item_area_manager_heat_map, new ArrayList<>(Arrays.asList(
                new HeatMapItemBean("收件量", "#FF0000", "12"), new HeatMapItemBean("派件量", "#00FF00", ""))));
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        BaseViewHolder first = adapter.onCreateViewHolder(rv, adapter.getItemViewType(0));
        adapter.onBindViewHolder(first, 0);
        BaseViewHolder second = adapter.onCreateViewHolder(rv, adapter.getItemViewType(1));
        adapter.onBindViewHolder(second, 1);
        assertEquals("12", ((TextView) first.getView(R.id.tv_heat_map_count)).getText().toString());
        assertEquals("收件量", ((TextView) first.getView(R.id.tv_heat_map_desc)).getText().toString());
        assertEquals("无", ((TextView) second.getView(R.id.tv_heat_map_count)).getText().toString());
        GradientDrawable circle = (GradientDrawable) first.getView(R.id.tv_heat_map_circle).getBackground();
        assertEquals(0xFFFF0000, circle.getColor().getDefaultColor());
    }
}
