package com.sf.network.http.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sf.network.http.gather.interceptor.LoggingInterceptor;
import com.sf.network.http.gather.xlog.Constant;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The logging interceptor records each request's status and time and uploads them in batches. */
@RunWith(RobolectricTestRunner.class)
public class HttpTrafficLogJobTest {

    @Test
    public void requestResultsAreUploaded() throws Exception {
        BlockingQueue<String> uploads = new ArrayBlockingQueue<>(8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/collect", ex -> {
            uploads.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] ok = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, ok.length);
            ex.getResponseBody().write(ok);
            ex.close();
        });
        server.createContext("/orders", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            LoggingInterceptor interceptor = new LoggingInterceptor(RuntimeEnvironment.getApplication(),
                    base + "/collect", "key-1", "courier", false);
            Constant.DO_UPLOAD_INTERVAL = 300; // a short upload period instead of minutes
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            client.newCall(new Request.Builder().url(base + "/orders").build()).execute().close();

            String body = uploads.poll(20, TimeUnit.SECONDS);
            assertTrue("nothing uploaded", body != null);
            JSONObject batch = new JSONObject(body);
            assertEquals("courier", batch.getString("appCode"));
            assertEquals("key-1", batch.getString("appKey"));
            JSONArray events = batch.getJSONArray("events");
            JSONObject event = events.getJSONObject(0);
            assertEquals("report_http", event.getString("event"));
            assertEquals(503, event.getJSONObject("properties").getInt("code"));
        } finally {
            server.stop(0);
        }
    }
}
