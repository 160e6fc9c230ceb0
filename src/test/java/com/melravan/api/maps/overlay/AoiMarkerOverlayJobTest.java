package com.melravan.api.maps.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melravan.api.maps.MapController;
import com.melravan.api.maps.model.AoiAreaTilesJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;
import server.PayMapHandlers;

/**
 * AOI markers. The positions come encrypted; with the placeholder key the overlay cannot
 * read them, so it places no marker and reports the load.
 */
@RunWith(RobolectricTestRunner.class)
public class AoiMarkerOverlayJobTest {

    @Test
    public void requestsTheCodesAndPlacesOnlyReadablePositions() throws Exception {
        MapController map = AoiAreaTilesJobTest.map();
        AoiMarkerOverlay overlay = new AoiMarkerOverlay(map);
        List<Boolean> loads = new ArrayList<>();
        overlay.update(new AoiMarkerOverlay.Options()
                .url(BackendServer.start().getUrl() + "/api/xy/aoi/codes")
                .accessToken("tk").aoiCodes(Arrays.asList("755A001", "755A003"))
                .markerIconResId(android.R.drawable.star_on).zIndex(10)
                .onAoiDataLoadListener(loads::add));
        long end = System.currentTimeMillis() + 10000;
        while (loads.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(true), loads);
        assertTrue(PayMapHandlers.aoiCodeRequests().containsAll(Arrays.asList("755A001", "755A003")));
        assertTrue(map.getMapScreenMarkers().isEmpty());

        overlay.destroy();
        try {
            overlay.update(new AoiMarkerOverlay.Options());
            throw new AssertionError("a destroyed overlay was updated");
        } catch (IllegalStateException expected) {
            // destroyed layers take no updates
        }
    }
}
