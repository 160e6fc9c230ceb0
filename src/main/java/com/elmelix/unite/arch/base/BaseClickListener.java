/*
 * Holds its referent weakly so the listener does not keep it alive; get returns null and isNull
 * returns true once it is cleared.
 */
package com.elmelix.unite.arch.base;

import java.lang.ref.WeakReference;

public abstract class BaseClickListener<T> {
    protected WeakReference<T> wr;

    public BaseClickListener(T referent) {
        this.wr = new WeakReference<>(referent);
    }

    protected boolean isNull() {
        return this.wr == null || this.wr.get() == null;
    }

    protected T get() {
        return this.wr == null ? null : this.wr.get();
    }
}
