package com.elmelix.unite.digitalplatform.module.map;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.activity.AreaTagDetailActivity;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiIDAndTagsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The area tag detail screen shows the tag of the area type it is opened for. */
@RunWith(RobolectricTestRunner.class)
public class AreaTagDetailJobTest {

    private AreaTagDetailActivity open(String areaName) {
        AoiIDAndTagsBean tags = new AoiIDAndTagsBean();
        tags.setAlarmTag(new AoiIDAndTagsBean.AoiTagAndDescBean("投诉预警", "近30天投诉偏多"));
        tags.setType_and_level(new AoiIDAndTagsBean.AoiTagAndDescBean("写字楼", "A级"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaTagDetailActivity.class)
                .putExtra("aoiTagAndDesc", tags).putExtra("areaName", areaName);
        return Robolectric.buildActivity(AreaTagDetailActivity.class, intent).setup().get();
    }

    private View row(AreaTagDetailActivity activity) {
        ListView list = activity.findViewById(R.id.lv_area_manager_tag_list);
        assertEquals(1, list.getAdapter().getCount());
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void alarmAreaShowsItsTagAndOtherNamesShowTheLevelTag() {
        AreaTagDetailActivity alarm = open("预警区域");
        assertEquals("投诉预警", ((TextView) alarm.findViewById(R.id.tv_area_name)).getText().toString());
        View alarmRow = row(alarm);
        assertEquals("近30天投诉偏多", ((TextView) alarmRow.findViewById(R.id.tv_area_manager_allowance_tag_dsc)).getText().toString());
        assertEquals(View.VISIBLE, alarmRow.findViewById(R.id.tv_area_manager_tag).getVisibility());

        AreaTagDetailActivity level = open("其他");
        assertEquals("分级分类标签", ((TextView) level.findViewById(R.id.tv_area_tag_text)).getText().toString());
        View levelRow = row(level);
        assertEquals("A级", ((TextView) levelRow.findViewById(R.id.tv_area_manager_allowance_tag_dsc)).getText().toString());
        assertEquals(View.GONE, levelRow.findViewById(R.id.tv_area_manager_tag).getVisibility());
    }
}
