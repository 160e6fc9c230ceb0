package com.elmelix.update;

import static org.junit.Assert.assertEquals;

import com.elmelix.base.AppContext;
import com.elmelix.cloudprint.CloudPrintManager;
import com.elmelix.cloudprint.CloudPrinterManager;
import com.elmelix.update.listener.TemplateUpdateListener;
import com.google.gson.JsonObject;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import server.BackendServer;
import server.DeviceHandlers;

/** After login the app's cloud-print templates are updated from the service and then looked up from the database. */
@RunWith(RobolectricTestRunner.class)
public class TemplateUpdateJobTest {

    @Test
    public void publishedTemplateIsDownloadedAndLookedUp() throws Exception {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        BackendServer.start();
        JsonObject template = new JsonObject();
        template.addProperty("sysCode", CloudPrinterManager.SYS_CODE);
        template.addProperty("templateCode", "fm_next_label");
        template.addProperty("version", "7");
        template.addProperty("templateType", "1");
        template.addProperty("content", "{%- macro master() %}{{ waybillNo }}{%- endmacro %}");
        DeviceHandlers.publishTemplate(template);

        CloudPrinterManager.init(RuntimeEnvironment.getApplication()); // as MainApplication
        BlockingQueue<String> finished = new ArrayBlockingQueue<>(4);
        CloudPrintManager.setTemplateUpdateListener(new TemplateUpdateListener() {
            @Override
            public void onTemplateUpdate(String templateCode, String templateVersion) {
                finished.add(templateCode + "@" + templateVersion);
            }

            @Override
            public void onTemplateUpdateFinish(boolean success, String message) {
                finished.add(success + " " + message);
            }
        });
        CloudPrinterManager.update(); // as BackgroundDetectorTask after login

        assertEquals("fm_next_label@7", finished.poll(20, TimeUnit.SECONDS));
        LocalTemplateItem item = UpdateSingleManager.getInstance().getTmpContent("fm_next_label", CloudPrinterManager.SYS_CODE);
        assertEquals("7", item.getVersion());
        assertEquals(template.get("content").getAsString(), item.getTemplateContent());
    }
}
