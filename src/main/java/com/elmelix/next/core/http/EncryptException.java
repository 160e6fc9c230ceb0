/*
 * A checked exception for AES key generation or request-encryption failures; it always carries a
 * cause.
 */
package com.elmelix.next.core.http;

public class EncryptException extends Exception {

    public EncryptException(String message, Throwable cause) {
        super(message, cause);
    }


}
