package com.elmelix.unite.digitalplatform.repo.orderqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DPR-18: the courier's "scan me to pick up" code comes from the server as an image and is kept on the phone
 * (encrypted) for the next showing; a forced refresh is fetched again and not kept; no courier number, no code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanMePickupQrJobTest {

    @Test
    public void codeIsFetchedKeptAndRefreshed() throws Exception {
        UserJobStart.start();
        ScanMePickupQrcodeBizImpl biz = new ScanMePickupQrcodeBizImpl();
        assertFalse(biz.isQrcodeByWxAppFileExists("00012345"));

        Bitmap fetched = biz.getQrcodeByWxApp("00012345").toBlocking().first();
        assertEquals(200, fetched.getWidth());
        assertTrue(biz.isQrcodeByWxAppFileExists("00012345"));
        assertEquals(200, biz.getQrcodeByWxApp("00012345").toBlocking().first().getHeight());

        assertEquals(200, biz.getQrcodeByWxApp("00099999", "1765785600000").toBlocking().first().getWidth());
        assertFalse(biz.isQrcodeByWxAppFileExists("00099999"));
        try {
            biz.getQrcodeByWxApp("", null).toBlocking().first();
            throw new AssertionError("no courier number, no code");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("400"));
        }
    }
}
