/*
 * Holds one value set at construction; the reference never changes afterward.
 */
package com.cyrabex.qtsdk.usecase;

/**
 * 持有业务结果的值。
 *
 */

public class ValueHolder<O> {

    private final O value;

    public ValueHolder(O value) {
        this.value = value;
    }

    public O getValue() {
        return value;
    }
}
