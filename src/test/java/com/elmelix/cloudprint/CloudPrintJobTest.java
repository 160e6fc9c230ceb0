package com.elmelix.cloudprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elmelix.cloudprint.rawdata.engine.RawDataUtil;
import com.elmelix.db.TemplateDatabaseHelper;
import com.elmelix.db.bean.EncryptRulesInfo;
import com.elmelix.feature.BizDataToken;
import com.elmelix.feature.pretreatment.EncryptRulesFilter;
import com.elmelix.lib.cloudprint.listener.GetCommandListener;
import com.elmelix.update.res.ResInfoCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.DeviceHandlers;
import java.util.concurrent.atomic.AtomicReference;

/** The cloud-print SDK started, then a print request turned into commands. */
@RunWith(RobolectricTestRunner.class)
public class CloudPrintJobTest {

    private static final String REQUEST = "{\"sysCode\":\"EOS-NEXT-APP\",\"printerType\":\"1\",\"commandType\":\"1\","
            + "\"isSFPrint\":\"1\",\"commonDataBean\":\"{\\\"masterWaybillNo\\\":\\\"SF1234567890\\\"}\","
            + "\"templateDatas\":[{\"areas\":\"master\",\"templateCode\":\"fm_next_standard\","
            + "\"individualDataBean\":\"{\\\"consigneeName\\\":\\\"Li Lei\\\",\\\"consigneeTel\\\":\\\"13800001111\\\"}\"}]}";

    @Test
    public void requestIsRenderedFromTheBundledTemplateIntoCpcl() throws Exception {
        BackendServer.start();
        int reports = DeviceHandlers.reportCount();
        AtomicReference<String> init = new AtomicReference<>();
        CloudPrintManager.init(new CloudPrintConfig(RuntimeEnvironment.getApplication(), "EOS-NEXT-APP", "key", "secret")
                .setLogger(new com.elmelix.log.DefaultLogger())
                .setCloudPrintService(new ICloudPrintService() {
                    @Override
                    public boolean updateOnline() {
                        return false;
                    }

                    @Override
                    public boolean shouldCloudPrintImageCommandToTail() {
                        return true;
                    }

                    @Override
                    public void fyEventTrack(String eventId, String pageName, java.util.Map<String, String> map) {
                    }
                }), new CloudPrintManager.CloudPrintInitListener() {
            @Override
            public void onInitSuccess() {
                init.set("ok");
            }

            @Override
            public void onInitFail(String errorString) {
                init.set(errorString);
            }
        });
        assertEquals("ok", init.get());

        AtomicReference<Object> result = new AtomicReference<>();
        CloudPrintManager.getCommandContentsNew(REQUEST, new GetCommandListener() {
            @Override
            public void onSuccess(List<String> commands) {
                result.set(commands);
            }

            @Override
            public void onFailed(String code, String msg) {
                result.set(code + ":" + msg);
            }
        });
        for (int i = 0; i < 600 && result.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result.get());
        assertTrue(String.valueOf(result.get()), result.get() instanceof List);
        List<?> commands = (List<?>) result.get();
        assertEquals(1, commands.size());
        JSONObject command = new JSONObject((String) commands.get(0));
        assertEquals("master", command.getString("area"));
        String cpcl = command.getString("content");
        assertTrue(cpcl, cpcl.contains("SF1234567890"));
        assertTrue(cpcl, cpcl.contains("Li Lei 13800001111"));
        // The usage ("burdened") report of the request reaches the cloud-print service.
        for (int i = 0; i < 600 && DeviceHandlers.reportCount() == reports; i++) {
            Thread.sleep(50);
        }
        assertEquals(reports + 1, DeviceHandlers.reportCount());
    }

    @Test
    public void reverseCityRuleMasksACityThatIsOnlyPartOfAConfiguredCode() {
        InitConfig.init(RuntimeEnvironment.getApplication(), "EOS-NEXT-APP", "key", "secret", null);
        TemplateDatabaseHelper.getInstance().init(RuntimeEnvironment.getApplication(), "");
        ResInfoCache.saveEncryptOtherBean("{\"hitType\":0,\"hitOrder\":\"productCode\"}");
        EncryptRulesInfo rule = new EncryptRulesInfo();
        rule.setDimensionCode("default");
        rule.setContentCode("d1");
        rule.setEncryptCodes("101_2");
        rule.setIssueRange(2);
        rule.setIssueCityCodes("7551");
        TemplateDatabaseHelper.getInstance().insertOrUpdate(rule);
        Map<String, Object> data = new HashMap<>(Map.of("toName", "Li Lei", "destCityCode", "755"));

        new EncryptRulesFilter("master", "fm_next_standard", new BizDataToken(REQUEST)).apply(data);
        assertEquals("", data.get("toName"));
    }

    /** Business text with several special characters has each of them escaped for the template. */
    @Test
    public void rawDataEscapesEverySpecialCharacterOfAValue() {
        Map<String, Object> data = new HashMap<>(Map.of("toAddress", "Room 3/5\nTower \"A\"\\B"));
        RawDataUtil.process(data);
        assertEquals("Room 3\\/5\\nTower \\\"A\\\"\\\\B", data.get("toAddress"));
    }
}
