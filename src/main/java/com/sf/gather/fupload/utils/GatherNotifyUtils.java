package com.sf.gather.fupload.utils;

import com.sf.gather.fupload.GatherResponse;
import com.sf.gather.fupload.upload.UploadCallback;

/**
 * Holds the callback that upload results go to; until the client sets one, results are only
 * logged.
 */
public class GatherNotifyUtils {

    public static UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onResult(GatherResponse response) {
            GatherLogUtils.logEven("upload result file=%s success=%s", response.fileName, response.isSuccess);
        }
    };
}
