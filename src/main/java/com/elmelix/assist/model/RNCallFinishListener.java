/*
 * Lets a finished RN call report its api name, so the caller can drop its pending entry.
 */
package com.elmelix.assist.model;

public interface RNCallFinishListener {
    void onCallFinish(String api);
}
