/*
 * Contract for one sampling step, run through a no-argument, no-result call.
 */
package com.brivilix.uiperformance.core.Intercepter;

public interface ISamplerAction {
    public void doSamplerAction();
}
