package com.sf.gis.overspeed.library;

public final class R {
    
    private R() {};

}
