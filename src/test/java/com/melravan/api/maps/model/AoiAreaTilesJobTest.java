package com.melravan.api.maps.model;

import static com.melravan.api.mapcore.MapRenderingJobTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melravan.api.maps.CameraUpdateFactory;
import com.melravan.api.maps.MapController;
import com.melravan.api.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

/** The AOI area tile layer: the area's scope centres the map, tiles are asked for zoom 13 and up. */
@RunWith(RobolectricTestRunner.class)
public class AoiAreaTilesJobTest {

    /** A map view as a screen shows it: created, laid out, resumed. */
    public static MapController map() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        view.onCreate(null);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        view.onResume();
        return view.getMap();
    }

    private static AoiAreaTileProvider.Builder builder(MapController map, String[] codes, BlockingQueue<String> replies)
            throws Exception {
        String host = BackendServer.start().getUrl();
        return new AoiAreaTileProvider.Builder().setTileSize(1024).setToken("tk").setCityCode("755")
                .setPartnerID("XIAOYI").setServiceCode("COM_RECE_GIS_BMAP_TIP").setAoiCode(codes)
                .setAOIUrl(host + "/layer/melravan/wms").setAOIScopeUrl(host + "/api/xy/aoi/scope")
                .setMapController(map).setRequestCallBack((ok, msg) -> replies.add(ok + ":" + msg));
    }

    @Test
    public void scopeCentresTheMapAndTilesFilterTheAreas() throws Exception {
        MapController map = map();
        BlockingQueue<String> replies = new ArrayBlockingQueue<>(4);
        AoiAreaTileProvider provider = builder(map, new String[]{"755A001", "755A002"}, replies).build();
        assertEquals("true:请求成功", replies.poll(10, TimeUnit.SECONDS));
        await(() -> Math.abs(map.getCameraPosition().target.longitude - 113.955) < 1e-6);
        assertEquals(113.955, map.getCameraPosition().target.longitude, 1e-6);
        assertEquals(22.541, map.getCameraPosition().target.latitude, 1e-6);

        TileOverlay layer = map.addTileOverlay(new TileOverlayOptions().tileProvider(provider));
        assertTrue(layer.getRequestedTiles().isEmpty());
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        await(() -> layer.getRequestedTiles().size() >= 2);
        List<URL> tiles = layer.getRequestedTiles();
        String url = tiles.get(0).toString();
        assertTrue(url, url.contains("LAYERS=melravan:view_aoi_area_geo_server&access_token=tk"));
        assertTrue(url, url.contains("CQL_FILTER=aoi_code IN ('755A001','755A002')&sys=GIS-ASS-CMS"));
        assertTrue(url, url.contains("&WIDTH=1024&HEIGHT=1024"));
        String[] box = url.substring(url.indexOf("BBOX=") + 5, url.indexOf("&WIDTH")).split(",");
        double west = Double.parseDouble(box[0]);
        double east = Double.parseDouble(box[2]);
        assertTrue(west < east && west > 113.8 && east < 114.1);

        layer.remove();
        int requested = layer.getRequestedTiles().size();
        map.moveCamera(CameraUpdateFactory.zoomTo(16));
        await(() -> map.getCameraPosition().zoom == 16);
        assertEquals(requested, layer.getRequestedTiles().size());
    }

    @Test
    public void unknownAreaKeepsTheCameraAndMissingTokenBuildsNothing() throws Exception {
        MapController map = map();
        BlockingQueue<String> replies = new ArrayBlockingQueue<>(4);
        double before = map.getCameraPosition().target.longitude;
        builder(map, new String[]{"999X"}, replies).build();
        assertEquals("true:该城市没有所查的AOI", replies.poll(10, TimeUnit.SECONDS));
        assertEquals(before, map.getCameraPosition().target.longitude, 0);
        assertNull(builder(map, null, replies).setToken("").build());
    }
}
