/*
 * Declares Room operations on the record_upload_bean table next to the members inherited from
 * BaseDao. It can delete or fetch rows by filePath, or read all rows.
 */
package com.elmelix.basestore.recordinfo.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.RecordOfflineUploadBean;

import java.util.List;

/**
 * 描述：离线录音人脸扫描上传信息
 */
@Dao
public interface RecordOfflineUploadDao extends BaseDao<RecordOfflineUploadBean> {
    @Query("DELETE FROM record_upload_bean WHERE filePath = :filePath")
    void deleteByFilePath(String filePath);

    @Query("select * from record_upload_bean")
    List<RecordOfflineUploadBean> queryAll();

    /**
     * Returns a single bean, so when several rows share a path only one comes back.
     */
    @Query("select * from record_upload_bean where filePath = :filePath")
    RecordOfflineUploadBean queryByFilepath(String filePath);
}
