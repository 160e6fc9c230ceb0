package com.sf.gather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sf.gather.fupload.GatherResponse;
import com.sf.gather.fupload.UploadClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.BackendServer;
import server.SdkHandlers;

/** The gather SDK delivers a tracked event to the collector; its file uploader posts a queued zip. */
@RunWith(RobolectricTestRunner.class)
public class GatherSdkJobTest {

    @Test
    public void trackedEventReachesTheCollector() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start();
        SfGather gather = SfGather.sharedInstance().init(app, server.getUrl() + "/event/gather", "gather-app", "pw");
        gather.setUploadInterval(200);
        gather.trackEvent("sign_ok", "SignPage", "signButton", Collections.singletonMap("waybill", "SF1000000000017"));
        gather.flushAsync();

        Map<String, String> got = null;
        for (long end = System.currentTimeMillis() + 20_000; got == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            for (Map<String, String> event : SdkHandlers.receivedEvents()) {
                if ("sign_ok".equals(event.get("eventId"))) {
                    got = event;
                }
            }
        }
        assertTrue("event never delivered", got != null);
        assertEquals("gather-app", got.get("appId"));
        assertEquals("SF1000000000017", got.get("waybill"));
    }

    @Test
    public void queuedZipIsPostedAndReported() throws Exception {
        BlockingQueue<byte[]> posted = new ArrayBlockingQueue<>(4);
        HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/upload", ex -> {
            posted.add(ex.getRequestBody().readAllBytes());
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        receiver.start();
        BlockingQueue<GatherResponse> results = new ArrayBlockingQueue<>(4);
        Application app = RuntimeEnvironment.getApplication();
        File zip = new File(app.getCacheDir(), "trace-1.zip");
        Files.write(zip.toPath(), new byte[]{80, 75, 3, 4, 1, 2});
        File txt = new File(app.getCacheDir(), "notes.txt");
        Files.write(txt.toPath(), new byte[]{1});
        try {
            UploadClient client = new UploadClient.Builder(app)
                    .url("http://127.0.0.1:" + receiver.getAddress().getPort() + "/upload")
                    .filters("zip").callBack(results::add).build();
            client.addTask(txt);
            client.addTask(zip);

            assertArrayEquals(new byte[]{80, 75, 3, 4, 1, 2}, posted.poll(20, TimeUnit.SECONDS));
            GatherResponse txtResult = results.poll(20, TimeUnit.SECONDS);
            assertTrue(!txtResult.isSuccess && txtResult.e.getCode() == -6);
            GatherResponse zipResult = results.poll(20, TimeUnit.SECONDS);
            assertTrue(zipResult.isSuccess);
            assertEquals(zip.getAbsolutePath(), zipResult.fileName);
        } finally {
            receiver.stop(0);
        }
    }

    @Test
    public void uploadsGoOnAfterFailedOnes() throws Exception {
        BlockingQueue<String> posted = new ArrayBlockingQueue<>(4);
        HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/upload", ex -> {
            String name = ex.getRequestHeaders().getFirst("filename");
            if (name.startsWith("lost")) {
                // the connection drops before an answer
                ex.close();
                return;
            }
            posted.add(name);
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        receiver.start();
        Application app = RuntimeEnvironment.getApplication();
        try {
            UploadClient client = new UploadClient.Builder(app)
                    .url("http://127.0.0.1:" + receiver.getAddress().getPort() + "/upload")
                    .filters("zip").callBack(result -> { }).build();
            // more failed uploads than the uploader asks for at once
            for (int i = 0; i < 6; i++) {
                File lost = new File(app.getCacheDir(), "lost-" + i + ".zip");
                Files.write(lost.toPath(), new byte[]{80, 75, 3, 4});
                client.addTask(lost);
            }
            File zip = new File(app.getCacheDir(), "trace-2.zip");
            Files.write(zip.toPath(), new byte[]{80, 75, 3, 4});
            client.addTask(zip);

            assertEquals("trace-2.zip", posted.poll(30, TimeUnit.SECONDS));
        } finally {
            receiver.stop(0);
        }
    }

    @Test
    public void filesQueuedWhileAnUploadWaitsAreAllUploaded() throws Exception {
        CountDownLatch firstArrived = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/upload", ex -> {
            ex.getRequestBody().readAllBytes();
            firstArrived.countDown();
            try {
                release.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        receiver.start();
        BlockingQueue<GatherResponse> results = new ArrayBlockingQueue<>(200);
        Application app = RuntimeEnvironment.getApplication();
        try {
            UploadClient client = new UploadClient.Builder(app)
                    .url("http://127.0.0.1:" + receiver.getAddress().getPort() + "/upload")
                    .filters("zip").callBack(results::add).build();
            // more files than the uploader takes in while the first upload is still under way
            for (int i = 0; i < 150; i++) {
                File zip = new File(app.getCacheDir(), "batch-" + i + ".zip");
                Files.write(zip.toPath(), new byte[]{80, 75, 3, 4});
                client.addTask(zip);
            }
            assertTrue(firstArrived.await(20, TimeUnit.SECONDS));
            Thread.sleep(1000);
            release.countDown();

            // every file gets its result, uploaded or refused, none is dropped unanswered
            int answered = 0;
            while (answered < 150 && results.poll(10, TimeUnit.SECONDS) != null) {
                answered++;
            }
            assertEquals(150, answered);
        } finally {
            release.countDown();
            receiver.stop(0);
        }
    }
}
