/*
 * Wraps one online-state code, resolved from a raw int or passed in ready-made.
 */
package com.elmelix.sfchat.net;

public class OnlineState {

    private OnlineStateCode onlineState;

    public OnlineState(int onlineClient, int netState, int onlineState) {
        // Conversion from int is delegated to OnlineStateCode.getOnlineStateCode.
        this.onlineState = OnlineStateCode.getOnlineStateCode(onlineState);
    }

    public OnlineState(int onlineClient, NetStateCode netState, OnlineStateCode onlineState) {
        this.onlineState = onlineState;
    }

    public OnlineStateCode getOnlineState() {
        return onlineState;
    }

}
