package com.sf.network.http.gather.xlog;

public interface Writer {
    boolean writeLine(String line);

    /** Moves what was written to the file dest. */
    boolean move(String dest);

    boolean delete();
}
