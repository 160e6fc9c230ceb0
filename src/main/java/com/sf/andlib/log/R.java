package com.sf.andlib.log;

public final class R {

    private R() {
    }
}
