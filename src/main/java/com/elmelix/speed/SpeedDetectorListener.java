package com.elmelix.speed;

/**
 * @description: 行驶监听回调接口
 */
public interface SpeedDetectorListener {
    /**
     * 超速回调
     *
     * @param currentSpeed
     */
    void onOverSpeed(float currentSpeed);


    /**
     * 正常行驶回调
     *
     * @param currentSpeed
     */
    void onNormalSpeed(float currentSpeed);

    /**
     * 空闲状态回调
     */
    void onIdleSpeed(float currentSpeed);
}
