package com.elmelix.unite.digitalplatform.module.map.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean;
import com.google.gson.Gson;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The area map's business figures of an AOI area: pickups, deliveries and complaints, each with its label. */
@RunWith(RobolectricTestRunner.class)
public class AreaBusinessJobTest {

    private static String cell(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void figuresOfTheAreaAreShownAndMissingOnesAsNone() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        AoiAreaBasicInfoBean.Aoi_area_list_info area = new Gson().fromJson("{\"QuantityOfReceipt\":12,\"QuantityOfDispatch\":30,"
                + "\"QuantityOfAllWaybill\":42,\"QuantityOfGrowthRateIndividualReceipt\":0.256,\"QuantityOfNotGetDoor\":2}",
                AoiAreaBasicInfoBean.Aoi_area_list_info.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaBusinessActivity.class).putExtra("areabusiness", area);
        AreaBusinessActivity activity = Robolectric.buildActivity(AreaBusinessActivity.class, intent).setup().get();

        RecyclerView counts = activity.findViewById(R.id.rv_area_manager_count);
        assertEquals(5, counts.getAdapter().getItemCount());
        assertEquals("收件量", cell(counts, 0, R.id.tv_heat_map_desc));
        assertEquals("12", cell(counts, 0, R.id.tv_heat_map_count));
        assertEquals("42", cell(counts, 2, R.id.tv_heat_map_count));
        RecyclerView complaints = activity.findViewById(R.id.rv_area_manager_complaint);
        assertEquals("2", cell(complaints, 2, R.id.tv_heat_map_count));

        AreaBusinessActivity empty = Robolectric.buildActivity(AreaBusinessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaBusinessActivity.class)).setup().get();
        assertEquals("无", cell(empty.findViewById(R.id.rv_area_manager_time), 1, R.id.tv_heat_map_count));
    }
}
