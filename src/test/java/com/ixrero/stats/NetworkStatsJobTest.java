package com.ixrero.stats;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import com.elmelix.base.AppContext;
import com.elmelix.next.core.NetworkInit;
import com.elmelix.unite.business.user.UserCityUtil;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.user.UserJobStart;
import com.ixrero.stats.db.NetworkCallEntity;
import com.ixrero.stats.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** HomeActivity's daily report asks for yesterday's traffic; only yesterday's calls count. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStatsJobTest {

    @Test
    public void yesterdayBytesSumOnlyYesterdaysCalls() throws Exception {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        long today = TimeUtil.todayStart();
        record("https://a.example/x", today - 1, 300);                 // last moment of yesterday
        record("https://b.example/y", TimeUtil.yesterdayStart(), 200);  // first moment of yesterday
        record("https://a.example/z", today, 5000);                     // today: not counted
        record("https://a.example/z", TimeUtil.yesterdayStart() - 1, 7000); // the day before

        final AtomicLong bytes = new AtomicLong(-1);
        NetworkStatsManager.getYesterdayBytes(new NetworkStatsManager.LoadCallBack() {
            @Override
            public void onSuccess(long yesterdayBytes) {
                bytes.set(yesterdayBytes);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                bytes.set(-2);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (bytes.get() == -1 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(500, bytes.get());
    }

    /** A request through the HTTP stack the start-up builds is recorded with its address, time and size. */
    @Test
    public void requestsThroughTheHttpStackAreRecorded() throws Exception {
        String backend = UserJobStart.start();
        new NetworkInit(RuntimeEnvironment.getApplication()).execute(new TaskStatusListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
        long start = System.currentTimeMillis();
        UserCityUtil.getCityCodeObservableByNet("00012345", false).subscribe(city -> { }, error -> { });
        List<NetworkCallEntity>[] calls = new List[1];
        UserJobStart.waitFor(() -> {
            Thread reader = new Thread(() -> calls[0] = NetworkStatsManager.getDao().findByTimeInterval(backend + "%", start, Long.MAX_VALUE));
            reader.start();
            try {
                reader.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return !calls[0].isEmpty();
        });
        assertTrue(calls[0].get(0).size > 0);
    }

    private static void record(String url, long time, long size) throws InterruptedException {
        NetworkCallEntity entity = new NetworkCallEntity();
        entity.url = url;
        entity.requestTime = time;
        entity.size = size;
        // Room refuses the main thread
        Thread writer = new Thread(() -> NetworkStatsManager.getDao().insertEntity(entity));
        writer.start();
        writer.join();
    }
}
