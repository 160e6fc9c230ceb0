package com.sf.shiva.oms.csm.utils.common.data;

import java.util.Collections;
import java.util.Set;

/**
 * Simulation (training) waybill numbers. The list itself is not part of this program, so it is
 * empty.
 */
public class SimulationData {

    private static final Set<String> SET = Collections.emptySet();

    private SimulationData() {
    }

    public static boolean isWaybillNo(String no) {
        return SET.contains(no);
    }
}
