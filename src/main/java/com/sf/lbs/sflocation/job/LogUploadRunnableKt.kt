/*
 * Holds the tag used by the log calls in LogUploadRunnable, exposed to Java as
 * LogUploadRunnableKt.TAG.
 */
@file:JvmName("LogUploadRunnableKt")

package com.sf.lbs.sflocation.job

const val TAG = "LogUploadRunnable"
