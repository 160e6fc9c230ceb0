/*
 * Room DAO for the record_upload_bean table, typed over BaseDao with RecordOfflineUploadBean,
 * adding a lookup by employee id, a lookup by file path and a delete by file path.
 */
package com.elmelix.basestore.offlinerecordinfo.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.RecordOfflineUploadBean;

import java.util.List;

@Dao
public interface OfflineRecordInfoUploadDao extends BaseDao<RecordOfflineUploadBean> {
    @Query("select * from record_upload_bean where empId = :empId")
    public List<RecordOfflineUploadBean> queryAll(String empId);


    /**
     * Nothing here limits rows to one per path; the implementation returns only the first matching
     * row.
     */
    @Query("select * from record_upload_bean where filePath = :filePath")
    public RecordOfflineUploadBean queryByFilepath(String filePath);


    @Query("delete from record_upload_bean where filePath = :filePath")
    public void deleteByFilePath(String filePath);
}
