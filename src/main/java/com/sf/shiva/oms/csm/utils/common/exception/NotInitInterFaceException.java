/*
 * Unchecked exception holding only a message; callers need not declare or catch it.
 */
package com.sf.shiva.oms.csm.utils.common.exception;

/**
 * <p> 未初始化接口异常</p>
 */
public class NotInitInterFaceException extends RuntimeException {
    
    private static final long serialVersionUID = 1L;
                                               
    public NotInitInterFaceException(String msg){
        super(msg);
    }

}
