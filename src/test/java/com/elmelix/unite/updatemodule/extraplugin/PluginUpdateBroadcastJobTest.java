package com.elmelix.unite.updatemodule.extraplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elmelix.base.AppContext;
import com.elmelix.unite.updatemodule.extraplugin.factory.PluginExtraFactory;
import com.elmelix.unite.updatemodule.pluginupdate.DownloadReceiver;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A plug-in update that no screen listens to is broadcast, forced, in the form the receiver reads, to the receiver. */
@RunWith(RobolectricTestRunner.class)
public class PluginUpdateBroadcastJobTest {

    @Test
    public void finishedUpdateIsBroadcastAsForced() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);               // as MainApplication does first
        FileLogFactory.initLogFactory(true, app);
        PluginExtraFactory.createPluginInfo("plugin-a").onComplete(false);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent update = sent.get(sent.size() - 1);
        assertEquals(DownloadReceiver.DOWNLOAD_PLUGIN_ACTION, update.getAction());
        assertEquals("ACTION_UPDATE", update.getStringExtra("action"));
        assertTrue(update.getBooleanExtra("force_update", false));
        // The manifest's receiver hears it
        assertTrue(shadowOf(app).getReceiversForIntent(update).stream().anyMatch(r -> r instanceof DownloadReceiver));
    }
}
