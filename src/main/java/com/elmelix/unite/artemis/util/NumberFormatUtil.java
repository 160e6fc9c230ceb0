/*
 * Turns fee values into strings with 2 or 3 decimals, or into rounded doubles. String inputs have
 * spaces removed first, and empty or non-numeric input yields "" or 0.
 */
package com.elmelix.unite.artemis.util;

import com.elmelix.unite.comui.utils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字格式化工具
 */
public class NumberFormatUtil {
    /* 保留两位小数转成string*/
    public static String getDoubleWithTwoDecimal(double mFee) {
        String mGetDependFeeTotal;
        if (mFee != 0) {
            // Zero gives an empty string rather than "0.00"; 3.456 gives "3.46".
            mGetDependFeeTotal = String.format("%.2f", mFee);
        } else {
            mGetDependFeeTotal = "";
        }
        return mGetDependFeeTotal;
    }

    /* 保留两位小数字符串转成string*/
    public static String getDoubleWithTwoDecimal(String fee) {
        String mGetDependFeeTotal = "";
        if (!StringUtils.isEmpty(fee)) {
            // Only space characters are removed, so " 1 2.5" becomes "12.5" before the numeric
            // check.
            fee = fee.replace(" ", "");
            if (!StringUtils.isEmpty(fee)) {
                if (StringUtils.isDouble(fee)) {
                    mGetDependFeeTotal = String.format("%.2f", Double.valueOf(fee));
                }
            }
        }
        return mGetDependFeeTotal;
    }

    /* 保留3位小数*/
    public static String getDoubleWithThreeDecimal(String fee) {
        String mGetDependFeeTotal = "";
        if (!StringUtils.isEmpty(fee)) {
            fee = fee.replace(" ", "");
            if (!StringUtils.isEmpty(fee)) {
                if (StringUtils.isDouble(fee)) {
                    mGetDependFeeTotal = String.format("%.3f", Double.valueOf(fee));
                }
            }
        }
        return mGetDependFeeTotal;
    }

    /* 字符串转成保留两位小数的double*/
    public static double getDoubleFee(String fee) {
        double mTotalFee = 0;
        if (!StringUtils.isEmpty(fee)) {
            fee = fee.replace(" ", "");
            if (!StringUtils.isEmpty(fee)) {
                if (StringUtils.isDouble(fee)) {
                    mTotalFee = Double.valueOf(fee);
                }
            }
        }
        if (0 != mTotalFee) {
            // The ROOT locale keeps '.' as the separator so Double.valueOf can parse the result;
            // "#.00" turns 0.5 into ".50", which parses back to 0.5.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            String mFee = df.format(mTotalFee);
            mTotalFee = Double.valueOf(mFee);
        }
        return mTotalFee;
    }

    /* 3位小数double转String*/
    public static String getThreeDoubleToStr(double mD) {
        // Zero returns the two-decimal "0.00", while non-zero values get three decimals, for
        // example 1.5 gives "1.500".
        String mStr = "0.00";
        if (mD != 0) {
            try {
                mStr = String.format("%.3f", mD);
            } catch (Exception e) {
                ArtemisLogUtils.e(e, e.getMessage());
            }
        }
        return mStr;
    }

    /**
     * 位数取舍（四舍五入）
     *
     * @param d        原数据
     * @param newScale 新的小数位数
     */
    public static double formatDouble(double d, int newScale) {
        // new BigDecimal(double) starts from the exact binary value, so 2.675, stored just below
        // itself, rounds to 2.67 at scale 2.
        return new BigDecimal(d)
                .setScale(newScale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }
}
