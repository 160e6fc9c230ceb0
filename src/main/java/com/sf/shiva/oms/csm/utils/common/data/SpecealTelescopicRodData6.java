package com.sf.shiva.oms.csm.utils.common.data;

import java.util.Collections;
import java.util.Set;

/**
 * Part 6 of the list of telescopic-rod numbers that break the usual rules. The list itself is not
 * part of this program, so it is empty.
 */
public class SpecealTelescopicRodData6 {

    private static final Set<String> SET = Collections.emptySet();

    private SpecealTelescopicRodData6() {
    }

    public static boolean getSet(String no) {
        return SET.contains(no);
    }
}
