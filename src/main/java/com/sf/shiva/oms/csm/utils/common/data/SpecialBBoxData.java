package com.sf.shiva.oms.csm.utils.common.data;

import java.util.Collections;
import java.util.Set;

/**
 * B-box numbers that break the usual rules. The list itself is not part of this program, so it is
 * empty.
 */
public class SpecialBBoxData {

    private static final Set<String> SET = Collections.emptySet();

    private SpecialBBoxData() {
    }

    public static boolean isSpecialBBox(String no) {
        return SET.contains(no);
    }
}
