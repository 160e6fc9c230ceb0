package com.sf.andlib.log.security;

/** Turns each log line into the bytes written to the log file. */
public interface IEncrypter {

    String UTF8 = "UTF-8";

    /** The bytes of one line; null when it could not be encoded. */
    byte[] encrypted(String msg);

    /** The marker written between two encoded lines, or null for none. */
    byte[] seperate();
}
