package com.elmelix.printer.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.K7Util;
import com.google.gson.Gson;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Waybill labels built from the JSON that the print module hands in. */
@RunWith(RobolectricTestRunner.class)
public class LabelTemplateJobTest {

    private static final String JSON = "{\"waybillNo\":\"SF1234567890\",\"consigneeContact\":\"Li Lei\","
            + "\"consigneeMobile\":\"13800001111\",\"consigneeAddr\":\"Shenzhen Nanshan 1\","
            + "\"productName\":\"Standard\",\"destDeptCode\":\"755\",\"printSeries\":\"%s\"}";

    @Before
    public void setUp() {
        TemplateFactory.init(RuntimeEnvironment.getApplication(), "755", "courier01");
    }

    private List<ITemplate> labels(String series) {
        return TemplateFactory.assembleOneTask(new Gson().fromJson(String.format(JSON, series), PrintPickupBean.class));
    }

    @Test
    public void spPrinterGetsOneCpclLabelWithTheWaybillData() {
        List<ITemplate> labels = labels("SP20");
        assertEquals(1, labels.size());
        String cpcl = labels.get(0).doPrinter();
        assertTrue(cpcl.startsWith("! 0 200 200 800 1"));
        assertTrue(cpcl.contains("B 128 2 1 85 72 80 SF1234567890"));
        assertTrue(cpcl.contains("Li Lei 13800001111"));
        assertTrue(cpcl.contains("TEXT 4 0 10 260 755"));
        assertTrue(cpcl.trim().endsWith("PRINT"));
        assertFalse(cpcl.contains("${"));
        assertEquals("SF1234567890", labels.get(0).getPrintWaybillNo());
    }

    @Test
    public void deskPrinterGetsZplBetweenItsBeginAndEndCommands() {
        String zpl = labels("106SPBU").get(0).doPrinter();
        assertTrue(zpl.startsWith("^XA"));
        assertTrue(zpl.contains("^FDSF1234567890^FS"));
        assertTrue(zpl.trim().endsWith("^XZ"));
        assertFalse(zpl.contains("${"));
    }

    /** The desk client stub's last line labels the pickup time once ("now" carries its label). */
    @Test
    public void deskStubNamesItsTimeOnce() {
        PrintPickupBean bean = new Gson().fromJson(String.format(JSON, "106SPBU"), PrintPickupBean.class);
        bean.setClientStub(true);
        bean.setTaskType("P");
        String zpl = TemplateFactory.assembleOneTask(bean).get(0).doPrinter();
        assertTrue(zpl.contains("^FD收件员：courier01  收件时间：20"));
        assertEquals(zpl.indexOf("收件时间："), zpl.lastIndexOf("收件时间："));
        assertFalse(zpl.contains("%1$s"));
    }

    /** A five-character product name prints in each block of a package label, not both at one spot. */
    @Test
    public void packageLabelPrintsAFiveCharacterProductInBothBlocks() {
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        PrintPickupBean bean = new Gson().fromJson(String.format(JSON, "SP20"), PrintPickupBean.class);
        bean.setProductName("标准快递件");
        bean.setPrintPkgOnly(true);
        String cpcl = TemplateFactory.assembleOneTask(bean).get(0).doPrinter();
        assertTrue(cpcl, cpcl.matches("(?s).*TEXT 24 0 151 \\d+ 标准快\n.*"));
        assertTrue(cpcl, cpcl.matches("(?s).*TEXT 24 0 381 \\d+ 标准快\n.*"));
    }

    @Test
    public void k7CheckCodeIsTheCrc32OfTheJoinedFields() {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update("SF123755W001T4A".getBytes());
        assertEquals(Long.toHexString(crc.getValue()), K7Util.genCheckCode("SF123", "", "755", "W001", "T4", "A"));
    }
}
