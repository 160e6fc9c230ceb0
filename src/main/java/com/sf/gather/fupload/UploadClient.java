/*
 * Sets up the upload library and queues files for upload. A Builder collects the settings, and
 * build() runs the constructor. The constructor checks and clamps them in checkParams, then copies
 * them into static GatherConfig fields and the static callback in GatherNotifyUtils. So every
 * client shares one global configuration, and the most recently built client's values win. addTask
 * passes each file's absolute path through the configured checker and then to this client's
 * UploadFileScheduler, and reports a refused task through the shared callback.
 */
package com.sf.gather.fupload;

import android.content.Context;

import com.sf.gather.fupload.upload.UploadCallback;
import com.sf.gather.fupload.upload.UploadException;
import com.sf.gather.fupload.upload.UploadFileScheduler;
import com.sf.gather.fupload.utils.GatherLogUtils;
import com.sf.gather.fupload.utils.GatherNotifyUtils;

import java.io.File;

public class UploadClient {
    private final UploadFileScheduler scheduler;

    public UploadClient(Builder builder) {
        // Checking runs first so the clamped timeout, not the raw one, is copied into
        // GatherConfig; a bad url, context or retry count throws before any global state is
        // written.
        checkParams(builder);
        GatherConfig.RETRY_COUNT = builder.autoRetryCount;
        GatherConfig.UPLOAD_URL = builder.url;
        GatherConfig.TIME_OUT = builder.timeOut;
        GatherConfig.DEBUG = builder.debug;
        GatherConfig.FILTER = builder.filters;
        GatherConfig.sContext = builder.applicationContext;
        GatherConfig.sChecker = new GatherCheckerImpl();
        // A null callback keeps whatever callback an earlier client set.
        if (builder.uploadCallback != null) {
            GatherNotifyUtils.uploadCallback = builder.uploadCallback;
        }
        this.scheduler = new UploadFileScheduler();
    }

    /**
     * An out-of-range timeout is not rejected: a value below MIN_TIME_OUT or above MAX_TIME_OUT is
     * replaced on the builder by that bound.
     */
    private void checkParams(Builder builder) {
        if (builder.timeOut < GatherConfig.MIN_TIME_OUT) {
            builder.timeOut = GatherConfig.MIN_TIME_OUT;
        }
        if (builder.timeOut > GatherConfig.MAX_TIME_OUT) {
            builder.timeOut = GatherConfig.MAX_TIME_OUT;
        }
        if (builder.url == null || "".equals(builder.url)) {
            throw new RuntimeException("upload url can not be null");
        }
        if (builder.applicationContext == null) {
            throw new RuntimeException("applicationContext can not be null");
        }
        // -1 is the builder default; 0 and any positive count also pass, and anything below -1
        // throws.
        if (builder.autoRetryCount < -1) {
            throw new RuntimeException("autoRetryCount must be -1、0 or greater than 0");
        }
    }

    public void addTask(File file) {
        String absolutePath = file.getAbsolutePath();
        // Files the checker rejects are dropped without any callback.
        if (!GatherConfig.sChecker.checkFile(absolutePath)) {
            return;
        }
        // A refusal from the scheduler is reported to the shared callback as code -2 and also
        // logged.
        if (!this.scheduler.addTask(absolutePath)) {
            UploadException uploadException = new UploadException(-2, "add task error");
            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(absolutePath, uploadException));
            GatherLogUtils.e(uploadException);
        }
    }

    public static final class Builder {
        private final Context applicationContext;
        private String filters;
        private String url;
        /**
         * This default is read when the builder is created, so after one client is built, new
         * builders start from that client's clamped timeout.
         */
        private int timeOut = GatherConfig.TIME_OUT;
        private int autoRetryCount = -1;
        private boolean debug = false;
        private UploadCallback uploadCallback = null;

        public Builder(Context context) {
            this.applicationContext = context.getApplicationContext();
        }

        public Builder timeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder autoRetryCount(int autoRetryCount) {
            this.autoRetryCount = autoRetryCount;
            return this;
        }

        public Builder filters(String filters) {
            this.filters = filters;
            return this;
        }

        public Builder callBack(UploadCallback uploadCallback) {
            this.uploadCallback = uploadCallback;
            return this;
        }

        public UploadClient build() {
            return new UploadClient(this);
        }
    }
}
