/*
 * Holds one process-wide ICustomerBoxRuleObtain and forwards box-rule lookups to it.
 * initCustomerBoxRuleObtain must run before any lookup with a non-blank customer number.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.ICustomerBoxRuleObtain;
import com.sf.shiva.oms.csm.utils.common.exception.NotInitInterFaceException;
import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

import java.util.Collections;
import java.util.Set;

/**
 * 客户装箱工具
 */
public class CustomerBoxRuleCache {

    private static ICustomerBoxRuleObtain customerBoxRuleObtain;

    private CustomerBoxRuleCache() {
    }

    public static void initCustomerBoxRuleObtain(ICustomerBoxRuleObtain customerBoxRule) {
        customerBoxRuleObtain = customerBoxRule;
    }

    public static Set<String> getBoxRules(String customerNo, String boxNo) {
        // A blank customer number returns an empty set before the initialization check, so that
        // case never throws.
        if (StringUtils.isBlank(customerNo)) {
            return Collections.emptySet();
        }
        // Fails with an exception rather than returning an empty result when no source is
        // registered.
        if (null == customerBoxRuleObtain) {
            throw new NotInitInterFaceException("please invoke CustomerBoxRuleUtils.cache method.");
        }
        return customerBoxRuleObtain.getBoxRule(customerNo, boxNo);
    }
}
