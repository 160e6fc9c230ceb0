package com.elmelix.unite.digitalplatform.repo.orderqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.orderqr.ScanMePickupActivity;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The courier's "scan me to pick up" code comes from the server as an image and is kept on the phone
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

    /** The screen (its manifest entry; no code starts it) shows the served code; "加载失败，点击重试" fetches again. */
    @Test
    public void screenShowsTheCode() throws Exception {
        DpmApp.logIn("");
        ScanMePickupActivity screen = Robolectric.buildActivity(ScanMePickupActivity.class).setup().get();
        assertEquals(screen.getString(R.string.unite_ghost_scan_me_pickup),
                ((TextView) screen.findViewById(R.id.topar_comm_header_title)).getText().toString());
        ImageView code = screen.findViewById(R.id.iv_qr_code);
        UserJobStart.waitFor(() -> code.getDrawable() != null);

        TextView retry = screen.findViewById(R.id.tv_load_error);
        assertEquals("加载失败，点击重试", retry.getText().toString());
        code.setImageDrawable(null);
        retry.performClick();
        UserJobStart.waitFor(() -> code.getDrawable() != null);
    }
}
