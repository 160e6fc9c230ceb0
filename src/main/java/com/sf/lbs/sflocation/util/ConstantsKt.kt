/*
 * Key names for step counts, the location service stop day, the app name and the attitude sensor
 * upload count, exposed to Java as ConstantsKt.
 */
@file:JvmName("ConstantsKt")

package com.sf.lbs.sflocation.util

const val STEP_CURRENT_DAY = "gisStepCurrentDay"

const val STEP_SHUT_DOWN_STEP_NUM = "gisStepShutDownStepNum"

const val STEP_TOTAL_STEP_NUM = "gisStepTotalStepNum"

const val APP_NAME= "appName"

const val STEP_LOCATION_SERVICE_STOP_DAY = "stepLocationServiceStopDay"

const val STEP_TODAY_NUM = "stepTodayNum"

/**
 * 姿态传感器上传计数
 */
const val ATTITUDE_SENSOR_UPLOAD_COUNT = "attitude_sensor_upload_count"
