/*
 * Writes payMoney from payment and costTotal: 到付 with costTotal 12 gives 到付:12, 寄付現結 gives 寄付:12,
 * and any other payment, or an empty cost, copies payment as is, null included.
 */
package com.elmelix.feature.pretreatment;

import android.text.TextUtils;

import java.util.Map;

/**
 * 描述：付款方式处理，拼接付款方式与费用合计
 */

public class FuncPayMoneyConvert implements FuncAdapter {

    @Override
    public Map<String, Object> apply(Map<String, Object> map) {
        String payment = (String) map.get("payment");
        String costTotal = (String) map.get("costTotal");
        String paymoney = payment;
        if ("到付".equals(payment) && !TextUtils.isEmpty(costTotal)) {
            paymoney = "到付" + ":" + costTotal;
        } else if ("寄付现结".equals(payment) && !TextUtils.isEmpty(costTotal)) {
            paymoney = "寄付" + ":" + costTotal;
        }
        map.put("payMoney", paymoney);
        return map;
    }
}
