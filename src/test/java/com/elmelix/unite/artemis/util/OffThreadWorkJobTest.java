package com.elmelix.unite.artemis.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.callback.OffLineThreadCallBack;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Work handed to execFunAsync runs off the main thread and its result or error comes back on it. */
@RunWith(RobolectricTestRunner.class)
public class OffThreadWorkJobTest {

    @Test
    public void resultAndErrorReturnOnMainThread() throws Exception {
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        List<String> got = new ArrayList<>();
        Thread[] worker = new Thread[1];
        OffLineThreadCallBack<String> callBack = new OffLineThreadCallBack<String>() {
            @Override
            public void success(String s) {
                got.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + s);
            }

            @Override
            public void error(Throwable e) {
                got.add("error " + e.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        };
        ThreadUtils.execFunAsync(() -> {
            worker[0] = Thread.currentThread();
            return "done";
        }, callBack);
        ThreadUtils.execFunAsync(() -> {
            throw new IllegalStateException("disk full");
        }, callBack);
        long end = System.currentTimeMillis() + 5000;
        while (got.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotEquals(Looper.getMainLooper().getThread(), worker[0]);
        assertEquals(2, got.size());
        assertEquals(true, got.contains("main done"));
        assertEquals(true, got.contains("error disk full"));
    }
}
