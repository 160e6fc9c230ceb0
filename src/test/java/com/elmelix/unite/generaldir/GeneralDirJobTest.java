package com.elmelix.unite.generaldir;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmelix.base.AppContext;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Housekeeping drops resized pictures older than 7 days and every downloaded APK. */
@RunWith(RobolectricTestRunner.class)
public class GeneralDirJobTest {

    private static File file(String dir, String name, long ageDays) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(System.currentTimeMillis() - ageDays * 24 * 3600 * 1000L);
        return file;
    }

    @Test
    public void oldPicturesAndApksAreCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileLogFactory.initLogFactory(true, app);
        AppContext.injectContext(app);
        File old = file(GeneralDirManager.resizeDir, "old.jpg", 9);
        File fresh = file(GeneralDirManager.resizeDir, "fresh.jpg", 1);
        File apk = file(GeneralDirManager.DOWNLOAD_FILE_PATH, "next_2.0.apk", 0);
        File note = file(GeneralDirManager.DOWNLOAD_FILE_PATH, "readme.txt", 30);

        GeneralDirManager.clearGeneralFile();

        assertFalse(old.exists());
        assertTrue(fresh.exists());
        assertFalse(apk.exists());
        assertTrue(note.exists());
        assertTrue(GeneralDirManager.getPictureDir().isDirectory());
    }
}
