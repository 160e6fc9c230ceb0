package com.elmelix.unite.digitalplatform.mobilebill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.net.DefaultJsonConvertImpl;
import com.elmelix.unite.business.base.net.NetConfig;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.mobilebill.bean.SearchFileBean;
import com.sf.andlib.log.FileLogFactory;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;
import com.sf.network.http.HttpConfig;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.PlatformHandlers;

/** The bill screen's model reads the quota, finds the Excel bills on the phone and uploads the ticked ones. */
@RunWith(RobolectricTestRunner.class)
public class MobileBillUploadJobTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void quotaSearchAndUpload() throws Exception {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        SfAppTraceSDK.init(RuntimeEnvironment.getApplication());
        ComRequestManager.init(new NetConfig(new DefaultJsonConvertImpl(), null));
        String backend = BackendServer.start().getUrl();
        HttpConfig config = new HttpConfig.Builder()
                .builderEmbeddedDomains(new ArrayList<>(Collections.singletonList(backend))).build();
        try {
            HttpTaskManager.getInstance().init(RuntimeEnvironment.getApplication(), config);
        } catch (RuntimeException refused) {
            // the SDK's key check refuses after starting its engine; the host set-up it skips is done here
        }
        FallbackManager.getInstance().init(RuntimeEnvironment.getApplication(), config.fallbackInitConfig);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobileBillViewModel model = new MobileBillViewModel();
        model.bindContext(activity);

        model.checkServerQuota();
        await(() -> !model.mQuota.get().isEmpty());
        assertEquals(String.valueOf(PlatformHandlers.MOBILE_BILL_QUOTA), model.mQuota.get());
        assertTrue(model.mUploadBtnEnable.get());

        File bills = new File(activity.getExternalFilesDir(null), "bills");
        bills.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(bills, "May.xlsx"))) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        new File(bills, "notes.txt").createNewFile();
        model.mPhoneNumber.set("13800138000");
        model.mLocalUpoladBtn.execute();
        List<SearchFileBean> found = model.mExcelList.getValue();
        assertEquals(1, found.size());
        assertEquals("May.xlsx", found.get(0).getFileName());
        assertTrue(model.mIsShowUploadPage.get());

        List<SearchFileBean> ticked = new ArrayList<>(found);
        model.mSelectList.setValue(ticked);
        model.mUpoladBtn.execute();
        await(() -> model.mResultList.getValue() != null && !model.mResultList.getValue().isEmpty());
        assertEquals(String.valueOf(PlatformHandlers.MOBILE_BILL_QUOTA - 1), model.mQuota.get());
        assertEquals(1, model.mResultList.getValue().size());
        assertFalse(model.mIsShowUploadPage.get());
        assertEquals(R.color.mobile_bill_quota_text_available, (int) model.mQuotaTextColor.get());
    }
}
