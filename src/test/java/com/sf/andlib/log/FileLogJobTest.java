package com.sf.andlib.log;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import com.sf.andlib.log.security.BitFlipEncrypter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Tagged file logs, one file an hour per tag, lines encoded by the chosen encrypter. */
@RunWith(RobolectricTestRunner.class)
public class FileLogJobTest {

    @Test
    public void linesReachTheTagsFileEncoded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user has granted storage, as the app asks at start
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileLogFactory.initLogFactory(false, app);
        FileLogFactory.setEncryter(BitFlipEncrypter.getDefault());

        FileLog log = FileLogFactory.get("sdkjob");
        log.setBatchSize(1);
        log.i("waybill %s scanned", "SF1234567890122");
        FileLogFactory.finalWriteAll();

        String found = null;
        long end = System.currentTimeMillis() + 10_000;
        while (found == null && System.currentTimeMillis() < end) {
            File[] files = new File(log.getParentPath()).listFiles((d, name) -> name.endsWith(".log"));
            if (files != null && files.length > 0) {
                byte[] bytes = Files.readAllBytes(files[0].toPath());
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) ~bytes[i];
                }
                found = new String(bytes, StandardCharsets.UTF_8);
            }
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(found), found != null && found.contains("waybill SF1234567890122 scanned"));
    }
}
