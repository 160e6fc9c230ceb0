/* Stand-in for the error of the SF object-storage SDK (com.sf.upload.error), which can't be had. */
package com.sf.upload.error;

public class OssException extends Exception {
    public OssException(String message, Throwable cause) {
        super(message, cause);
    }
}
