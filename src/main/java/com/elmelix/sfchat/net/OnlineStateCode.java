package com.elmelix.sfchat.net;

/**
 * A contact's online state.
 */
public enum OnlineStateCode {
    Online(0), Busy(1), Offline(2);

    private final int value;

    OnlineStateCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The state of a raw value; Offline for an unknown one. */
    public static OnlineStateCode getOnlineStateCode(int value) {
        for (OnlineStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Offline;
    }
}
