/*
 * Room DAO over the record_report_idle_call table, typed over BaseDao with ReportPhoneIdleBean. It
 * lists rows by employee and upload flag, finds rows by a time value and deletes a batch of beans.
 */
package com.elmelix.basestore.offlinerecordinfo.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.ReportPhoneIdleBean;

import java.util.List;

@Dao
public interface OfflineRecordReportIdleDao extends BaseDao<ReportPhoneIdleBean> {

    @Query("select * from record_report_idle_call where empId = :empId")
    public List<ReportPhoneIdleBean> queryAll(String empId);

    @Query("select * from record_report_idle_call where isUpload = :isUpload AND empId = :empId")
    public List<ReportPhoneIdleBean> queryAllByIsUpload(String isUpload, String empId);

    /**
     * The given value is compared with reportEndTime, not with a start column.
     */
    @Query("select * from record_report_idle_call where reportEndTime = :startRecordTime")
    public List<ReportPhoneIdleBean> queryByStartRecordTime(long startRecordTime);

    @Delete
    public int deleteItems(List<ReportPhoneIdleBean> items);
}
