/*
 * Flag values in string form: "0" and "1", "true" and "false".
 */
package com.elmelix.basestore.opsconfig;

public interface OpsValue {
    String I_ZERO = "0";
    String I_ONE = "1";
    String B_TRUE = "true";
    String B_FALSE = "false";
}
