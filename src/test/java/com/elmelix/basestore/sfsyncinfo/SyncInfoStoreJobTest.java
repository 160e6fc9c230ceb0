package com.elmelix.basestore.sfsyncinfo;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.sfsyncinfo.dao.SFAsyncInfoStoreDao;
import com.elmelix.basestore.tables.SFAsyncInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncInfoStoreJobTest {

    /** A queue written by version 1 of the schema is migrated to version 6 and keeps its requests. */
    @Test
    public void versionOneQueueMigratesAndKeepsRetryingRequests() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        File file = RuntimeEnvironment.getApplication().getDatabasePath("sfSyncInfoStore");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `sfSyncInfo` (`msgId` TEXT NOT NULL, `connTime` INTEGER NOT NULL, `host` TEXT, `headerMap` TEXT, `bodyBytes` TEXT, `paramsMap` TEXT, `username` TEXT, `httptype` INTEGER NOT NULL, `requestTimes` INTEGER NOT NULL, `url` TEXT, PRIMARY KEY(`msgId`))");
        old.execSQL("INSERT INTO sfSyncInfo (msgId, connTime, username, httptype, requestTimes, url) VALUES ('old', 0, 'u1', 0, 3, '/a')");
        old.setVersion(1);
        old.close();

        SFAsyncInfoStoreDao dao = SFSyncInfoStoreHelper.getInstance().getRoomDB().getSFAsyncInfoStoreDao();
        SFAsyncInfo fresh = new SFAsyncInfo();
        fresh.setMsgId("new");
        fresh.setUsername("u1");
        fresh.setHttptype(1);
        fresh.setExpiredTime(500);
        dao.insertItem(fresh);

        List<SFAsyncInfo> due = dao.getUserSyncInfoLimit("u1", 10, 1000);
        assertEquals(2, due.size());
        assertEquals(1, dao.getPicAsyncInfos("u1", 10, 1000).size());
        assertEquals(1, dao.getUserSyncInfoLimit("u1", 10, 100).size());
        assertEquals(1, dao.deleteSyncInfo("u1", "old"));
        assertEquals(1, dao.getAllSFSyncInfo().size());
    }
}
