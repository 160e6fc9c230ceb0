package com.briderex.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavio.ddscanner.ScanTestSupport;
import com.brivavio.ddscanner.util.StringUtils;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecoderNativeTest {
    private Decoder mDecoder;

    @Before
    public void setUp() throws Exception {
        ScanTestSupport.setUp();
        mDecoder = Decoder.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        mDecoder.enableDecoding(false);
        Decoder.destroyInstance();
    }

    /** The single-result decode hands back the one barcode found in the frame. */
    @Test
    public void singleDecodeReturnsTheBarcodeFound() throws Exception {
        byte[] frame = ScanTestSupport.frame("SF0123456789", BarcodeFormat.CODE_128, 320, 240);
        assertTrue(mDecoder.initLicense(320, 240));
        mDecoder.setRegionMode(7);
        assertNull("decoding is off until enabled", mDecoder.decode(frame));
        mDecoder.enableDecoding(true);
        DecodeResult result = mDecoder.decode(frame);
        assertEquals("SF0123456789", StringUtils.getBarcodeString(result.byteBarcodeData));
        assertEquals(12, result.length);
    }

    /** Symbology switches keep the decoder's table, and unknown ids are refused. */
    @Test
    public void symbologyTableFollowsSwitches() {
        assertTrue(mDecoder.initLicense(320, 240));
        assertEquals(1, mDecoder.getSymbologyValue(17));
        assertTrue(mDecoder.setSymbology(17, 0));
        assertEquals(0, mDecoder.getSymbologyValue(17));
        assertEquals(false, mDecoder.setSymbology(60, 1));
        assertEquals(-1, mDecoder.getSymbologyValue(60));
    }
}
