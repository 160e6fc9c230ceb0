package com.elmelix.next;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elmelix.next.core.LaunchActivity;
import com.sf.lbs.sflocation.service.LocationService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.sf.network.http.HttpConfig;
import com.sf.network.http.fallback.FallbackManager;

import server.BackendServer;

/**
 * The start, as a user goes through it, with Robolectric as the device: the manifest's Application is
 * created, the launcher starts, and each screen the program opens is started in turn and printed (activity
 * and visible texts). On the login screen an account and password of the backend replacement are typed
 * (-Dstart.account / -Dstart.password, default the first account of stubs/server/cas-accounts.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = StartJourneyTest.DeviceStorage.class)
public class StartJourneyTest {

    /** The host has no storage volume, which Environment.isExternalStorageManager reads: no all-files access. */
    @Implements(Environment.class)
    public static class DeviceStorage extends ShadowEnvironment {
        @Implementation
        protected static boolean isExternalStorageManager() {
            return false;
        }
    }

    private static final String ACCOUNT = System.getProperty("start.account", "00012345");
    private static final String PASSWORD = System.getProperty("start.password", "Courier@2026");

    @BeforeClass
    public static void startBackend() throws Exception {
        System.out.println("backend replacement at " + BackendServer.start().getUrl());
    }

    /**
     * The HTTP SDK's licence check refuses at start (NetworkInit): its host set-up is skipped. The run begins
     * behind it with that set-up pointed at the backend replacement.
     */
    @Before
    public void beginBehindLicenceCheck() {
        String url = System.getProperty("next.backend.url");
        HttpConfig config = new HttpConfig.Builder().builderEmbeddedDomains(new ArrayList<>(List.of(url)))
                .builderNearestUrl("/access/nearest").build();
        FallbackManager.getInstance().init(RuntimeEnvironment.getApplication(), config.fallbackInitConfig);
        for (long end = System.currentTimeMillis() + 30_000; !url.equals(FallbackManager.getInstance().getBaseUri())
                && System.currentTimeMillis() < end; ) {
            settle(20);
        }
    }

    @Test
    public void loginOpensHome() {
        Activity login = open(LaunchActivity.class, null, "LoginRegisterActivity");
        Activity next = logIn(login, ACCOUNT, PASSWORD);
        // a first login opens the set-up screens before the home screen: the printer can be connected later
        if (next.getClass().getSimpleName().equals("LaunchSettingActivity")) {
            TextView later = (TextView) view(next, "btnLeft");
            System.out.println("-- taps " + later.getText());
            later.performClick();
        }
        follow(next, "HomeActivity");
        // an ordinary start is no process anomaly
        String anomaly = next.getString(com.elmelix.util.toast.R.string.toast_login_process_anomaly);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            assertFalse(texts.contains(anomaly));
        }
        // the login's broadcast reaches the location receiver, which starts the trace service for the user
        Application app = RuntimeEnvironment.getApplication();
        Intent trace = shadowOf(app).getNextStartedService();
        while (trace != null && !app.getPackageName().equals(trace.getPackage())) {
            trace = shadowOf(app).getNextStartedService();
        }
        assertEquals("com.sf.lbs.sflocation.action.MAIN", trace.getAction());
        assertEquals(ACCOUNT, trace.getStringExtra("username"));
        assertEquals(LocationService.class.getName(), app.getPackageManager().resolveService(trace, 0).serviceInfo.name);
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        Activity login = open(LaunchActivity.class, null, "LoginRegisterActivity");
        Activity next = logIn(login, ACCOUNT, PASSWORD + "x");
        assertEquals(login, next);
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }

    /** Starts {@code type}, then the screens it opens in turn, until one named {@code until} shows. */
    private static Activity open(Class<? extends Activity> type, Intent intent, String until) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity);
        return follow(activity, until);
    }

    private static Activity follow(Activity activity, String until) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 30_000;
        while (!activity.getClass().getSimpleName().equals(until) && System.currentTimeMillis() < end) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                settle(200);
                continue;
            }
            activity = Robolectric.buildActivity(classOf(app, started), started).setup().get();
            print(activity);
        }
        assertEquals(until, activity.getClass().getSimpleName());
        return activity;
    }

    /** Types the account and password into the login screen and taps login; returns the screen shown then. */
    private static Activity logIn(Activity login, String account, String password) {
        // the user allows the phone permission the login asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        ((EditText) view(login, "et_account")).setText(account);
        ((EditText) view(login, "et_pwd")).setText(password);
        settle(100);
        System.out.println("-- types " + account + " and a password, taps " + ((TextView) view(login, "btn_login")).getText());
        view(login, "btn_login").performClick();
        Application app = RuntimeEnvironment.getApplication();
        CharSequence toast = null;
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            settle(200);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                Activity next = Robolectric.buildActivity(classOf(app, started), started).setup().get();
                print(next);
                return next;
            }
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("-- toast: " + toast);
                return login;
            }
        }
        return login;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Application app, Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        assertTrue(idName, view != null);
        return view;
    }

    private static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the screen: the activity and the texts a user sees on it. */
    private static void print(Activity activity) {
        settle(100);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            CharSequence shown = edit.getText().length() > 0 ? edit.getText() : edit.getHint();
            texts.add("[" + (shown != null ? shown : "") + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
