package com.elmelix.model.urlconnection;

import static org.junit.Assert.assertEquals;

import com.elmelix.model.CloudClientUrl;
import com.elmelix.model.DataFetcher;
import com.elmelix.model.Headers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

/** The URL-connection fetcher posts a JSON body with its headers and hands back the reply text. */
@RunWith(RobolectricTestRunner.class)
public class JsonFetcherJobTest {

    @Test
    public void postsAndReadsTheReply() throws Exception {
        BackendServer server = BackendServer.start();
        CloudClientUrl url = new CloudClientUrl.Builder().method("POST")
                .url(server.getUrl() + "/resource/res/getDistCodeByUserName?t=1")
                .headers(new Headers.Builder().setHeader("sysCode", "next").build())
                .body("{\"username\":\"00012345\"}").build();
        UrlConnectionJsonFetcher fetcher = new UrlConnectionJsonFetcher(Executors.newSingleThreadExecutor(), url);
        CompletableFuture<String> reply = new CompletableFuture<>();
        fetcher.loadData(new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String data) {
                reply.complete(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                reply.completeExceptionally(e);
            }
        });
        JSONObject json = new JSONObject(reply.get(10, TimeUnit.SECONDS));
        fetcher.cleanup();
        assertEquals(true, json.getBoolean("success"));
        assertEquals("755", json.getJSONObject("obj").getString("disCode"));
    }
}
