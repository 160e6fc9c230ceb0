/*
 * Builds the checker that matches an integer type code, so callers can pick a rule by constant
 * instead of naming a checker class.
 */
package com.elmelix.unite.comui.widget.check;

/**
 *   @describe 校验运单工厂类
 *   @desc 校验运单工厂类
 */
public class CheckFactory {

    /**
     * 母运单
     */
    public static final int MOM_WAYBILL_NO = 0x01;

    /**
     * 子运单
     */
    public static final int CHILD_WAYBILL_NO = 0x02;

    /**
     * 所有运单
     */
    public static final int ALL_WAYBILL_NO = 0x03;


    /**
     * 所有的运单包括集包的运单
     */
    public static final int ALL_WAYBILL_NO_AND_PACKAGE = 0x04;

    /**
     * Each call returns a new instance. Codes are matched by exact equality, not as bit flags: 3
     * gives the combined waybill checker, not a mother-or-child lookup, and 4 adds package
     * numbers. Any other value, including 0, returns null, so callers must null-check the result.
     */
    public static ICheck createChecker(int type){
        if(type == MOM_WAYBILL_NO){
            return new MomWaybillNoCheck();
        }else if(type == CHILD_WAYBILL_NO){
            return new ChildWaybillNoCheck();
        }else if(type == ALL_WAYBILL_NO){
            return new AllWaybillNoCheck();
        }else if(type == ALL_WAYBILL_NO_AND_PACKAGE){
            return new AllWaybillPackageNoCheck();
        }else{
            return null;
        }
    }
}
