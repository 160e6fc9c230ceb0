package com.elmelix.sfchat.net;

/**
 * A contact's network type.
 */
public enum NetStateCode {
    Unknown, Wifi, WWAN, NET_2G, NET_3G, NET_4G
}
