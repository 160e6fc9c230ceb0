/*
 * Downloads a file through the Android system DownloadManager and relays its state to an
 * OnDownloadListener. download enqueues a request with a hidden notification, then registers a
 * content observer on the downloads table. On every change there, the observer queries the row for
 * its own download id and maps the status to onStart, onProgress, onComplete or onFailure. The
 * observer unregisters itself once the download reaches SUCCESSFUL or FAILED.
 */
package com.sf.appUpdater.common;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.sf.appUpdater.enums.ExceptionEnum;
import com.sf.appUpdater.exception.NoDiskSpaceException;
import com.sf.appUpdater.exception.UpdateException;
import com.sf.appUpdater.utils.MainLogUtils;

import java.io.File;

public class DefaultDownloader implements Downloader {
    /**
     * Observed together with its descendants, so changes to a single download's row also reach
     * onChange.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    private Context context;

    public DefaultDownloader(Context context) {
        this.context = context;
    }

    @Override
    public void download(String url, File targetFile, OnDownloadListener onDownloadListener) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file is written straight to the caller's target instead of a location
        // DownloadManager picks.
        request.setDestinationUri(Uri.fromFile(targetFile));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        long downloadId = downloadManager.enqueue(request);
        // Nothing polls the download, so callbacks fire only when the downloads provider reports a
        // change to this URI.
        context.getContentResolver().registerContentObserver(CONTENT_URI, true,
                new DownloadObserver(context, downloadManager, downloadId, onDownloadListener));
    }

    private static class DownloadObserver extends ContentObserver {
        private Context context;
        private DownloadManager downloadManager;
        private OnDownloadListener onDownloadListener;
        /**
         * Guards onStart so it fires once, on the first RUNNING change, even though many RUNNING
         * changes arrive.
         */
        private boolean isStarted;
        private DownloadManager.Query query;

        public DownloadObserver(Context context, DownloadManager downloadManager, long downloadId, OnDownloadListener onDownloadListener) {
            // With a null Handler, onChange is delivered on a binder thread, so listener callbacks
            // do not run on the main thread.
            super(null);
            this.context = context;
            this.downloadManager = downloadManager;
            this.onDownloadListener = onDownloadListener;

            query = new DownloadManager.Query();
            query.setFilterById(downloadId);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Each notification re-reads the single row for this download id; the cursor is closed
            // in finally whatever the status.
            Cursor cursor = downloadManager.query(query);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    long current = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_RUNNING:
                            if (!isStarted && onDownloadListener != null) {
                                onDownloadListener.onStart();
                                isStarted = true;
                            }
                            // TOTAL_SIZE_BYTES is -1 until the size is known, so progress is
                            // reported only after a length exists; e.g. 512000 of 2048000 bytes
                            // gives onProgress(512000, 2048000).
                            if (total != -1) {
                                if (onDownloadListener != null) {
                                    onDownloadListener.onProgress(current, total);
                                }
                            }
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            if (onDownloadListener != null) {
                                // COLUMN_LOCAL_URI holds a file URI; getPath strips the scheme so
                                // the listener receives a plain File.
                                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                String path = Uri.parse(localUri).getPath();
                                onDownloadListener.onComplete(new File(path));
                            }
                            // Unregistering ends observation once the download has reached a final
                            // state.
                            context.getContentResolver().unregisterContentObserver(this);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                            UpdateException updateException;
                            // Only insufficient space gets its own exception; every other failure
                            // reason becomes DOWNLOAD_UNKNOWN.
                            if (reason == DownloadManager.ERROR_INSUFFICIENT_SPACE) {
                                updateException = new NoDiskSpaceException();
                            } else {
                                updateException = new UpdateException(ExceptionEnum.DOWNLOAD_UNKNOWN);
                            }
                            if (onDownloadListener != null) {
                                onDownloadListener.onFailure(updateException);
                            }
                            context.getContentResolver().unregisterContentObserver(this);
                            break;
                    }
                    // Logged for every change whose row exists, including statuses the switch
                    // ignores, such as pending or paused.
                    MainLogUtils.d("Tag.AppUpdater", "current=" + current + ",total=" + total + ",status=" + status);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
