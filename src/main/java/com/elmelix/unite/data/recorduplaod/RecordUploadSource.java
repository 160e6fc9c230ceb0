/*
 * Contract for the repository and its sources: records saved, looked up and deleted by file path,
 * zipped upload with listener, checks before upload, throttled batch runs.
 */
package com.elmelix.unite.data.recorduplaod;

import com.elmelix.basestore.tables.RecordOfflineUploadBean;

import java.io.File;
import java.util.List;

public interface RecordUploadSource {
    void insert(RecordOfflineUploadBean recordOfflineUploadBean);

    RecordOfflineUploadBean queryByFilepath(String filePath);

    List<RecordOfflineUploadBean> queryAll();

    /**
     * The repository always passes a recording's file path here.
     */
    void deleteByFilePath(String strNewTime);

    <T> void uploadToServer(File amrFileZip, String areaCode, String baseUrl, RecordOfflineUploadBean recordOfflineUploadBean, RecordUploadDataRemote.RecordFileUploadListener recordFileUploadListener);

    void checkAndUpload(RecordOfflineUploadBean recordOfflineUploadBean);

    void uploadRecordFile();

}
