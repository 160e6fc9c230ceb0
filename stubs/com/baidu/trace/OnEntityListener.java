/* Stand-in for the Baidu Trace SDK's entity listener: the callbacks the program implements. */
package com.baidu.trace;

public abstract class OnEntityListener {
    public void onReceiveLocation(TraceLocation location) {
    }

    public abstract void onRequestFailedCallback(String message);
}
