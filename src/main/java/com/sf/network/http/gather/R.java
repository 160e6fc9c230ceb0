package com.sf.network.http.gather;

public final class R {
    private R() {
        // Disable default constructor
    }
}
