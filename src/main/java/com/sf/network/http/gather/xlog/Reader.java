package com.sf.network.http.gather.xlog;

public interface Reader {
    /** The next line, or null at the end. */
    String readLine();

    boolean delete();
}
