/*
 * Abstract base for sampler actions; subclasses implement doSamplerAction.
 */
package com.brivilix.uiperformance.core.Intercepter;

import com.brivilix.uiperformance.core.view.IMonitorRecord;

public abstract class BaseSamplerAction implements ISamplerAction {
    public BaseSamplerAction(IMonitorRecord recorder) {

    }
}
