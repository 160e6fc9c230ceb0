package com.sf.shiva.oms.csm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelix.unite.business.utils.WaybillRuleUtil;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Number rules from cached segment configurations, as the app checks scanned numbers. */
@RunWith(RobolectricTestRunner.class)
public class WaybillRuleJobTest {

    private static NsCfgDto cfg(String nsCode, String type, String rule) {
        NsCfgDto dto = new NsCfgDto();
        dto.setNsCode(nsCode);
        dto.setNsTypeCode(type);
        dto.setCheckCodeRule(rule);
        dto.setExtend("FW,1");
        return dto;
    }

    @Test
    public void cachedSegmentsDecideTypeAndCheckDigit() {
        // before anything is cached the lookup throws, and the app's wrapper answers false
        assertFalse(WaybillRuleUtil.isWaybillNo("SF1234567890122"));

        assertTrue(NsCfgUtils.cache(Arrays.asList(
                cfg("SF123", "WAYBILL_01_01", ""),
                cfg("977", NsTypeEnum.TC_BOX.getCode(), null),
                cfg("SF999", NsTypeEnum.WAYBILL_CHILD_P.getCode(), ""))));

        assertTrue(WaybillRuleUtil.isWaybillNo("SF1234567890122"));
        assertTrue(WaybillRuleUtil.isMainWaybillNo("SF1234567890122"));
        // one wrong check digit
        assertFalse(WaybillRuleUtil.isWaybillNo("SF1234567890123"));
        // an unknown segment
        assertFalse(WaybillRuleUtil.isWaybillNo("SF5554567890122"));
        assertEquals("WAYBILL_01_01", WaybillNoUtils.getWaybillNoType("SF1234567890122"));
        // a paper child number is a child, not a main waybill
        assertTrue(WaybillNoUtils.isChildNo("SF9994567890122"));
        assertFalse(WaybillNoUtils.isMainWaybillNo("SF9994567890122"));
        // a 12-digit box number under its segment's type
        assertTrue(TControlNoUtils.isTCBox("977000123452"));
        assertEquals(NsTypeEnum.TC_BOX.getCode(), WaybillNoUtils.getWaybillNoType("977000123452"));
        assertTrue(FwExpressUtils.isWaybillNo("SF1234567890122"));
    }
}
