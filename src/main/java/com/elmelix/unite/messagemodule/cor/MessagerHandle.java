/*
 * Base class for one link in the push-message chain; MsgHandlerManager calls handle on each
 * registered subclass in registration order.
 */
package com.elmelix.unite.messagemodule.cor;

import android.content.Context;

import com.sf.db.push.PushMsgBean;

public abstract class MessagerHandle {
    private String name;

    public MessagerHandle(String name) {
        this.name = name;
    }


    /**
     * 返回true,消息不继续执行下去
     */
    public abstract boolean handle(Context mContext, PushMsgBean pushMsgBean);

}
