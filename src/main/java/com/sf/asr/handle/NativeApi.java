/*
 * Method annotation kept at runtime, whose value names the native API that a method answers.
 */
package com.sf.asr.handle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NativeApi {
    String value();
}
