package com.sf.gather.fupload.upload;

import com.sf.gather.fupload.GatherResponse;

/**
 * Told the result of each file: uploaded, or why not.
 */
public interface UploadCallback {
    void onResult(GatherResponse response);
}
