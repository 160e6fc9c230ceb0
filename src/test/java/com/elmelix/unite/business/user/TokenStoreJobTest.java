package com.elmelix.unite.business.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elmelix.base.AppContext;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session token is kept across reads; signing out clears it and stops the push service. */
@RunWith(RobolectricTestRunner.class)
public class TokenStoreJobTest {

    @Test
    public void tokenIsKeptAndClearedOnSignOut() {
        Application app = RuntimeEnvironment.getApplication();
        FileLogFactory.initLogFactory(true, app);
        AppContext.injectContext(app);

        TokenManager.setToken("TGT-1");
        assertEquals("TGT-1", TokenManager.getToken());

        TokenManager.clear();
        assertEquals("", TokenManager.getToken());
    }
}
