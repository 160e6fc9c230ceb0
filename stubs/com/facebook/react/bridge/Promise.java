/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public interface Promise {
    void resolve(@Nullable Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);

    void reject(String code, String message, Throwable throwable);

    void reject(Throwable throwable);

    /** @deprecated kept for the callers that reject with a message only */
    @Deprecated
    void reject(String message);
}
