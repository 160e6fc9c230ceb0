package com.elmelix.unite.digitalplatform.repo.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elmelix.base.AppContext;
import com.elmelix.unite.RecordListActivity;
import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in entry catalogue follows the courier's OPS switches (feeder on, finance off), and its
 * native-page entry (record find) opens its screen through its action.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryCatalogueJobTest {

    private static void ops(String key, String value) {
        DispositionMsgDto dto = new DispositionMsgDto();
        dto.empId = "00012345";
        dto.serviceId = RuntimeEnvironment.getApplication().getPackageName();
        dto.dispositionTitle = key;
        dto.dispositionContent = value;
        OpsConfigStoreHelper.getDB().getOpsConfigDao().insertItem(dto);
    }

    @Test
    public void catalogueFollowsOpsAndNativeEntryOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserInfoManager.getInstance().setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserInfoManager.getInstance().setUserBean(user);
        ops("enablePickupTransport", "true");
        ops("Minepay", "1");

        List<ItemModel> entries = AppRepo.buildInApp(app);
        List<String> names = new ArrayList<>();
        for (ItemModel entry : entries) {
            names.add(entry.getItemName());
        }
        assertTrue(names.contains(app.getString(R.string.market_pickuo_feeder)));
        assertFalse(names.contains(app.getString(R.string.my_finance)));
        ItemModel records = entries.get(names.indexOf(app.getString(R.string.unite_ghost_record_find)));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        records.startApp(home);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RecordListActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }
}
