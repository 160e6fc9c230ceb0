/*
 * Holds the broadcast actions OverspeedAlarm sends for its idle, working and overspeed states, and
 * the extra key under which each broadcast carries the speed as a float.
 */
package com.sf.gis.overspeed.library;

/**
 * 定义alarm广播Intent action
 */
public class AlarmIntents {

    public static final String EXTRA_KEY_SPEED = "extra_key_speed";  // 当前速度

    public static final String ACTION_IDLE_BROADCAST = "com.sf.gis.overspeed.library.ACTION_IDLE_BROADCAST";  // 空闲状态监控

    public static final String ACTION_WORK_BROADCAST = "com.sf.gis.overspeed.library.ACTION_WORK_BROADCAST";  // 车辆在行驶状态

    public static final String ACTION_OVER_SPEEDING_ALARM = "com.sf.gis.overspeed.library.ACTION_OVER_SPEEDING_ALARM";  // 车辆处于超速状态

}
