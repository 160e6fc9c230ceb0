package com.elmelix.next.opsconfig.result;

import com.elmelix.basestore.tables.DispositionMsgDto;

/**
 * The answer of an OPS key look-up, sent to its caller as JSON: the stored row and whether it is
 * "valid", "invalid" or "null" (no row).
 */
public class ResultBean {
    public DispositionMsgDto value;
    public String status;
}
