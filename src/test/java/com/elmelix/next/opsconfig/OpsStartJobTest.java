package com.elmelix.next.opsconfig;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.elmelix.next.core.NetworkInit;
import com.elmelix.next.core.http.EncryptInterceptor;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.digitalplatform.repo.Login.AppConfigInitTask;
import com.elmelix.unite.digitalplatform.repo.Login.RelatedDataInitTask;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import server.CoreHandlers;
import server.SdkHandlers;

/**
 * The start-up task sets up the app platform's ops for the last user; after sign-in the
 * related-data task pulls both ops systems from the backend: the platform's configs and the user's
 * dispositions (every one of them stored), which then answer lookups; it also keeps the SHA-256 of
 * the user's id card. An ops change after sign-in reaches the change listeners while the app is in
 * front; the request encryption takes up the new white-list.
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
        signIn();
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

    @Test
    public void anOpsChangeAfterSignInReachesTheListeners() throws Exception {
        UserJobStart.start();
        new NetworkInit(RuntimeEnvironment.getApplication()).execute(IGNORE);
        // the encryption interceptor as the start-up task hands it to the HTTP engine
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new EncryptInterceptor()).addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();
        signIn();
        Robolectric.buildActivity(Activity.class).setup(); // the app is in front
        new AppConfigInitTask().execute(IGNORE);
        SdkHandlers.publishOpsConfig("1", 1, "1", "SGSEncryptedFlagNew", "1", "[\"1\"]");
        SdkHandlers.publishOpsConfig("1", 1, "1", "SGSEncryptedUrlSuffixes", "1", "[\"queryMyBill\"]");
        new RelatedDataInitTask().execute(IGNORE);
        UserJobStart.waitFor(() -> String.valueOf(com.sf.appManager.ops.OpsConfigManager.getInstance()
                .getAppConfigValue("SGSEncryptedUrlSuffixes")).contains("queryMyBill"));

        // the ops platform pushes a changed disposition (push 3009)
        JSONObject disposition = new JSONObject().put("status", "1").put("dispositionId", "d-8")
                .put("dispositionTitle", "tip").put("dispositionContent", "on").put("modifyTime", "1");
        OpsConfigManager.getInstance().getOpsConfig(new JSONObject().put("pushContent", disposition.toString()).toString());
        Request bill = new Request.Builder().url("http://127.0.0.1/bill/queryMyBill")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        UserJobStart.waitFor(() -> {
            try {
                client.newCall(bill).execute().close();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return sent.get(sent.size() - 1).header("sgs-key") != null;
        });
    }

    private static void signIn() {
        LoginBiz biz = new LoginBizImpl();
        UserJobStart.value(biz.login(UserJobStart.value(biz.getCasTgc("00012345", "Courier@2026", 2, "emp")),
                "00012345", "Courier@2026", 2, "emp"));
    }
}
