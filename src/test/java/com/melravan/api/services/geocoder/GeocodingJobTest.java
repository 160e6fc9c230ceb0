package com.melravan.api.services.geocoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melravan.api.services.core.LatLonPoint;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** Reverse and forward geocoding, on the calling thread and asynchronously. */
@RunWith(RobolectricTestRunner.class)
public class GeocodingJobTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("next.backend.url", BackendServer.start().getUrl());
    }

    @Test
    public void addressOfAPointAndPointsOfAnAddress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RegeocodeAddress address = new GeocodeSearch(context)
                .getFromLocation(new RegeocodeQuery(new LatLonPoint(22.5461, 113.9476)))
                .getRegeocodeAddressList().get(0);
        assertEquals("广东省深圳市南山区科技路8号", address.getFormatAddress());
        assertEquals("440305", address.getAdCode());
        assertEquals("科技园大厦", address.getPois().get(0).getTitle());
        assertEquals("广东省深圳市南山区科技路8号", GeocodeSearch.getFromLocation(context, 22.5461, 113.9476));

        GeocodeResult libraries = new GeocodeSearch(context).getFromLocationName(new GeocodeQuery("图书馆", "北京市"));
        assertEquals(1, libraries.getGeocodeAddressList().size());
        assertEquals(39.9698, libraries.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude(), 1e-9);

        List<Object> replies = new ArrayList<>();
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override public void onRegeocodeSearched(RegeocodeResult result, int code) { replies.add(code); }
            @Override public void onGeocodeSearched(GeocodeResult result, int code) {
                replies.add(result == null ? "error " + code : result.getGeocodeAddressList().size());
            }
        });
        search.getFromLocationNameAsyn(new GeocodeQuery("", null));
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(39.9698, 116.3465)));
        long end = System.currentTimeMillis() + 10000;
        while (replies.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(replies.toString(), replies.contains(0) && replies.contains("error 1"));
    }
}
