package com.elmelix.next.scanble.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.elmelix.base.AppContext;
import com.elmelix.next.scanble.R;
import com.elmelix.util.toast.ToastUtil;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The scanner demo screen's button asks the badge scanner for its pairing code and shows it. */
@RunWith(RobolectricTestRunner.class)
public class ScanDemoJobTest {

    @Test
    public void pairingCodeIsShown() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        ToastUtil.init(RuntimeEnvironment.getApplication());
        // a badge scanner of the "sf" make
        ShadowBuild.setManufacturer("sf");
        ScanDemoActivity demo = Robolectric.buildActivity(ScanDemoActivity.class).setup().get();
        ImageView code = demo.findViewById(R.id.ivQrcode);
        Button get = demo.findViewById(R.id.btn_get_bitmap);
        assertEquals("获取二维码", get.getText().toString());
        get.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("获取二维码成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(code.getDrawable());
        // no badge is connected: the other buttons reach their handlers, which wait for one
        for (int id : new int[]{R.id.btn_query_battery, R.id.btn_find_device, R.id.btn_unpair_device}) {
            assertTrue(demo.findViewById(id).performClick());
        }
    }
}
