/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

/** A JS-side module: its calls go to the JS side of the bridge (see CatalystInstanceImpl). */
public interface JavaScriptModule {
}
