/*
 * Accepts a number when any of the mother-waybill, child-waybill or package-number static tests
 * accepts it, combining the three single-kind checkers into one.
 */
package com.elmelix.unite.comui.widget.check;

/**
 *   @describe 验证所有的运单号和包裹号
 *   @desc 验证是否所有的运单号和包裹号
 */
public class AllWaybillPackageNoCheck implements ICheck {
    @Override
    public boolean check(String waybillNo) {
        // The tests are evaluated left to right and stop at the first that returns true.
        return MomWaybillNoCheck.isMomWaybillNo(waybillNo) || ChildWaybillNoCheck.isChildWaybillNo(waybillNo) ||
                PackageWaybillNoCheck.isPackageWaybillNo(waybillNo);
    }
}
