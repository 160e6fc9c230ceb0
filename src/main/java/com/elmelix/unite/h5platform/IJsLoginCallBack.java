/*
 * Single callback through which an implementer receives a ticket string.
 */
package com.elmelix.unite.h5platform;

//获取ticket
public interface IJsLoginCallBack {
    void getJsTicket(String ticket);
}
