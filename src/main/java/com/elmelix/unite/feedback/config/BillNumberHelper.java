package com.elmelix.unite.feedback.config;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;

/**
 * Check digit of a 12-digit waybill number.
 */
public class BillNumberHelper {

    private static final int BILL_NUMBER_LENGTH = 12;

    /**
     * True when the last digit of the 12-digit number is the check digit of the digits before it
     * (the waybill rules' 12-digit check).
     */
    public static boolean verifyBillNumber(String billNumber) {
        if (billNumber == null || billNumber.length() != BILL_NUMBER_LENGTH) {
            return false;
        }
        return CheckCodeBiz.checkCode(billNumber, null);
    }
}
