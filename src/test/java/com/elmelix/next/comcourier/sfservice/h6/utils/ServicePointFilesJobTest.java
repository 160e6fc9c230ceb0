package com.elmelix.next.comcourier.sfservice.h6.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.elmelix.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The service-point files sit in the app's files directory and are resolved once until released. */
@RunWith(RobolectricTestRunner.class)
public class ServicePointFilesJobTest {

    @Test
    public void resolvesCachesAndReleasesServiceFiles() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        DeviceUtil.releaseServiceDatabaseFile();
        File db = DeviceUtil.getServiceDatabaseFile();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        assertEquals(new File(dir, "next_servicecity17.db"), db);
        assertEquals(new File(dir, "next_servicecity17.json"), DeviceUtil.getServiceJsonFile());
        assertSame(db, DeviceUtil.getServiceDatabaseFile());
        DeviceUtil.releaseServiceDatabaseFile();
        assertNotSame(db, DeviceUtil.getServiceDatabaseFile());
    }
}
