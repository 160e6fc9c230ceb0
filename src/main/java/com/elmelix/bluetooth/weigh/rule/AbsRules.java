/*
 * Composite rule holding a list of sub-rules that each subclass fills in addRules.
 */
package com.elmelix.bluetooth.weigh.rule;

import com.elmelix.bluetooth.weigh.read.IWeighCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsRules implements IRule {
    protected final List<IRule> ruleList = new ArrayList<>();
    protected final IWeighCallback weighCallback;

    public AbsRules(IWeighCallback weighCallback) {
        // Set before addRules runs, since the sub-rules are built with this callback.
        this.weighCallback = weighCallback;
        addRules();
    }

    abstract void addRules();

    protected void addRule(IRule rule) {
        ruleList.add(rule);
    }
}
