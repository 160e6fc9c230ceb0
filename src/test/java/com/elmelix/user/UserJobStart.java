package com.elmelix.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.net.DefaultJsonConvertImpl;
import com.elmelix.unite.business.base.net.NetConfig;
import com.elmelix.util.toast.ToastUtil;
import com.sf.andlib.log.FileLogFactory;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;
import com.sf.network.http.HttpConfig;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.fallback.FallbackManager;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Test helper: the start-up steps the user jobs rest on (file log, request layer, HTTP engine) and the backend. */
public final class UserJobStart {
    private static String url;

    private UserJobStart() {
    }

    /** As MainApplication (file log, location SDK, toast) and its network start-up task do; returns the backend's address. */
    public static String start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        SfAppTraceSDK.init(app);
        ComRequestManager.init(new NetConfig(new DefaultJsonConvertImpl(), null));
        url = BackendServer.start().getUrl();
        ToastUtil.init(app);
        HttpConfig config = new HttpConfig.Builder().builderEmbeddedDomains(new ArrayList<>(List.of(url)))
                .builderNearestUrl("/access/nearest").build();
        try {
            HttpTaskManager.getInstance().init(app, config);
        } catch (RuntimeException refused) {
            // the SDK's licence check refuses after its engine has started; the test begins behind
            // it with the host set-up that init runs after the check
            FallbackManager.getInstance().init(app, config.fallbackInitConfig);
        }
        waitFor(() -> url.equals(FallbackManager.getInstance().getBaseUri()));
        return url;
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first value of the stream, or its error, while the main looper runs. */
    public static Object await(io.reactivex.Observable<?> observable) {
        Object[] result = new Object[1];
        observable.subscribe(v -> result[0] = v, e -> result[0] = e);
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** The first value of the stream; its error fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T value(io.reactivex.Observable<T> observable) {
        Object result = await(observable);
        if (result instanceof Throwable) {
            throw new AssertionError((Throwable) result);
        }
        return (T) result;
    }

    /** Calls the backend as another party would (the stand-in's admin and outbox); null unless 200. */
    public static String http(String method, String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The login flags of the last loginCourier. */
    public static int loginFlags;

    /** The login screen's sign-in of the stand-in's first account, as MainApplication starts the CAS SDK; "success" or the error. */
    public static String loginCourier() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        com.elmelix.user.cas.CasService.initCasV2(app);
        UserService.getInstance().init();
        String[] login = new String[1];
        UserService.getInstance().doLoginRequest("00012345", "Courier@2026", new com.elmelix.user.listener.LoginResponse() {
            @Override
            public void success(String loginType, int loginN) {
                loginFlags = loginN;
                login[0] = loginType;
            }

            @Override
            public void error(String caseType, String msg) {
                login[0] = caseType + " " + msg;
            }
        });
        waitFor(() -> login[0] != null);
        return login[0];
    }
}
