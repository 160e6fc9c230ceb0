package com.elmelix.next.comcourier.sfservice.updatadb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmelix.next.comcourier.sfservice.fourlevel.FourmodeUtil;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.digitalplatform.repo.Login.CopyAddressTask;
import com.elmelix.user.UserJobStart;
import com.sf.appManager.ops.biz.DefaultOpsLifeCycle;
import com.sf.appManager.ops.OpsConfigManager;
import com.sf.appManager.ops.bean.OpsInitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import server.AddressHandlers;
import server.SdkHandlers;

/**
 * With the ops switch on, a signed-in courier's app downloads a newer address data version after
 * sign-in and puts it in place on the next start, where the address store then answers from it.
 */
@RunWith(RobolectricTestRunner.class)
public class FourLevelUpdateJobTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static void runCopyAddressTask() {
        new CopyAddressTask().execute(new TaskStatusListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
    }

    @Test
    public void newerAddressDataIsDownloadedAndUsedOnTheNextStart() throws Exception {
        String url = UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        LoginBiz biz = new LoginBizImpl();
        UserJobStart.value(biz.login(UserJobStart.value(biz.getCasTgc("00012345", "Courier@2026", 2, "emp")),
                "00012345", "Courier@2026", 2, "emp"));
        SdkHandlers.publishOpsConfig("4712", 1, "4712", "enableFourLevelAddressUpdate", "1", "[\"true\"]");
        OpsInitConfig config = new OpsInitConfig.Builder().setHostUrl(url).setEmpNo("00012345")
                .setDeptCode("755A").setCityCode("755").setAreaCode("A").setIntervalMinute(30).build();
        config.appId = "4712";
        config.appKey = "key-4712";
        AtomicInteger saved = new AtomicInteger();
        OpsConfigManager.getInstance().registerOpsListener(new DefaultOpsLifeCycle() {
            @Override
            public void onSavedOps(String data) {
                saved.incrementAndGet();
            }
        });
        OpsConfigManager.getInstance().init(app, config);
        OpsConfigManager.getInstance().fetchOps();
        waitFor(() -> saved.get() > 0);

        // the shipped data has no 桃源街道; the published version adds it under 南山区
        runCopyAddressTask();
        waitFor(() -> "".equals(FourmodeUtil.smartFillGetAddress("深圳南山桃源街道1号", true)[3]));
        String shipped;
        try (InputStream in = app.getResources().openRawResource(com.elmelix.next.comcourier.R.raw.next_servicecity17)) {
            shipped = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        AddressHandlers.publishAddressData(shipped.substring(0, shipped.length() - 1)
                + ",{\"id\": 1022, \"parent\": 102, \"name\": \"桃源街道\", \"type\": 5, \"cityCode\": \"755\"}]");

        FourLevelManager.getInstance().getFourLevelConfig(true);
        waitFor(() -> FourLevelManager.getInstance().needCopyAddress());

        runCopyAddressTask();
        waitFor(() -> !FourLevelManager.getInstance().needCopyAddress()
                && "桃源街道".equals(FourmodeUtil.smartFillGetAddress("深圳南山桃源街道1号", true)[3]));
        assertArrayEquals(new String[]{"广东省", "深圳市", "南山区", "桃源街道", "1号"},
                FourmodeUtil.smartFillGetAddress("深圳南山桃源街道1号", true));
    }
}
