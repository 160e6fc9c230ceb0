/*
 * Implements every download callback as a no-op, for callers that need an OnDownloadListener but
 * want no progress display.
 */
package com.sf.appUpdater.appupdate

import com.sf.appUpdater.common.OnDownloadListener
import com.sf.appUpdater.exception.UpdateException

import java.io.File

/**
 * 不做任何处理的下载监听
 */
class EmptyDownloadListener : OnDownloadListener {
    override fun onStart() {
    }

    override fun onProgress(progress: Long, total: Long) {
    }

    override fun onComplete(file: File) {
    }

    override fun onFailure(e: UpdateException) {
    }
}
