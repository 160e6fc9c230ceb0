package com.brivavio.ddscanner.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briderex.decoder.Decoder;
import com.brivavio.ddscanner.SDScanner;
import com.brivavio.ddscanner.ScanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.ScanHandlers;

@RunWith(RobolectricTestRunner.class)
public class DecoderActivationTest {

    /**
     * Opening the engine without a valid licence asks the activation server, which
     * refuses; no licence is written and the decoder stays unlicensed.
     */
    @Test
    public void openingUnlicensedEngineAsksActivationAndIsRefused() throws Exception {
        ScanTestSupport.setUp();
        Application app = RuntimeEnvironment.getApplication();
        SDScanner scanner = SDScanner.getInstance(app);
        int asked = ScanHandlers.activationCount();
        assertTrue(scanner.open(640, 480));
        for (int i = 0; i < 100 && ScanHandlers.activationCount() == asked; i++) {
            Thread.sleep(50);
        }
        assertEquals(asked + 1, ScanHandlers.activationCount());
        Thread.sleep(200);
        assertEquals(-1, DecodeEngine.activateCode);
        assertFalse(new File(Utility.getLicensePath()).exists());
        assertFalse(Decoder.getInstance(app).isThereValidLicense());
        scanner.close();
    }

    /** The licence status record (sdFile) is rewritten enciphered, keeping its first-run time. */
    @Test
    public void statusRecordKeepsFirstRunTime() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Utility.setLicensePath(dir.getAbsolutePath());
        File sdFile = new File(dir, "sdFile");
        String plain = "1700000000000&" + 30L * 24 * 60 * 60 * 1000 + "&1";
        java.nio.file.Files.write(sdFile.toPath(), new com.briderex.decoder.NativeLib().getCipher(plain).getBytes());
        StatusResult status = new StatusResult();
        status.setExpireTime(7);
        status.setStatus(0);
        assertTrue(Utility.writeSdFile(status));
        String stored = new String(java.nio.file.Files.readAllBytes(sdFile.toPath())).trim();
        assertEquals("1700000000000&" + 7L * 24 * 60 * 60 * 1000 + "&0",
                new com.briderex.decoder.NativeLib().getCipher(stored));
    }
}
