package com.cyrabex.qtsdk.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns an amount in the smallest unit into the currency amount: amount / ratio, with as many
 * decimals as the ratio has zeros (ratio 100: "1250" gives 12.50).
 */
public final class AmountCalculator {
    private AmountCalculator() {
    }

    public static BigDecimal calculate(String amount, String ratio) {
        BigDecimal value = new BigDecimal(amount);
        BigDecimal divisor = new BigDecimal(ratio);
        if (divisor.signum() <= 0) {
            return value;
        }
        int scale = Math.max(0, (int) Math.round(Math.log10(divisor.doubleValue())));
        return value.divide(divisor, scale, RoundingMode.HALF_UP);
    }
}
