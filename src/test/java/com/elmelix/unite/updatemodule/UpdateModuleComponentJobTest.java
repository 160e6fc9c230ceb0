package com.elmelix.unite.updatemodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.route.ComponentRouterHelper;
import com.sf.pr.core.component.remote.RouterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The "updateModule" component tells the login whether the newest announcement is unread. */
@RunWith(RobolectricTestRunner.class)
public class UpdateModuleComponentJobTest {

    @Test
    public void newestUnreadAnnouncementIsReported() {
        // as MainApplication does first
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        assertFalse(ask("000123"));

        AnnounceDetailBean announcement = new AnnounceDetailBean();
        announcement.msgId = "a-1";
        announcement.title = "t";
        announcement.content = "c";
        announcement.msgTime = 1000L;
        announcement.username = "000123";
        LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().insertItems(Collections.singletonList(announcement));
        assertTrue(ask("000123"));
        assertFalse(ask("000456"));
    }

    /** As UserUtils asks after the login. */
    private static boolean ask(String username) {
        RouterBean bean = new RouterBean.Builder("checkNewUnReadAnnoucement").build();
        bean.setExt1(username);
        return ComponentRouterHelper.getInstance().call("updateModule", bean).getDataItem("checkNewUnReadAnnoucement", false);
    }
}
