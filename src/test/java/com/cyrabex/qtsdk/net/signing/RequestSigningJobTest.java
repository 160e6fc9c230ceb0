package com.cyrabex.qtsdk.net.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.cyrabex.qtsdk.exception.ResultException;
import com.cyrabex.qtsdk.util.CryptoUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Requests are signed with the session key and signed answers are checked. */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningJobTest {
    private static final String KEY = "0123456789abcdef0123456789abcdef";

    /** The next interceptor: keeps the request and answers with the given body and signature. */
    private static final class Server implements Interceptor.Chain {
        Request seen;
        final String body;
        final String sign;

        Server(String body, String sign) {
            this.body = body;
            this.sign = sign;
        }

        @Override public Request request() { return new Request.Builder().url("http://127.0.0.1/trade/v1/payment")
                .post(new FormBody.Builder().add("txamt", "100").add("out_trade_no", "S-1").build()).build(); }
        @Override public Response proceed(Request request) {
            seen = request;
            Response.Builder builder = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body));
            return sign == null ? builder.build() : builder.header("X-QF-SIGN", sign).build();
        }
        @Override public Connection connection() { return null; }
        @Override public Call call() { return null; }
        @Override public int connectTimeoutMillis() { return 0; }
        @Override public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) { return this; }
        @Override public int readTimeoutMillis() { return 0; }
        @Override public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) { return this; }
        @Override public int writeTimeoutMillis() { return 0; }
        @Override public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) { return this; }
    }

    @Test
    public void signsWithTheSessionKeyAndChecksTheAnswer() throws Exception {
        SigningInterceptor interceptor = new SigningInterceptor(RuntimeEnvironment.getApplication());
        SigningInterceptor.setToken(null);
        Server unsigned = new Server("{}", null);
        interceptor.intercept(unsigned);
        assertNull(unsigned.seen.header("QFTSKSIGN"));

        SigningInterceptor.setAesKey(KEY);
        SigningInterceptor.setToken("merchant-9");
        String body = "{\"respcd\":\"0000\"}";
        Server good = new Server(body, CryptoUtils2.md5(body + KEY));
        interceptor.intercept(good);
        assertEquals("merchant-9", good.seen.header("QFTOKEN"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("0102030405060708".getBytes(StandardCharsets.UTF_8)));
        String sign = good.seen.header("QFTSKSIGN");
        String plain = new String(cipher.doFinal(Base64.decode(sign, Base64.DEFAULT)), StandardCharsets.UTF_8);
        assertTrue(plain.endsWith("_" + CryptoUtils2.md5("out_trade_no=S-1&txamt=100")));

        try {
            interceptor.intercept(new Server(body, "forged"));
            throw new AssertionError("forged answer accepted");
        } catch (ResultException expected) {
            assertEquals(1005, expected.getErrorCode());
        }
        SigningInterceptor.setToken(null);
    }
}
