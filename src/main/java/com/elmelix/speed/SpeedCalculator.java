/*
 * Picks the slow and fast speed limits, in km/h, for a vehicle type code. The pair comes from a
 * "min,max" string when it parses and is ordered, and otherwise from built-in defaults for the
 * vehicle class.
 */
package com.elmelix.speed;

import android.text.TextUtils;

/**
 * @description: 速度检测计算工具类
 */
public class SpeedCalculator {
    public static final float FOUR_WHEEL_NORMAL_SPEED = 60f;
    public static final float FOUR_WHEEL_LIMIT_SPEED = 80f;

    public static final float TRICYCLE_NORMAL_SPEED = 20f;
    public static final float TRICYCLE__LIMIT_SPEED = 25f;


    /**
     * Codes 2, 4, 6 and 7 use the motorbike string with 20/25 defaults, and code 8 uses the
     * automobile string with 60/80. Any other or empty code gets {0, 0}, which
     * SpeedDetectorManager.start reads as detection off.
     */
    public static float[] getValidateSpeed(String currentUserToolType, String motorbikeSpeedBoundary, String automobileSpeedBoundary) {
        if (isMotorbike(currentUserToolType)) {
            return constructArray(motorbikeSpeedBoundary, TRICYCLE_NORMAL_SPEED, TRICYCLE__LIMIT_SPEED);
        }
        if (isAutomobile(currentUserToolType)) {
            return constructArray(automobileSpeedBoundary, FOUR_WHEEL_NORMAL_SPEED, FOUR_WHEEL_LIMIT_SPEED);
        }
        return new float[2];

    }

    /**
     * Example: "30,45" gives {30, 45}, while "45,30", "0,45" or "a,45" fall back to {minSpeed,
     * maxSpeed}; "a,45" gets there after its parse exception is printed.
     */
    private static float[] constructArray(String str, float minSpeed, float maxSpeed) {
        float[] speeds = new float[2];
        if (isValidate(str)) {
            String[] split = str.split(",");
            try {
                float min = Float.valueOf(split[0]);
                float max = Float.valueOf(split[1]);
                if (min > 0 && max > 0 && max > min) {
                    speeds[0] = min;
                    speeds[1] = max;
                    return speeds;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        speeds[0] = minSpeed;
        speeds[1] = maxSpeed;
        return speeds;
    }

    /**
     * Needs exactly one comma-separated pair: "30" and "30,45,60" fail, and so does "30," because
     * split drops trailing empty strings.
     */
    private static boolean isValidate(String str) {
        if (TextUtils.isEmpty(str)) return false;
        String[] split = str.split(",");
        return split.length == 2;
    }

    private static boolean isMotorbike(String toolType) {
        if (TextUtils.isEmpty(toolType)) return false;
        switch (toolType) {
            case "2":
            case "4":
            case "6":
            case "7":
                return true;
        }
        return false;
    }

    private static boolean isAutomobile(String toolType) {
        if (TextUtils.isEmpty(toolType)) return false;
        if (TextUtils.equals("8", toolType)) return true;
        return false;
    }
}
