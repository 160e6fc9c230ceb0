package com.elmelix.next.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.next.R;
import com.elmelix.next.core.LaunchActivity;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.util.PluginUtil;
import com.elmelix.utils.GsonUtils;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** A cached ad is shown from the launcher; a skip, or the end of the countdown, opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdJobTest {

    private static final String LOGIN = "com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity";

    @Before
    public void cacheAdvert() throws Exception {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        // as the ad update service keeps the server's ads
        AdvertisementBean bean = GsonUtils.json2Bean("{\"title\":\"spring\",\"id\":7,\"playDuration\":3,\"status\":1,"
                + "\"startTime\":" + (now - 60_000) + ",\"endTime\":" + (now + 60_000) + "}", AdvertisementBean.class);
        File file = new File(AdvertManager.ADVART_CACHE_DIR + bean.getAdvertName());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        bean.setMd5(PluginUtil.getFileMD5String(file));
        AdvertManager.updateAdvertData(bean);
        AdvertManager.setVaildPlayAdvert(bean);
    }

    @Test
    public void launcherShowsTheAdAndSkipOpensLogin() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent ad = shadowOf(launch).getNextStartedActivity();
        AdvertisementActivity screen = Robolectric.buildActivity(AdvertisementActivity.class, ad).setup().get();
        screen.findViewById(R.id.textTimeCount).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LOGIN, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(1, AdvertManager.getAllAdvertMap().get("spring").getSkipRecord());
    }

    @Test
    public void splitScreenAdCountsDownToLogin() {
        AdvertisementSplitScreenActivity screen = Robolectric.buildActivity(AdvertisementSplitScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(LOGIN, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(1, AdvertManager.getAllAdvertMap().get("spring").getPlayRecord());
    }

    @Test
    public void backDuringTheAdOpensNoLoginLater() {
        ActivityController<AdvertisementActivity> ad = Robolectric.buildActivity(AdvertisementActivity.class).setup();
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertNull(shadowOf(ad.get()).getNextStartedActivity());
    }
}
