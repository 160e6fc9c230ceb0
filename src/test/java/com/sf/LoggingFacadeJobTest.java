package com.sf;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The network log facade writes formatted lines, with the device prefix, to the "networkLog" file log. */
@RunWith(RobolectricTestRunner.class)
public class LoggingFacadeJobTest {

    @Test
    public void networkLinesReachTheirFileLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileLogFactory.initLogFactory(true, app);
        NetLogUtils.init(app);

        NetLogUtils.d("request %s took %d ms", "/api/orders", 35);
        FileLogFactory.finalWriteAll();

        FileLog log = NetLogUtils.getFileLog();
        String text = "";
        for (long end = System.currentTimeMillis() + 10_000; !text.contains("took") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            File[] files = new File(log.getParentPath()).listFiles((d, name) -> name.endsWith(".log"));
            if (files != null && files.length > 0) {
                text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
            }
        }
        assertTrue(text, log.getParentPath().endsWith("networkLog"));
        assertTrue(text, text.contains("[" + android.os.Build.BRAND + "," + android.os.Build.MODEL + ",") && text.contains("request /api/orders took 35 ms"));
    }
}
