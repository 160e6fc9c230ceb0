package com.sf.shiva.oms.csm.utils.common.constants;

import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Groups of number types that one rule accepts together. */
public final class NsTypeConstants {

    private NsTypeConstants() {
    }

    public static final List<NsTypeEnum> SIGN_TYPE_LIST = Collections.unmodifiableList(Arrays.asList(
            NsTypeEnum.WAYBILL_SIGN_RECEIPT_HEAVY, NsTypeEnum.WAYBILL_SIGN_RECEIPT_COLD));

    public static final List<NsTypeEnum> HEAVY_TYPE_LIST = Collections.unmodifiableList(Arrays.asList(
            NsTypeEnum.WAYBILL_HEAVY, NsTypeEnum.WAYBILL_HEAVY_SPECIAL, NsTypeEnum.WAYBILL_SIGN_RECEIPT_HEAVY));

    public static final List<NsTypeEnum> MEDICINE_TYPE_LIST = Collections.unmodifiableList(Arrays.asList(
            NsTypeEnum.WAYBILL_MEDICINE, NsTypeEnum.WAYBILL_SIGN_RECEIPT_COLD));

    public static final List<NsTypeEnum> ADMINISTRATION_TYPE_LIST = Collections.unmodifiableList(Arrays.asList(
            NsTypeEnum.WAYBILL_ADMINISTRATION));

    public static final List<NsTypeEnum> DOUBLE_SPEEK_TYPE_LIST = Collections.unmodifiableList(Arrays.asList(
            NsTypeEnum.WAYBILL_DOUBLE_SPEEK));

    public static final List<NsTypeEnum> RECYCLE_PAPER_BOX_TYPE_LIST = Collections.unmodifiableList(Arrays.asList(
            NsTypeEnum.TC_COURIER_RECYCLE_PAPER_BOX, NsTypeEnum.TC_CUSTOMER_RECYCLE_PAPER_BOX));
}
