package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.LeafnetItem;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Tiles of the home app list start what they name: a PD page opens the micro-app container on its route;
 * the warehouse app opens its download page until it is installed, and then itself with the courier's number.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTileJobTest {

    @Test
    public void tilesStartTheirApps() throws Exception {
        String user = DpmApp.logIn("");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ItemModel query = tile(home, R.string.unite_ghost_search);
        query.startApp(home);
        Intent page = started();
        assertEquals("com.elmelix.rnActivity.ACTION_START", page.getAction());
        assertEquals("QueryMain", page.getStringExtra("routeName"));

        ItemModel leafnet = tile(home, R.string.leafnet);
        leafnet.startApp(home);
        assertEquals("http://downloads.example/sgs/dist/index.html", started().getDataString());

        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(LeafnetItem.LEAFNET_PACKAGE_NAME, LeafnetItem.LEAFNET_PACKAGE_NAME + ".Main");
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, launcher());
        leafnet.startApp(home);
        Intent app = started();
        assertEquals(LeafnetItem.LEAFNET_PACKAGE_NAME, app.getComponent().getPackageName());
        assertEquals(user, app.getStringExtra(LeafnetItem.SGS_APP_EMPNUM));
    }

    private static ItemModel tile(Activity home, int name) {
        for (ItemModel item : AppRepo.buildInApp(home)) {
            if (home.getString(name).equals(item.itemName)) {
                return item;
            }
        }
        throw new AssertionError(home.getString(name));
    }

    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static IntentFilter launcher() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        return filter;
    }
}
