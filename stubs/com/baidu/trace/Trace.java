/* Stand-in for the Baidu Trace SDK's trace description (service id, entity name, type). */
package com.baidu.trace;

import android.content.Context;

public class Trace {
    private final long serviceId;
    private final String entityName;
    private final int traceType;

    public Trace(Context context, long serviceId, String entityName, int traceType) {
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.traceType = traceType;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getEntityName() {
        return entityName;
    }
}
