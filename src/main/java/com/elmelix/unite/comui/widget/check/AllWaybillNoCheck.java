/*
 * Accepts a number when either the mother-waybill test or the child-waybill test accepts it,
 * reusing their static methods.
 */
package com.elmelix.unite.comui.widget.check;

/**
 *   @describe 验证所有的运单号
 *   @desc 验证是否所有的运单号
 */
public class AllWaybillNoCheck implements ICheck {
    @Override
    public boolean check(String waybillNo) {
        // The test short-circuits, so the child test runs only when the mother test rejects the
        // number.
        return MomWaybillNoCheck.isMomWaybillNo(waybillNo) || ChildWaybillNoCheck.isChildWaybillNo(waybillNo);
    }
}
