package com.elmelix.unite.digitalplatform.module.homepage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyDlgBean;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyStatusBean;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModel;
import com.elmelix.user.UserJobStart;
import com.elmelix.util.toast.TopActivityStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** With the busy ops entry on, the status the courier confirms in Home's prompt is set on the gateway and read back from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class BusyStatusJobTest {

    @Test
    public void confirmedBusyIsSetOnTheGateway() throws Exception {
        String courier = DpmApp.logIn("");
        TopActivityStorage.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        DispositionMsgDto ops = new DispositionMsgDto();
        ops.dispositionContent = "1";
        assertTrue(BusyStatusManager.getInstance().checkOps(ops));
        assertEquals("0", UserJobStart.value(BusyStatusUtil.getBusyStatus()).getData().getStatus());

        BusyDlgBean bean = new BusyDlgBean();
        bean.type = 1;
        BusyStatusManager.getInstance().showBusyStatusDlg(bean);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_click_orange).performClick();
        UserJobStart.waitFor(MineViewModel.isBusy::get);

        BusyStatusBean stored = UserJobStart.value(BusyStatusUtil.getBusyStatus());
        assertEquals("1", stored.getData().getStatus());
        assertTrue(BusyStatusUtil.getLastOpenBusyTime(courier) > 0);
    }
}
