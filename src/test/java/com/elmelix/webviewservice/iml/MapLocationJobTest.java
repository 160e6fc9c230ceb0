package com.elmelix.webviewservice.iml;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import com.elmelix.base.AppContext;
import com.elmelix.hybridbridge.JsBridge;
import com.sf.andlib.log.FileLogFactory;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** An H5 page's mapLocation gets the address at the courier's fix (the trace service has none yet). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapLocationJobTest.Places.class)
public class MapLocationJobTest {

    @Test
    public void pageGetsTheAddressWhereTheCourierIs() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        SfAppTraceSDK.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        JsBridge.getInstance().init(activity, webView).addJsAction(JsMapLocation.ACTION, JsMapLocation.class);

        // the first ask starts the location client; its fix is there for the next
        JsBridge.getInstance().postMessage("{\"action\":\"mapLocation\",\"callbackId\":\"1\",\"data\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        JsBridge.getInstance().postMessage("{\"action\":\"mapLocation\",\"callbackId\":\"2\",\"data\":{}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("FBox.onResult(\"2\",\"{\\\"mapLocations\\\":\\\"广东省深圳市福田区福华一路1号\\\"}\")",
                shadowOf(webView).getLastEvaluatedJavascript());
        JsBridge.getInstance().destroy();
    }

    /** The platform geocoder of a device that knows one place. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            if (latitude != 22.5431 || longitude != 114.0579) {
                return Collections.emptyList();
            }
            Address place = new Address(Locale.CHINA);
            place.setAddressLine(0, "广东省深圳市福田区福华一路1号");
            return Collections.singletonList(place);
        }
    }
}
