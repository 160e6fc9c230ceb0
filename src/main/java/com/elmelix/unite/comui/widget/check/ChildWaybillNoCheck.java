/*
 * Checks for child waybill numbers; the instance method forwards to a static test that composite
 * checkers also call directly.
 */
package com.elmelix.unite.comui.widget.check;

/**
 *   @describe 验证子运单号
 *   @desc 验证是否子运单号
 */
public class ChildWaybillNoCheck implements ICheck {

    @Override
    public boolean check(String waybillNo) {
        return isChildWaybillNo(waybillNo);
    }

    public static boolean isChildWaybillNo(String waybillNo){
        return false;
    }
}
