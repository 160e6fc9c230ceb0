package com.sf.shiva.oms.csm.utils.biz;

/**
 * The number segment (nsCode) a number belongs to: the characters before the first check-code
 * weight, i.e. 5 of a 15-character number (e.g. "SF123") and 3 of a 12-digit number or an 8-character
 * pocket number.
 */
public class NsCodeRuleBiz {

    private NsCodeRuleBiz() {
    }

    public static String getNsCode(String no) {
        if (no == null) {
            return null;
        }
        if (no.length() == 15) {
            return no.substring(0, 5);
        }
        return no.length() > 3 ? no.substring(0, 3) : no;
    }
}
