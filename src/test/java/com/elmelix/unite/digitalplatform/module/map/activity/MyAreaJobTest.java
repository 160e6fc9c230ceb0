package com.elmelix.unite.digitalplatform.module.map.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.next.core.NetworkInit;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.repo.Login.RelatedDataInitTask;
import com.elmelix.user.UserJobStart;
import com.melravan.api.maps.MapController;
import com.melravan.api.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.SdkHandlers;

/**
 * With the area switch on, Mine opens "my area", whose sheet shows the courier's areas (tags, allowance total)
 * and whose map buttons count an area's resources. The screen's map is the map renderer's (markers, camera,
 * key check).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class MyAreaJobTest {

    @Test
    public void mineOpensTheAreasOfTheCourier() throws Exception {
        String user = DpmApp.logIn(",\"deptCode\":\"755A\"");
        Application app = RuntimeEnvironment.getApplication();
        TaskStatusListener ignore = new TaskStatusListener() {
            @Override public void onSuccess(String result) { }
            @Override public void onFailed(Throwable t) { }
        };
        SdkHandlers.publishOpsConfig("1", 1, "1", "androidareaManagement", "1", "[\"1\"]");
        new NetworkInit(app).execute(ignore);
        new RelatedDataInitTask().execute(ignore);
        UserJobStart.waitFor(() -> "[\"1\"]".equals(com.sf.appManager.ops.OpsConfigManager.getInstance()
                .getAppConfigValue("androidareaManagement")));
        UserJobStart.http("POST", "/platform/publish/aoiArea", "{\"loginid\":\"" + user + "\",\"dept_code\":\"755A\",\"aoi_area_id\":\"A1\","
                + "\"aoi_list\":[\"AOI-1\"],\"tags\":{\"risky\":1,\"type_and_level\":\"A级\"},\"allowance\":[{\"month\":\"2026-11\",\"amount\":1000}],"
                + "\"resources\":[" + locker("L1", "22.54") + "," + locker("L2", "22.55") + ",{\"type\":2,\"resource_id\":\"S1\",\"latitude\":\"22.5\",\"longitude\":\"114.0\"}]}");
        UserJobStart.http("POST", "/platform/publish/aoiArea", "{\"loginid\":\"" + user + "\",\"dept_code\":\"755A\",\"aoi_area_id\":\"A2\","
                + "\"aoi_list\":[\"AOI-2\"],\"allowance\":[{\"month\":\"2026-11\",\"amount\":250}]}");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View map = home.findViewById(R.id.rlMap);
        assertEquals(View.VISIBLE, map.getVisibility());
        map.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MelraVanActivity area = DpmApp.next(MelraVanActivity.class);

        TextView allowance = area.findViewById(R.id.tv_area_manager_allowance_totle_amount);
        UserJobStart.waitFor(() -> allowance.getText().toString().equals("12.50 元"));
        ViewGroup tags = area.findViewById(R.id.fl_area_manager_tags);
        assertEquals(2, tags.getChildCount());
        assertEquals("执行区域", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("A级", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, area.findViewById(R.id.llMoreArea).getVisibility());

        // the lockers of the first area, as its map button shows them
        area.viewModel.fengchaoClick.execute();
        TextView count = area.findViewById(R.id.tvPoiCount);
        String lockers = area.getString(R.string.text_poi_count, 2, area.getString(R.string.fengchao_text));
        UserJobStart.waitFor(() -> lockers.equals(count.getText().toString()));
        // the renderer holds the lockers' markers and fits its camera to them; its key check refuses (no key)
        MapController areaMap = ((MapView) area.findViewById(R.id.map)).getMap();
        UserJobStart.waitFor(() -> areaMap.getMapScreenMarkers().stream().filter(m -> String.valueOf(m.getSnippet()).startsWith("1,L")).count() == 2);
        assertEquals(22.545, areaMap.getCameraPosition().target.latitude, 1e-3);
        UserJobStart.waitFor(() -> ShadowToast.showedToast("经检测key值为空，请配置！"));
    }

    private static String locker(String id, String latitude) {
        return "{\"type\":1,\"resource_id\":\"" + id + "\",\"resource_name\":\"Locker " + id + "\",\"latitude\":\"" + latitude + "\",\"longitude\":\"114.05\"}";
    }
}
