package com.sf.appUpdater

import android.content.Context
import com.sf.appUpdater.appupdate.UpdateManager

/**
 * 升级SDK入口
 */
class AppUpdater private constructor() {

    fun create(context: Context): UpdateManager.Builder = UpdateManager.Builder(context)

    companion object {
        private val instance by lazy { AppUpdater() }

        @JvmStatic
        fun sharedInstance(): AppUpdater = instance
    }
}
