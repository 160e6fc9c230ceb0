package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import androidx.activity.ComponentActivity;

import com.elmelix.base.AppContext;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The bind-phone step of registration sends a legal mobile on to the SMS-code page with the
 * employee number and name it was given; an illegal one stays on the page with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneStepJobTest {

    @Test
    public void legalMobileGoesOnToTheCodePage() {
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        BindPhoneVM vm = new BindPhoneVM();
        vm.bindLifecycleOwner(Robolectric.buildActivity(ComponentActivity.class).setup().get());
        vm.empNum = "10000001";
        vm.username = "Zhang";
        List<Bundle> events = new ArrayList<>();
        List<String> toasts = new ArrayList<>();
        vm.getCommonEvent().getTranformEvent().observeForever(events::add);
        vm.showToast.observeForever(toasts::add);

        vm.textWatcher.afterTextChanged(new SpannableStringBuilder("12"));
        vm.btnNextOnClick.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertEquals(1, toasts.size());

        vm.textWatcher.afterTextChanged(new SpannableStringBuilder("13800138000"));
        vm.btnNextOnClick.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        Bundle page = events.get(0);
        assertEquals("pageVCode", page.getString("page"));
        assertEquals("13800138000", page.getString("bundlePhone"));
        assertEquals("10000001", page.getString("keyEmpNum"));
        assertEquals("Zhang", page.getString("bundleUsername"));
    }
}
