/*
 * Checks for package numbers; the instance method forwards to a static test that the combined
 * waybill-and-package checker also calls.
 */
package com.elmelix.unite.comui.widget.check;

/**
 *   @describe 验证包裹号
 *   @desc 验证是否集包包裹号
 */
public class PackageWaybillNoCheck implements ICheck {

    @Override
    public boolean check(String waybillNo) {
        return isPackageWaybillNo(waybillNo);
    }

    public static boolean isPackageWaybillNo(String waybillNo) {
        return false;
    }
}
