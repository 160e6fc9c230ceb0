package com.pelrofen.nativelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavio.ddscanner.ScanTestSupport;
import com.google.zxing.BarcodeFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExpScannerWaybillTest {

    @Before
    public void setUp() throws Exception {
        ScanTestSupport.setUp();
    }

    /** DEV-22: a preview frame with a waybill barcode yields its number, border and confidence. */
    @Test
    public void findsWaybillBarcodeInPreviewFrame() throws Exception {
        byte[] frame = ScanTestSupport.frame("SF1122334455", BarcodeFormat.CODE_128, 640, 480);
        int[] border = new int[40];
        assertTrue(ExpScanner.FindExpressBill(frame, 640, 480, true, border, false, true));
        assertEquals("SF1122334455", ExpScanner.getBarCode());
        assertNull("the code is handed out once", ExpScanner.getBarCode());
        assertTrue(border[2] > border[0] && border[5] > border[1]);

        assertFalse(ExpScanner.FindExpressBill(new byte[640 * 480 * 3 / 2], 640, 480, true, new int[40], false, true));
        assertNull(ExpScanner.getBarCode());
    }

    /** The engine's licence stays in force: the placeholder app key is refused. */
    @Test
    public void engineRefusesUnverifiedAppKey() {
        assertTrue(ExpScanner.InitEngine(RuntimeEnvironment.getApplication(), "sf", new String[0],
                "YOUR_APP_KEY", new byte[16]) < 0);
    }

    /** The bar box set for a preview size is read back; the photo is written as a JPEG file. */
    @Test
    public void keepsBarBoxAndWritesJpeg() throws Exception {
        ExpScanner.SetBarPos(1280, 720, 440, 60, 400, 180);
        int[] pos = new int[4];
        assertEquals(0, ExpScanner.GetBarPos(1280, 720, pos));
        assertArrayEquals(new int[]{440, 60, 400, 180}, pos);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "waybill.jpg");
        byte[] frame = ScanTestSupport.frame("SF1", BarcodeFormat.CODE_128, 320, 240);
        assertTrue(ExpScanner.EncodeToJpeg(frame, 320, 240, photo.getAbsolutePath(), 90) >= 0);
        assertTrue(photo.length() > 0);
    }
}
