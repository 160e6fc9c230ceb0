package com.elmelix.util.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A toast asked for on any thread shows on the tracked top activity; empty text shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class ToastOnTopActivityJobTest {

    @Test
    public void toastFromWorkerThreadShowsOnTopActivity() throws Exception {
        ToastUtil.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();

        ToastUtil.showShort("");
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());

        Thread worker = new Thread(() -> ToastUtil.showShort("上传成功"));
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void releaseTopActivityStorage() throws Exception {
        // the storage is a process-wide singleton bound to this test's Application; leave it unset
        java.lang.reflect.Field field = TopActivityStorage.class.getDeclaredField("sTopActivityStorage");
        field.setAccessible(true);
        field.set(null, null);
    }
}
