/* Stand-in for the Baidu location SDK's abstract listener. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
