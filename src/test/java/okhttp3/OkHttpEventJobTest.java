package okhttp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sf.andlib.log.FileLogFactory;
import com.sf.network.http.engine.OkHttp3Engine;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * A request tagged with a msgid leaves the address it connected to and its body size behind,
 * for the bad-network report.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpEventJobTest {

    /** The file log is set up once a process; let the next test set it up for its own app folders. */
    @After
    public void resetFileLog() throws Exception {
        FileLogFactory.finalWriteAll();
        java.lang.reflect.Field instance = FileLogFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void connectAddressAndBodySizeAreKeptByMsgId() throws Exception {
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", exchange -> {
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            int port = server.getAddress().getPort();
            OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(new CustomEventFactory()).build();
            Request request = new Request.Builder().url("http://127.0.0.1:" + port + "/ping").header("msgid", "m-69").build();
            try (Response response = client.newCall(request).execute()) {
                assertEquals("hello", response.body().string());
            }
            assertTrue(IpUtils.getIpInfos("m-69"), IpUtils.getIpInfos("m-69").endsWith("Port: " + port));
            assertEquals(Long.valueOf(5), OkHttp3Engine.hashMap.get("m-69"));
        } finally {
            server.stop(0);
        }
    }

    /** Through a SOCKS proxy the address is left to the proxy, so the listener gets it unresolved. */
    @Test
    public void connectThroughASocksProxyKeepsTheHost() throws Exception {
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(new CustomEventFactory())
                .proxy(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", port))).build();
        Request request = new Request.Builder().url("http://shop.test/ping").header("msgid", "m-socks").build();
        try {
            client.newCall(request).execute().close();
            fail("the proxy is down");
        } catch (IOException expected) {
            // the proxy refused, as a network error
        }
        assertTrue(IpUtils.getIpInfos("m-socks"), IpUtils.getIpInfos("m-socks").contains("HostName: shop.test"));
    }
}
