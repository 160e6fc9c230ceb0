package com.sf.shiva.oms.csm.utils;

import java.util.Set;

/** The box-number rules (regular expressions) a customer has registered. */
public interface ICustomerBoxRuleObtain {

    Set<String> getBoxRule(String customerNo, String boxNo);
}
