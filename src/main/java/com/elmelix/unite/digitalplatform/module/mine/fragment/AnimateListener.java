/*
 * Contract for starting and stopping a loading animation; the business-card fragment implements
 * it.
 */
package com.elmelix.unite.digitalplatform.module.mine.fragment;

public interface AnimateListener {
    public void startAnimation();
    public void stopAnimation();
}
