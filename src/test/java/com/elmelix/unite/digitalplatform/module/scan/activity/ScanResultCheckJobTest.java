package com.elmelix.unite.digitalplatform.module.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import com.elmelix.base.AppContext;
import com.sf.andlib.log.FileLogFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The single-scan screen checks the typed or scanned code against the caller's pattern on
 * confirm; a match goes back as actionConfirm with the JSON result, a mismatch only shows a toast
 * naming the code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultCheckJobTest {

    @Test
    public void confirmChecksThePatternBeforeHandingTheCodeBack() throws Exception {
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        ScanResultVM vm = new ScanResultVM();
        vm.isCheckLegit = true;
        vm.regularStr = "\\d{3}";
        List<Bundle> events = new ArrayList<>();
        List<String> toasts = new ArrayList<>();
        vm.getCommonEvent().getTranformEvent().observeForever(events::add);
        vm.showToast.observeForever(toasts::add);

        vm.textWatcherQrCode.afterTextChanged(new SpannableStringBuilder("1234"));
        vm.btnConfirmOnClick.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertEquals(1, toasts.size());
        assertEquals("条码1234不合法", toasts.get(0));

        vm.textWatcherQrCode.afterTextChanged(new SpannableStringBuilder("123"));
        vm.btnConfirmOnClick.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals("actionConfirm", events.get(0).getString("keyAction"));
        JSONObject result = new JSONObject(events.get(0).getString("scan_regular_result"));
        assertTrue(result.getBoolean("success"));
        assertEquals("123", result.getString("result"));
    }
}
