package com.sf.releaser;

/** Something that holds work to let go of when its owner goes away. */
public interface Releasable {

    void release();
}
