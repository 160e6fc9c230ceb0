package com.elmelix.unite.digitalplatform.module;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.user.UserJobStart;
import com.elmelix.user.UserService;
import com.elmelix.user.cas.CasService;
import com.elmelix.user.listener.LoginResponse;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** Test helper: the program's Application is a React Native application (the screens read its host); a signed-in courier; the screen a tap opens. */
public class DpmApp extends Application implements ReactApplication {
    private final ReactNativeHost host = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.emptyList();
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return host;
    }

    /** Registers a courier with the sign-in stand-in and logs in as the login screen does; returns the account. */
    public static String logIn(String info) throws Exception {
        String user = register(info);
        String[] result = new String[1];
        UserService.getInstance().doLoginRequest(user, "Pw#12345", new LoginResponse() {
            @Override
            public void success(String loginType, int loginN) {
                result[0] = loginType;
            }

            @Override
            public void error(String caseType, String msg) {
                result[0] = caseType + " " + msg;
            }
        });
        UserJobStart.waitFor(() -> result[0] != null);
        if (!UserInfoManager.getInstance().isCourierLogin()) {
            throw new AssertionError(result[0]);
        }
        return user;
    }

    /** Registers a courier (password Pw#12345) with the sign-in stand-in, the user info extended by {@code info}; returns the account. */
    public static String register(String info) throws Exception {
        return register("d" + UUID.randomUUID().toString().substring(0, 7), info);
    }

    public static String register(String user, String info) throws Exception {
        UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        CasService.initCasV2(app);
        UserService.getInstance().init();
        UserJobStart.http("POST", "/cas/admin/register", "{\"username\":\"" + user + "\",\"password\":\"Pw#12345\",\"phone\":\"13700005555\","
                + "\"pwdChangedTime\":\"2099-12-31\",\"info\":{\"empNum\":\"" + user + "\",\"distCode\":\"755\",\"netCode\":\"755A\"" + info + "}}");
        return user;
    }

    /** The screen the last tap started, set up as the system would (by class or by action). */
    public static <T extends Activity> T next(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", started);
        String name = started.getComponent() != null ? started.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(started, 0);
            assertNotNull(started.getAction(), info);
            name = info.activityInfo.name;
        }
        if (!expected.getName().equals(name)) {
            throw new AssertionError("started " + name);
        }
        return Robolectric.buildActivity(expected, started).setup().get();
    }
}
