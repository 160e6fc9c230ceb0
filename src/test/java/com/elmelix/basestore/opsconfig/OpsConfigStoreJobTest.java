package com.elmelix.basestore.opsconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.opsconfig.dao.OpsConfigDao;
import com.elmelix.basestore.tables.DispositionMsgDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class OpsConfigStoreJobTest {

    /** A stored OPS value is found by user, key and app, and each change of the user's values reaches the listeners. */
    @Test
    public void opsValuesAreLookedUpAndChangesReachListeners() throws InterruptedException {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        OpsConfigDao dao = OpsConfigStoreHelper.getDB().getOpsConfigDao();
        AtomicInteger changes = new AtomicInteger();
        OpsChangeManager.getInstance().addChangeListener(changes::incrementAndGet);
        OpsChangeManager.getInstance().init("u1");
        waitFor(changes, 1);

        DispositionMsgDto dto = new DispositionMsgDto();
        dto.empId = "u1";
        dto.serviceId = "com.elmelix.next.hmt";
        dto.dispositionTitle = "FYAssist";
        dto.dispositionContent = "true";
        dao.insertItem(dto);
        waitFor(changes, 2);

        assertEquals("true", dao.queryOpsValueForAppAndKey_Sync("u1", "com.elmelix.next.hmt", "FYAssist").dispositionContent);
        assertNull(dao.queryOpsValueForAppAndKey_Sync("u2", "com.elmelix.next.hmt", "FYAssist"));

        OpsChangeManager.getInstance().destroy();
        dto.empId = "u1";
        dao.insertItem(dto);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, changes.get());
    }

    private static void waitFor(AtomicInteger changes, int count) throws InterruptedException {
        for (int i = 0; i < 100 && changes.get() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, changes.get());
    }
}
