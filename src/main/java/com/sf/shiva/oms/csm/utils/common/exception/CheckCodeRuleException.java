/*
 * Unchecked exception carrying only a message, so it can be thrown without a throws clause.
 */
package com.sf.shiva.oms.csm.utils.common.exception;

public class CheckCodeRuleException extends RuntimeException {
    
    private static final long serialVersionUID = 1L;
                                               
    public CheckCodeRuleException(String msg){
        super(msg);
    }

}
