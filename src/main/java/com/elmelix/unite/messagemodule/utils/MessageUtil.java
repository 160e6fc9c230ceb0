/*
 * Holds the push notification titles that get special display, and isSpecialShowMessage tells
 * whether a PushBean's title equals any one of them. The match is exact and case-sensitive on the
 * whole title, so BLDPJ only matches a title that includes its '#' and trailing colon.
 */
package com.elmelix.unite.messagemodule.utils;

import com.sf.db.push.PushBean;

/**
 * 特殊的消息特殊处理
 */

public class MessageUtil {

    //便利店派件通知
    public static final String BLDPJ = "便利店派件通知#通辑件通知:";
    //等通知派送
    public static final String DTZPS = "等通知派送";
    //转寄
    public static final String KJZJ = "快件转寄";
    //快件退回
    public static final String QJTH = "快件退回";

    //转单接受通知
    public static final String ZDJS = "转单接受";
    //转单拒绝
    public static final String ZDJJ = "转单拒绝";
    //快件作废
    public static final String KJZF = "快件作废";
    //转单超时
    public static final String ZDCS = "转单超时";
    //丰巢改派任务取消
    public static final String FCGPQX = "丰巢改派任务取消通知";
    //转单未成功（超时）提醒
    public static final String ZDWCC = "转单未成功（超时）提醒";
    //再次派送
    public static final String ZCPS = "再次派送";
    //转单失败
    public static final String ZDSB = "转单失败";
    //取消转寄
    public static final String QXZJ = "取消转寄";
    //取消退回
    public static final String QXTH = "取消退回";
    //替班审核结果
    public static final String TBSHJG = "替班审核结果通知";
    /**
     * Title of the customer payment notice, matched in isSpecialShowMessage like the others.
     */
    public static final String KHZF = "客户支付通知";
    //异常单
    public static final String YCDTZ = "异常单通知";
    //提前电联
    public static final String TQDL = "提前电联";


    /**
     * 是否为需要特殊展示的消息
     */
    public static boolean isSpecialShowMessage(PushBean pushBean) {
        // Each of the eighteen title constants has a clause here, so a new constant needs its own
        // clause to take effect. A null title gives false, while a null pushBean throws
        // NullPointerException.
        return KJZJ.equals(pushBean.title) ||
                TBSHJG.equals(pushBean.title) ||
                ZCPS.equals(pushBean.title) ||
                KJZF.equals(pushBean.title) ||
                FCGPQX.equals(pushBean.title) ||
                ZDWCC.equals(pushBean.title) ||
                BLDPJ.equals(pushBean.title) ||
                ZDJS.equals(pushBean.title) ||
                ZDSB.equals(pushBean.title) ||
                QXZJ.equals(pushBean.title) ||
                QXTH.equals(pushBean.title) ||
                QJTH.equals(pushBean.title) ||
                ZDJJ.equals(pushBean.title) ||
                ZDCS.equals(pushBean.title) ||
                TQDL.equals(pushBean.title) ||
                DTZPS.equals(pushBean.title) ||
                YCDTZ.equals(pushBean.title) ||
                KHZF.equals(pushBean.title);

    }


}
