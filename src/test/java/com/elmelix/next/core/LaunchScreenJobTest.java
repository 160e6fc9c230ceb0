package com.elmelix.next.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elmelix.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen goes on to the login screen by its action when no ad is cached. */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreenJobTest {

    @Test
    public void withoutCachedAdvertGoesToLogin() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity", next.getAction());
        assertTrue(activity.isFinishing());
    }
}
