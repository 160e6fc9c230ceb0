/*
 * Handler contract: onCreate receives the context and the extra value at registration.
 */
package com.sf.asr.handle;

import android.content.Context;

public interface RemoteApiHandle<T> {
    /**
     * @param o   初始化额外参数，使用框架自行扩展
     */
    void onCreate(Context context, T o);
}
