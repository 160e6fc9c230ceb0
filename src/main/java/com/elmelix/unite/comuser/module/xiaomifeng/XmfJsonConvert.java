package com.elmelix.unite.comuser.module.xiaomifeng;

import com.elmelix.unite.business.base.net.DefaultJsonConvertImpl;

/**
 * Reply converter of the XiaoMiFeng check-in (/user/cas/login on the XiaoMiFeng host): the host's
 * replies use the common success/obj envelope.
 */
public class XmfJsonConvert extends DefaultJsonConvertImpl {
    private static volatile XmfJsonConvert instance;

    public static XmfJsonConvert getInstance() {
        if (instance == null) {
            synchronized (XmfJsonConvert.class) {
                if (instance == null) {
                    instance = new XmfJsonConvert();
                }
            }
        }
        return instance;
    }
}
