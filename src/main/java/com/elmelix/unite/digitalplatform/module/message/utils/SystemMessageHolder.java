/*
 * Maps a push system message type code to the icon and the title shown for it, using string
 * switches over overlapping sets of codes.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import com.elmelix.unite.digitalplatform.R;

public class SystemMessageHolder {


    public static  int getIcon(String pushSystemMessageType) {
        // The type must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (pushSystemMessageType) {

            case "0":
                return R.mipmap.msg_dingdanzhuangtaibiangeng;
            case "1":
                return R.mipmap.msg_chucangtixing;
            case "2":
                return R.mipmap.msg_kehushengyin;
            case "4":
                return R.mipmap.msg_not_call_order;
            case "9":
                return R.mipmap.msg_wentifankui;
            case "1000":
                return R.mipmap.msg_work_state;
            default:
                // Any other code, including 5, 6, 7 and 10, which do have titles, falls back to
                // this default icon.
                return R.mipmap.msg_wangdianbiangeng;
        }

    }

    public static String getTitle(String pushSystemMessageType) {
        switch (pushSystemMessageType) {
            case "0":
                return "订单状态变更";
            case "1":
                return "出仓消息";
            case "2":
                return "客户声音";
            case "9":
                return "问题反馈";
            case "4":
                return "非下call收件提醒";
            case "5":
                return "预约自寄自取提醒";
            case "6":
                return "客户打赏";
            case "7":
                return "支付结果通知";
            case "10":
                return "优派快件";
            case "1000":
                return "上班审批结果通知";
        }
        // Codes that are not listed, such as 3 or 8, get this generic title.
        return "其他";
    }

}
