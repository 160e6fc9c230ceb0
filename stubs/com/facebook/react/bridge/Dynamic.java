/* Stand-in for React Native's bridge (old architecture): a JS value of a type the method leaves open. */
package com.facebook.react.bridge;

public interface Dynamic {
    boolean isNull();

    boolean asBoolean();

    double asDouble();

    int asInt();

    String asString();

    ReadableArray asArray();

    ReadableMap asMap();

    ReadableType getType();

    void recycle();
}
