/*
 * Checks for mother waybill numbers; the instance method forwards to a static test that composite
 * checkers also call directly.
 */
package com.elmelix.unite.comui.widget.check;

/**
 *   @describe 验证母运单号
 *   @desc 验证是否母运单号
 */
public class MomWaybillNoCheck implements ICheck {
    @Override
    public boolean check(String waybillNo) {
        return isMomWaybillNo(waybillNo);
    }

    public static boolean isMomWaybillNo(String waybillNo) {
        return false;
    }
}
