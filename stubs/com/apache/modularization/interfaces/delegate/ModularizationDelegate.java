/*
 * Stand-in for the "modularization" component router (com.apache.modularization, an in-house library of
 * another app family, not served): the modules it would route to ("takeExpressNew", "comCourier") are not
 * part of this program, so every action is unknown. runStaticAction throws, getData answers null.
 */
package com.apache.modularization.interfaces.delegate;

public class ModularizationDelegate {

    private static final ModularizationDelegate INSTANCE = new ModularizationDelegate();

    public static ModularizationDelegate getInstance() {
        return INSTANCE;
    }

    public Object runStaticAction(String action, Object... args) throws Exception {
        throw new IllegalStateException("no module handles " + action);
    }

    public Object getData(String action, Object... args) {
        return null;
    }
}
