package com.sensetime.senseid.sdk.face;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes the direction of an image with respect to its standard orientation.
 */
@Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface Orientation {
    /**
     * Upright orientation.
     */
    int UP = 0;

    // The constants are plain ints from 0 to 3. With CLASS retention the annotation is kept in
    // class files but cannot be read by reflection at runtime.
    int LEFT = 1;

    /**
     * Upside-down.
     */
    int DOWN = 2;

    int RIGHT = 3;
}
