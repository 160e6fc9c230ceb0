package com.sf.releaser;

/** An owner (e.g. a screen) that releases what it watches when it goes away. */
public interface IReleaser {

    void watch(Releasable releasable);
}
