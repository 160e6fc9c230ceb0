package com.elmelix.webviewservice.iml;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebView;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsBridge;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.user.UserJobStart;
import com.elmelix.webviewservice.entity.JsEncryptCallBackEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import io.reactivex.disposables.Disposable;

/** An H5 page asks for a signature; the service's secret is fetched and the content signed with it. */
@RunWith(RobolectricTestRunner.class)
public class JsEncryptJobTest {

    @Test
    public void pageGetsContentSignedWithServiceSecret() throws Exception {
        UserJobStart.start();
        TokenManager.setToken("skyer-token");
        UserJobStart.http("POST", "/gsp/admin/applicationServer/secret", "{\"serviceId\":\"svcA\",\"secret\":\"s3cr3t\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsBridge.getInstance().init(activity, new WebView(activity)).addJsAction(JsEncrypt.ACTION, JsEncrypt.class);

        assertEquals(sha256("s3cr3t,1700,abc"), encrypt("svcA"));
        assertEquals("300", new JSONObject(answer("svcB")).getString("code"));
    }

    private static String encrypt(String serviceId) throws Exception {
        JSONObject reply = new JSONObject(answer(serviceId));
        assertEquals("200", reply.getString("code"));
        return new JSONObject(reply.getString("content")).getString("encrypt");
    }

    private static String answer(String serviceId) {
        String[] answer = new String[1];
        Disposable subscription = RxBus.getInstance().toObservable(HandleResult.class)
                .subscribe(r -> answer[0] = ((JsEncryptCallBackEntity) r.getData()).getRequestEncrypt());
        JsBridge.getInstance().postMessage("{\"action\":\"getEncrypt\",\"callbackId\":\"c1\",\"data\":{\"serviceId\":\""
                + serviceId + "\",\"timestemp\":1700,\"content\":\"abc\"}}");
        UserJobStart.waitFor(() -> answer[0] != null);
        subscription.dispose();
        return answer[0];
    }

    private static String sha256(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
