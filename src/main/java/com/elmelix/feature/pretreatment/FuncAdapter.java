package com.elmelix.feature.pretreatment;

import java.util.Map;

/**
 * A pretreatment step that works on the data map and hands it on.
 */
public interface FuncAdapter extends Function<Map<String, Object>, Map<String, Object>> {
}
