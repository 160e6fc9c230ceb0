/*
 * Shows download progress in a horizontal dialog scaled from 0 to 100. onStart creates the dialog
 * only for an Activity that is not finishing. Later callbacks first check that the dialog was
 * created and is showing, so they do nothing for other contexts or when onStart never ran.
 */
package com.sf.appUpdater.appupdate

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context

import com.sf.appUpdater.common.OnDownloadListener
import com.sf.appUpdater.exception.UpdateException

import java.io.File

/**
 * 默认下载监听,通过对话框显示
 */
class DefaultDialogDownloadListener(private val context: Context) : OnDownloadListener {
    private lateinit var dialog: ProgressDialog
    override fun onStart() {
        if (context is Activity && !context.isFinishing()) {
            dialog = ProgressDialog(context)
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            dialog.setMessage("下载中...")
            dialog.setIndeterminate(false)
            dialog.setCancelable(false)
            dialog.setMax(100)
            dialog.show()
        }
    }

    override fun onProgress(progress: Long, total: Long) {
        if (::dialog.isInitialized && dialog.isShowing) {
            val progressMax = 100
            // Multiplying before dividing keeps integer precision, so 512 of 2048 gives 25. A zero
            // or unknown total gives 0 instead of dividing by zero.
            val num = if (total > 0) (progress * progressMax / total).toInt() else 0
            dialog.setProgress(num)
        }
    }

    override fun onComplete(file: File) {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onFailure(e: UpdateException) {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
