package com.elmelix.unite.digitalplatform.module.panel;

import static org.junit.Assert.assertFalse;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.panel.fragment.PanelDateFragment;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date panel on top of Home shows how many waybills wait for the courier's delivery today, and counts the
 * courier's unpaid WeChat pickup bills of the last days among the unpaid pickups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class DatePanelJobTest {

    @Test
    public void panelCountsTheCouriersWaybills() throws Exception {
        String user = DpmApp.logIn("");
        for (String waybill : new String[]{"SF1", "SF2", "SF3"}) {
            UserJobStart.http("POST", "/mine/publish/assign", "{\"empCode\":\"" + user + "\",\"deptCode\":\"755A\",\"waybillNo\":\"" + waybill + "\"}");
        }
        UserJobStart.http("POST", "/mine/publish/assign", "{\"empCode\":\"other\",\"deptCode\":\"755A\",\"waybillNo\":\"SF4\"}");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 60_000));
        for (String bill : new String[]{user + "\",\"paid\":false", user + "\",\"paid\":false", user + "\",\"paid\":true", "other\",\"paid\":false"}) {
            UserJobStart.http("POST", "/mine/publish/wxBill", "{\"billTime\":\"" + now + "\",\"oprId\":\"" + bill + "}");
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PanelDateFragment panel = (PanelDateFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_page_top);
        UserJobStart.waitFor(() -> "3".equals(panel.viewModel.readySendNum.get()));
        assertFalse(panel.viewModel.readySendPlus.get());
        UserJobStart.waitFor(() -> "2".equals(panel.viewModel.takeUnpayNum.get()));
    }
}
