package com.elmelix.unite.digitalplatform.rim.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelix.base.AppContext;
import com.elmelix.cloudprint.CloudPrinterManager;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import server.BackendServer;

/** The RN print module asks the cloud-print pipeline, set up as MainApplication does, for label commands. */
@RunWith(RobolectricTestRunner.class)
public class PrinterTemplateJobTest {

    private static final String REQUEST = "{\"sysCode\":\"EOS-NEXT-APP\",\"printerType\":\"1\",\"commandType\":\"1\","
            + "\"isSFPrint\":\"1\",\"commonDataBean\":\"{\\\"masterWaybillNo\\\":\\\"SF1234567890\\\"}\","
            + "\"templateDatas\":[{\"areas\":\"master\",\"templateCode\":\"fm_next_standard\","
            + "\"individualDataBean\":\"{\\\"consigneeName\\\":\\\"Li Lei\\\"}\"}]}";

    @Test
    public void printTemplateResolvesTheRenderedCommands() throws Exception {
        BackendServer.start();
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        CloudPrinterManager.init(RuntimeEnvironment.getApplication());
        PrinterTemplateModule module = new PrinterTemplateModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        AtomicReference<Object> result = new AtomicReference<>();
        module.getServicePrintTemplate(REQUEST, new PromiseImpl(args -> result.set(args[0]), args -> result.set(args[0])));
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(String.valueOf(result.get()), result.get() instanceof ReadableArray);
        ReadableArray commands = (ReadableArray) result.get();
        assertEquals(1, commands.size());
        assertTrue(commands.getString(0), commands.getString(0).contains("SF1234567890") && commands.getString(0).endsWith("}\n"));
    }
}
