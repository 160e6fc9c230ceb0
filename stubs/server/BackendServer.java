/*
 * Stand-in for the program's backend servers: a small replacement on the JDK's HTTP server, bound to
 * 127.0.0.1 (port from the system property "backend.port", default: any free port). Each area of the
 * program serves its endpoints from one handler file of this package (see AREAS), doing the real work on
 * what it is sent. Once started it sets the system property "next.backend.url", through which
 * HostManagerUtil points the program at it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {

    /** One handler file an area; each has {@code public static void register(BackendServer server)}. */
    private static final String[] AREAS = {
            "server.CoreHandlers", "server.SdkHandlers", "server.StoreHandlers", "server.UserHandlers",
            "server.DeviceHandlers", "server.ScanHandlers", "server.PayMapHandlers", "server.WebMessageHandlers",
            "server.ModuleHandlers", "server.PlatformHandlers", "server.AppHandlers", "server.AddressHandlers",
            "server.LoginHandlers", "server.MineHandlers",
    };

    private static BackendServer sRunning;

    private final HttpServer mServer;

    private BackendServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized BackendServer start() throws IOException {
        if (sRunning == null) {
            BackendServer server = new BackendServer(Integer.getInteger("backend.port", 0));
            for (String area : AREAS) {
                try {
                    Class.forName(area).getMethod("register", BackendServer.class).invoke(null, server);
                } catch (ClassNotFoundException absent) {
                    // that area serves nothing yet
                } catch (ReflectiveOperationException e) {
                    throw new IOException(area, e);
                }
            }
            server.mServer.start();
            System.setProperty("next.backend.url", server.getUrl());
            sRunning = server;
        }
        return sRunning;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Serves every path that starts with {@code path}. */
    public void handle(String path, HttpHandler handler) {
        mServer.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                reply(exchange, 500, "{\"success\":false,\"errorMessage\":\"" + e + "\"}");
            }
        });
    }

    public static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** The query string's parameters. */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    public static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
