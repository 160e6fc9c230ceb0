package com.elmelix.unite.business.base.syncModel.dbcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.SFAsyncInfo;

import com.sf.andlib.log.FileLogFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A saved offline request waits out its ten-minute expiry, then comes back as a picture or a
 * business request; rows older than 48 hours are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncStoreJobTest {

    /** The file log is set up once a process; let the next test set it up for its own app folders. */
    @After
    public void resetFileLog() throws Exception {
        FileLogFactory.finalWriteAll();
        java.lang.reflect.Field instance = FileLogFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static SFAsyncInfo request(String msgId, int httpType, long createTime) {
        SFAsyncInfo info = new SFAsyncInfo();
        info.setMsgId(msgId);
        info.setUsername("u1");
        info.setHttptype(httpType);
        info.setCreateTime(createTime);
        return info;
    }

    @Test
    public void savedRequestsBecomeDueAfterTheirExpiryAndOldOnesAreDropped() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        DataKeeper keeper = DataKeeper.getInstance();
        long now = System.currentTimeMillis();
        keeper.saveSFSyncInfo(request("pic", 1, now), true);
        keeper.saveSFSyncInfo(request("biz", 0, now), true);
        keeper.saveSFSyncInfo(request("old", 0, now - 49 * 3600 * 1000L), false);

        assertTrue(keeper.getPicAsyncInfos("u1", now).isEmpty());
        long later = now + 11 * 60 * 1000;
        assertEquals("pic", keeper.getPicAsyncInfos("u1", later).get(0).getMsgId());
        assertEquals(2, keeper.getBizAsyncInfos("u1", later).size());

        keeper.deleteOverdueData("u1");
        assertEquals("biz", keeper.getBizAsyncInfos("u1", later).get(0).getMsgId());
        assertEquals(2, keeper.getUserSyncInfoLimit("u1", 10, later).size());
    }
}
