package com.elmelix.next.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmelix.user.UserJobStart;
import com.elmelix.user.cas.CasService;
import com.sf.appManager.ops.OpsConfigManager;
import com.sf.appManager.ops.bean.OpsInitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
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
import okio.Buffer;
import server.SdkHandlers;

/**
 * The HTTP stack's interceptors, as the start-up task hands them to the engine: a white-listed
 * SGS call (the ops list adds to the built-in one) goes out encrypted and signed, others go out plain; each carries the device id; a response the
 * gateway marks as failed ends in an error.
 */
@RunWith(RobolectricTestRunner.class)
public class SgsEncryptionJobTest {

    private final List<Request> sent = new ArrayList<>();
    private String encryptedHeader = "";

    @Test
    public void whiteListedCallsAreEncryptedAndAllCarryTheDeviceId() throws Exception {
        String url = UserJobStart.start();
        SdkHandlers.publishOpsConfig("4713", 1, "4713", "SGSEncryptedFlagNew", "1", "[\"1\"]");
        SdkHandlers.publishOpsConfig("4713", 1, "4713", "SGSEncryptedUrlSuffixes", "1", "[\"queryMyBill,listMine\"]");
        OpsInitConfig config = new OpsInitConfig.Builder().setHostUrl(url).setEmpNo("00012345").build();
        config.appId = "4713";
        config.appKey = "key-4713";
        java.util.concurrent.atomic.AtomicBoolean saved = new java.util.concurrent.atomic.AtomicBoolean();
        OpsConfigManager.getInstance().registerOpsListener(new com.sf.appManager.ops.biz.DefaultOpsLifeCycle() {
            @Override
            public void onSavedOps(String data) {
                saved.set(true);
            }
        });
        OpsConfigManager.getInstance().init(RuntimeEnvironment.getApplication(), config);
        OpsConfigManager.getInstance().fetchOps();
        UserJobStart.waitFor(saved::get);
        CasService.fgDeviceId = "fg-device-1";
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new EncryptInterceptor())
                .addInterceptor(new CustomNetworkInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").header("encrypted", encryptedHeader)
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"success\":true}")).build();
                }).build();
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), "{\"waybillNo\":\"SF1\"}");

        Response fee = client.newCall(new Request.Builder().url("http://127.0.0.1/pay/listMine").post(json).build()).execute();
        assertEquals("{\"success\":true}", fee.body().string());
        Request encrypted = sent.get(0);
        assertTrue(encrypted.header("sgs-key") != null && encrypted.header("sign") != null);
        assertNotEquals("{\"waybillNo\":\"SF1\"}", body(encrypted));
        assertEquals("fg-device-1", encrypted.header("srcDeviceGuid"));

        client.newCall(new Request.Builder().url("http://127.0.0.1/pay/other").post(json).build()).execute();
        Request plain = sent.get(1);
        assertNull(plain.header("sgs-key"));
        assertEquals("{\"waybillNo\":\"SF1\"}", body(plain));
        assertEquals("fg-device-1", plain.header("srcDeviceGuid"));

        encryptedHeader = "500";
        boolean failed = false;
        try {
            client.newCall(new Request.Builder().url("http://127.0.0.1/pay/hhtPayBill").post(json).build()).execute();
        } catch (IOException e) {
            failed = true;
        }
        assertTrue(failed);
    }

    private static String body(Request request) throws IOException {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }
}
