package com.elmelix.camera;

/**
 * One step of a multi-photo session (from the PHOTOSTEP JSON): the title shown while its photo is
 * taken.
 */
public class PhotoStepBean {
    public String stepInfo;
}
