/*
 * Passes the request down the chain first. Then, only when the call is a RealCall, it reads the
 * private connections deque of the client's ConnectionPool by reflection and walks the route
 * address of each pooled connection. The response is returned unchanged whatever the inspection
 * does.
 */
package okhttp3;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Deque;

import okhttp3.internal.connection.RealConnection;

public class LogInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Call call = chain.call();
        if (call instanceof RealCall) {
            RealCall realCall = (RealCall) call;
            OkHttpClient client = realCall.client;
            ConnectionPool connectionPool = client.connectionPool();
            try {
                // getDeclaredField searches only the runtime class of the pool object, so the
                // field name must match a field declared on that class itself. A mismatch raises
                // NoSuchFieldException, which ends up in the catch below.
                Field connections = connectionPool.getClass().getDeclaredField("connections");
                connections.setAccessible(true);
                Deque<RealConnection> realConnections = (Deque<RealConnection>) connections.get(connectionPool);

                for (RealConnection realConnection : realConnections) {
                    InetSocketAddress socketAddress = realConnection.route().inetSocketAddress;
                }

            } catch (Exception e) {
                // inspecting the pool is best-effort; failures are ignored
            }
        }
        return response;
    }
}
