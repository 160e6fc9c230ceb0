package com.elmelix.unite.digitalplatform.waybillRuleDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.WaybillRuleBean;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Pulled waybill rules are kept by number prefix, a newer pull replaces a rule, a clear empties the table. */
@RunWith(RobolectricTestRunner.class)
public class WaybillRuleStoreJobTest {

    private static WaybillRuleBean rule(String nsCode, String checkCodeRule, String modifyTm) {
        WaybillRuleBean bean = new WaybillRuleBean();
        bean.setNsCode(nsCode);
        bean.setNsTypeCode("1");
        bean.setCheckCodeRule(checkCodeRule);
        bean.setModifyTm(modifyTm);
        return bean;
    }

    @Test
    public void rulesAreStoredReplacedAndCleared() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        WaybillRuleDaoManager rules = WaybillRuleDaoManager.getInstance();
        rules.deleteAllWaybillRuleBean();
        assertTrue(rules.isWaybillRuleDBEmpty());
        assertEquals("", rules.queryMaxModifyTimeFromDB());

        rules.addOrUpdateWaybillRuleBean(Arrays.asList(rule("SF", "^SF\\d{13}$", "2024-03-01 10:00:00"),
                rule("75", "^75\\d{10}$", "2024-03-02 09:00:00")));
        rules.addOrUpdateWaybillRuleBean(Arrays.asList(rule("SF", "^SF\\d{12}$", "2024-03-05 08:00:00")));

        assertFalse(rules.isWaybillRuleDBEmpty());
        assertEquals(2, rules.getWaybillRuleBeans().size());
        assertEquals("^SF\\d{12}$", rules.getWaybillRuleBean("SF").getCheckCodeRule());
        assertNull(rules.getWaybillRuleBean("99"));

        rules.deleteAllWaybillRuleBean();
        assertTrue(rules.isWaybillRuleDBEmpty());
    }
}
