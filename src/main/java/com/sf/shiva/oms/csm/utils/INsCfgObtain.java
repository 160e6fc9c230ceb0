package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.common.dto.NsTypeDto;

/** Looks up the number-type configuration of a number segment (nsCode) for a given number. */
public interface INsCfgObtain {

    NsTypeDto getNsTypeCode(String nsCode, String mailNo);
}
