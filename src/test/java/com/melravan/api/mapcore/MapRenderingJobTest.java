package com.melravan.api.mapcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.Marker;
import com.melravan.api.maps.model.MarkerOptions;
import com.melravan.api.maps.model.TileOverlay;
import com.melravan.api.maps.model.TileOverlayOptions;
import com.melravan.api.maps.model.UrlTileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.MalformedURLException;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The map renderer built for a map fragment: camera, markers, tile layers, and the key check. */
@RunWith(RobolectricTestRunner.class)
public class MapRenderingJobTest {

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void cameraMarkersAndTilesGoThroughTheRendererBehindTheKeyCheck() throws Exception {
        MapFragmentDelegateImp fragment = new MapFragmentDelegateImp(0, RuntimeEnvironment.getApplication());
        View group = fragment.onCreateView(null, null, null);
        MapDelegateImp map = (MapDelegateImp) fragment.getMapDelegate2();
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1080, 1920);
        fragment.onResume();

        map.moveCamera(CameraUpdate.newLatLngZoom(new LatLng(22.54, 114.05), 15));
        await(() -> map.getZoomLevel() == 15);
        CameraPosition camera = map.getCameraPosition();
        assertEquals(22.54, camera.target.latitude, 1e-4);
        assertEquals(114.05, camera.target.longitude, 1e-4);

        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(22.541, 114.051)).title("站点"));
        List<Marker> inView = map.getMarkersInView();
        assertEquals(1, inView.size());
        assertEquals("站点", inView.get(0).getTitle());
        marker.remove();
        assertTrue(map.getMarkersInView().isEmpty());

        TileOverlay layer = map.addTileOverlay(new TileOverlayOptions().tileProvider(new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                try {
                    return new URL("http://127.0.0.1/tiles/" + zoom + "/" + x + "/" + y);
                } catch (MalformedURLException e) {
                    throw new IllegalStateException(e);
                }
            }
        }));
        await(() -> !layer.getRequestedTiles().isEmpty());
        // The tile under the centre at zoom 15: x from the longitude, y from the Mercator latitude.
        int x = (int) ((114.05 + 180) / 360 * (1 << 15));
        double sin = Math.sin(Math.toRadians(22.54));
        int y = (int) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * (1 << 15));
        assertTrue(layer.getRequestedTiles().contains(new URL("http://127.0.0.1/tiles/15/" + x + "/" + y)));

        // No key in the manifest: the check fails, the map is told so (5001) and the user is shown it.
        await(() -> map.getMapCore().getParameter(5001) != null);
        assertEquals("经检测key值为空，请配置！", ShadowToast.getTextOfLatestToast());
        fragment.onDestroy();
    }
}
