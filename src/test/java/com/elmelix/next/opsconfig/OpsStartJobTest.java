package com.elmelix.next.opsconfig;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmelix.next.core.NetworkInit;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.digitalplatform.repo.Login.RelatedDataInitTask;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CoreHandlers;
import server.SdkHandlers;

/**
 * CORE-39: the start-up task sets up the app platform's ops for the last user; after sign-in the
 * related-data task pulls both ops systems from the backend: the platform's configs and the user's
 * dispositions (every one of them stored, BS-06), which then answer lookups; it also keeps the SHA-256 of
 * the user's id card.
 */
@RunWith(RobolectricTestRunner.class)
public class OpsStartJobTest {

    private static final TaskStatusListener IGNORE = new TaskStatusListener() {
        @Override
        public void onSuccess(String result) {
        }

        @Override
        public void onFailed(Throwable t) {
        }
    };

    @Test
    public void bothOpsSystemsArePulledAfterSignIn() throws Exception {
        UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        new NetworkInit(app).execute(IGNORE);
        LoginBiz biz = new LoginBizImpl();
        UserJobStart.value(biz.login(UserJobStart.value(biz.getCasTgc("00012345", "Courier@2026", 2, "emp")),
                "00012345", "Courier@2026", 2, "emp"));
        String user = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        SdkHandlers.publishOpsConfig("1", 1, "1", "nextScanBle", "1", "1");
        CoreHandlers.publishDisposition(user, "d-7", app.getPackageName(), "tip", "on",
                System.currentTimeMillis() + 60_000, 1000);
        CoreHandlers.publishDisposition(user, "d-8", app.getPackageName(), "chat", "1",
                System.currentTimeMillis() + 60_000, 1000);

        new RelatedDataInitTask().execute(IGNORE);
        UserJobStart.waitFor(() -> "1".equals(com.sf.appManager.ops.OpsConfigManager.getInstance()
                .getAppConfigValue("nextScanBle")));
        UserJobStart.waitFor(() -> OpsConfigManager.getInstance()
                .getOpsValueForServiceIdSync(app.getPackageName()).contains("d-7"));
        assertTrue(OpsConfigManager.getInstance().getOpsValueForServiceIdSync(app.getPackageName()).contains("d-8"));

        String answer = UserJobStart.value(OpsConfigManager.getInstance()
                .getOpsValueForAppointkey(app.getPackageName(), "tip").toObservable());
        assertTrue(answer, answer.contains("\"status\":\"valid\""));
        assertTrue(OpsConfigManager.getInstance().isSuccess());
        // of 440304199001151234, the id card of 00012345 in stubs/server/cas-accounts.json
        UserJobStart.waitFor(() -> "7bcbab150fab5a86a821c28285efe8fde4adf232d3cf7fb4aef7e032aa648205".equals(UserInfoManager.getInstance().getIdCardSHA256()));
    }
}
