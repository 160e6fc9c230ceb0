/*
 * Keeps a process-wide list of install listeners and passes each install-success event to all of
 * them, in the order they were registered.
 */
package com.elmelix.unite.digitalplatform.utils

import com.qihoo360.replugin.model.PluginInfo

object PluginEventHelper {

    /**
     * Nothing here reassigns or removes from it, so callbacks stay registered.
     */
    private var mIPluginEventCallbacks: MutableList<IPluginEventCallback>? = ArrayList<IPluginEventCallback>()

    fun onInstallPluginSucceed(info: PluginInfo?) {
        var mIPluginEventCallbacks = mIPluginEventCallbacks
        if (mIPluginEventCallbacks == null) return


        if (mIPluginEventCallbacks.size > 0) {
            for (mIPluginEventCallback in mIPluginEventCallbacks) {
                mIPluginEventCallback.onInstallPluginSucceed(info)
            }
        }

    }

    /**
     * Duplicates are not filtered, so the same callback added twice is notified twice.
     */
    fun registerEventCallback(iPluginEventCallback: IPluginEventCallback) {
        mIPluginEventCallbacks?.add(iPluginEventCallback)

    }

    interface IPluginEventCallback {
        fun onInstallPluginSucceed(info: PluginInfo?)
    }
}
