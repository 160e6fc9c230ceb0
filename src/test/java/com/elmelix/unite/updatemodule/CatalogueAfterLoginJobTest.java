package com.elmelix.unite.updatemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.AnnouceDao;
import com.elmelix.basestore.tables.DialogPushBean;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.banner.BannerPushManager;
import com.elmelix.unite.updatemodule.banner.BannerRequestBean;
import com.elmelix.unite.updatemodule.dialogpush.DialogPushManager;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.user.UserJobStart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import server.StoreHandlers;

/** After login the updater service fetches the app catalogue (RN bundles, plug-ins), the splash ads, announcements, pop-ups and banners that the home screens then show. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueAfterLoginJobTest {

    @Test
    public void adsPopupsAndBannersArriveAfterLogin() throws Exception {
        UserJobStart.start();
        assertEquals("success", UserJobStart.loginCourier());
        long now = System.currentTimeMillis();
        StoreHandlers.publish(StoreHandlers.ADS, item("title", "spring", now, "status", 1, "resourceType", 2));
        StoreHandlers.publish(StoreHandlers.ADS, item("title", "autumn", now, "status", 0, "resourceType", 2));
        JsonObject popup = item("popupName", "notice", now, "id", 7, "popupFrequency", 0);
        popup.addProperty("startTime", String.valueOf(now - 60_000));
        popup.addProperty("endTime", String.valueOf(now + 3_600_000));
        JsonArray tabs = new JsonArray();
        tabs.add("tab1");
        popup.add("tabList", tabs);
        StoreHandlers.publish(StoreHandlers.POPUPS, popup);
        StoreHandlers.publish(StoreHandlers.BANNERS, item("title", "banner", now, "id", 3, "status", 1));
        JsonObject announcement = new JsonObject();
        announcement.addProperty("msgId", "an-9");
        announcement.addProperty("title", "depot closed");
        announcement.addProperty("msgTime", now - 1000);
        StoreHandlers.publish(StoreHandlers.ANNOUNCEMENTS, announcement);
        JsonObject bundle = new JsonObject();   // an RN bundle on the app platform
        bundle.addProperty("pluginCode", "parcelRn");
        bundle.addProperty("pluginType", 3);
        bundle.addProperty("versionCode", "1.0.2");
        StoreHandlers.publish(StoreHandlers.PLATFORM_PLUGINS, bundle);
        JsonObject plugin = new JsonObject();   // a native plug-in on the MC platform
        plugin.addProperty("pluginName", "scanner.apk");
        plugin.addProperty("pluginVersion", 3);
        StoreHandlers.publish(StoreHandlers.PLUGINS, plugin);

        AppUpdater updater = Robolectric.setupService(AppUpdater.class);
        updater.onHandleIntent(new Intent().putExtra(AppUpdater.TYPE, AppUpdater.INIT_AFTER_LOGIN));

        UserJobStart.waitFor(() -> AdvertManager.getVaildPlayAdvert() != null && !BannerPushManager.getInstance().getBannerList().isEmpty());
        UserJobStart.waitFor(() -> ReactNativeManager.getInstance().getReactNative("parcelRn") != null
                && PluginExtraManager.getInstance().getPluginInfoBeanForName("scanner") != null);
        assertEquals("spring", AdvertManager.getVaildPlayAdvert().getTitle()); // the disabled one is never played
        assertEquals(3, BannerPushManager.getInstance().getBannerList().get(0).getId());
        AnnouceDao announcements = LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao();
        UserJobStart.waitFor(() -> !announcements.queryAnnouncementList("00012345").isEmpty());
        assertEquals("depot closed", announcements.queryAnnouncementList("00012345").get(0).title);
        DialogPushBean[] shown = new DialogPushBean[1];
        UserJobStart.waitFor(() -> (shown[0] = DialogPushManager.getInstance().getVaildDialogBean("tab1")) != null);
        assertEquals("notice", shown[0].popupName);
        assertNull(DialogPushManager.getInstance().getVaildDialogBean("tab1")); // shown once only
    }

    @Test
    public void bannerWithdrawnBeforeItsStartStaysOff() throws Exception {
        UserJobStart.start();
        BannerRequestBean banner = new BannerRequestBean();
        banner.setId(5);
        banner.setStartTime(System.currentTimeMillis() + 300);
        banner.setEndTime(System.currentTimeMillis() + 3_600_000);
        BannerPushManager.getInstance().handleRequest(Collections.singletonList(banner));
        BannerPushManager.getInstance().handleRequest(Collections.emptyList());   // the next pull has none
        Thread.sleep(300);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));   // past the banner's start time
        Thread.sleep(300);
        assertTrue(BannerPushManager.getInstance().getBannerList().isEmpty());
    }

    @Test
    public void serviceListRequestCarriesTheCourierHeaders() throws Exception {
        UserJobStart.start();
        assertEquals("success", UserJobStart.loginCourier());
        AtomicReference<Headers> sent = new AtomicReference<>();
        HttpServer services = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        services.createContext("/api/services", ex -> {
            sent.set(ex.getRequestHeaders());
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("[]".getBytes());
            ex.close();
        });
        services.start();
        String backend = System.getProperty("next.backend.url");
        System.setProperty("next.backend.url", "http://127.0.0.1:" + services.getAddress().getPort());
        try {
            MicroServiceManager.getInstance().update("token-1");
            UserJobStart.waitFor(() -> sent.get() != null);
        } finally {
            System.setProperty("next.backend.url", backend);
            services.stop(0);
        }
        assertEquals("token-1", sent.get().getFirst("token"));
        assertEquals("CN", sent.get().getFirst("sgs-country"));
        assertEquals(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), sent.get().getFirst("sgs-username"));
    }

    private static JsonObject item(String nameKey, String name, long now, String k1, int v1, String k2, int v2) {
        JsonObject item = new JsonObject();
        item.addProperty(nameKey, name);
        item.addProperty("startTime", now - 60_000);
        item.addProperty("endTime", now + 3_600_000);
        item.addProperty(k1, v1);
        item.addProperty(k2, v2);
        return item;
    }
}
