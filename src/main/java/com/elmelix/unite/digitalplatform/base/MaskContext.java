/*
 * Wraps a Context and forwards every call to it except getPackageName, which always returns one
 * fixed package string.
 */
package com.elmelix.unite.digitalplatform.base;

import android.content.Context;
import android.content.ContextWrapper;

public class MaskContext extends ContextWrapper {
    public MaskContext(Context base) {
        super(base);
    }

    @Override
    public String getPackageName() {
        return "com.sfsgs.idss";
    }
}
