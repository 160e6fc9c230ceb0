package com.brivavio.ddscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDScannerDecodeTest {
    private SDScanner mScanner;

    @Before
    public void setUp() throws Exception {
        ScanTestSupport.setUp();
        mScanner = SDScanner.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        mScanner.stopScan();
        mScanner.close();
    }

    /** A frame with a QR code decodes to its text, in the full frame and in a region. */
    @Test
    public void decodesBarcodeFromCameraFrame() throws Exception {
        byte[] frame = ScanTestSupport.frame("SF1234567890", BarcodeFormat.QR_CODE, 320, 240);
        assertTrue(mScanner.open(320, 240));
        mScanner.setParams(SDScanner.REGION_MODE, SDScanner.CENTERING);
        assertNull("nothing is decoded before startScan", mScanner.decodeImage(frame));
        assertTrue(mScanner.startScan());
        assertEquals("SF1234567890", mScanner.decodeImage(frame));

        mScanner.setDecoderRegion(40, 0, 280, 240);
        assertTrue(mScanner.setParams(SDScanner.REGION_MODE, SDScanner.WINDOWING));
        assertArrayEquals(new String[]{"SF1234567890"}, mScanner.multiDecodeImage(frame, 2));
        mScanner.setDecoderRegion(0, 0, 60, 60);
        assertNull("the code lies outside the region", mScanner.multiDecodeImage(frame, 2));
    }

    /** Symbologies follow setParams: Code 128 is on by default, Code 93 only once enabled. */
    @Test
    public void decodesOnlyEnabledSymbologies() throws Exception {
        byte[] code93 = ScanTestSupport.frame("SF93", BarcodeFormat.CODE_93, 320, 240);
        assertTrue(mScanner.open(320, 240));
        mScanner.setParams(SDScanner.REGION_MODE, SDScanner.CENTERING);
        mScanner.startScan();
        assertEquals("SF128", mScanner.decodeImage(ScanTestSupport.frame("SF128", BarcodeFormat.CODE_128, 320, 240)));
        assertNull(mScanner.decodeImage(code93));
        assertTrue(mScanner.setParams(SDScanner.CODE93, 1));
        assertEquals(1, mScanner.getParams(SDScanner.CODE93));
        assertEquals("SF93", mScanner.decodeImage(code93));
    }

    /** A picture of another size than the camera's, with an odd height, decodes while the engine is open. */
    @Test
    public void decodesPictureOfOtherSizeWhileOpen() throws Exception {
        assertTrue(mScanner.open(320, 240));
        mScanner.setParams(SDScanner.REGION_MODE, SDScanner.CENTERING);
        BitMatrix code = new MultiFormatWriter().encode("SF2468013579", BarcodeFormat.QR_CODE, 160, 151);
        Bitmap picture = Bitmap.createBitmap(160, 151, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 151; y++) {
            for (int x = 0; x < 160; x++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        assertEquals("SF2468013579", mScanner.decodeImage(picture));
        assertTrue("the engine opens again for the camera", mScanner.open(320, 240));
    }
}
