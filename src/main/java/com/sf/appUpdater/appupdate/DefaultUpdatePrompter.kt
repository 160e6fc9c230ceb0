/*
 * Shows a dialog with the release notes that cannot be cancelled by back or an outside touch. It
 * offers an update button and, unless the update is forced, a postpone button that calls ignore
 * and closes the dialog.
 */
package com.sf.appUpdater.appupdate

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * 默认更新提示对话框
 */
class DefaultUpdatePrompter(private val context: Context) : UpdatePrompter {
    override fun prompt(updateAgent: UpdateAgent) {
        // updateInfo must already be set, or the !! below throws.
        val success = updateAgent.updateInfo
        val builder = AlertDialog.Builder(context)
            .setTitle("应用更新")
            .setMessage(success!!.releaseDesc)
            .setPositiveButton("立即更新", null)
        if (!success.isForce) {
            builder.setNegativeButton("以后再说", null)
        }
        val dialog = builder.create()
        // The buttons get their own listeners after showing, which replaces the automatic dismiss,
        // so pressing update leaves the dialog open.
        dialog.setOnShowListener {
            val alertDialog = dialog
            val btnUpdate = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val btnIgnore = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            btnUpdate.setOnClickListener { updateAgent.update() }
            // 强制更新时没有取消按钮
            btnIgnore?.setOnClickListener {
                updateAgent.ignore()
                alertDialog.dismiss()
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
