/*
 * Runs one log maintenance pass. First it deletes normal and trace log files older than
 * LogTrackUploadManager.MAX_LOG_LIFE_DURATION. Then, only when the isUploadDebug flag of
 * LocationOption is set, it zips each remaining normal log and hands the zip to an UploadLogTask.
 * Cleanup runs before the flag check, so old files are removed even when uploading is off.
 */
package com.sf.lbs.sflocation.job

import android.util.Log

import com.sf.lbs.api.util.CommUtil
import com.sf.lbs.api.util.LogTrackUploadManager
import com.sf.lbs.sflocation.entity.LocationOption
import com.sf.lbs.sflocation.util.ClientLogUploader
import com.sf.lbs.sflocation.util.SfAppTraceSDK
import com.sf.lbs.sflocation.util.UploadLogTask

import java.io.File

class LogUploadRunnable : Runnable {
    override fun run() {
        checkUploadLog()
    }

    /**
     * 检查日志文件上传
     */
    private fun checkUploadLog() {
        CommUtil.d(SfAppTraceSDK.application, TAG, "checkUploadLog")
        // 按照文件修改时间删除老日志
        cleanUpOldFile()
        if (!canUploadFile()) {
            return
        }

        zipAndUploadLogFiles()
    }

    private fun canUploadFile(): Boolean {
        return LocationOption.getInstance().isUploadDebug
    }

    /**
     * 生成压缩文件并上传
     */
    private fun zipAndUploadLogFiles() {
        // 判断上传文件(清理老文件不影响上传生成的新的zip文件)
        val allNormalLogs = ClientLogUploader.getAllNormalLogs()
        if (allNormalLogs.isNotEmpty()) {
            for (normalLog in allNormalLogs) {
                // getZipName and getLogName are read from ClientLogUploader right after this call,
                // so they must stay after zipLogFile in each iteration.
                ClientLogUploader.zipLogFile(normalLog.name)

                // 日志文件生成zip文件
                val zipName = ClientLogUploader.getZipName()
                val logName = ClientLogUploader.getLogName()

                //创建zip文件上传任务
                val zipFile = File(zipName)
                uploadLog(zipFile, logName)
            }
        } else {
            Log.d(TAG, "No file to upload")
        }
    }

    /**
     * 做老文件删除
     */
    private fun cleanUpOldFile() {
        val logFiles = ClientLogUploader.getAllNormalLogs()
        val allFileInTraceLog: List<File> = ClientLogUploader.getAllFileInTraceLog()
        // Trace files are appended to the list returned by getAllNormalLogs, so that list must be
        // mutable.
        logFiles.addAll(allFileInTraceLog)
        for (file in logFiles) {
            val fileLastModifiedTime = file.lastModified()
            // Age is counted from the last modification; a file untouched for longer than
            // MAX_LOG_LIFE_DURATION milliseconds is deleted.
            if (System.currentTimeMillis() - fileLastModifiedTime > LogTrackUploadManager.MAX_LOG_LIFE_DURATION) {
                if(file.exists()){
                    // The delete call sits inside the string template, so building this message
                    // performs the deletion and reports whether it succeeded.
                    CommUtil.d(
                        SfAppTraceSDK.application,
                        TAG,
                        "Deleting old log file(${file.path}) ${if(file.delete()) "succeed" else "failed" }."
                    )
                }
            }
        }
    }

    /**
     * 创建zip文件执行上传任务
     *
     * @param zipFile
     */
    private fun uploadLog(zipFile: File, logFilePath: String) {
        // If an upload is already in progress, this zip is skipped rather than queued, and the
        // loop moves on to the next log.
        if (UploadLogTask.isUploading()) return
        val task = UploadLogTask(zipFile, logFilePath)
        // run() is called directly, so the upload executes on the current thread.
        task.run()
    }
}
