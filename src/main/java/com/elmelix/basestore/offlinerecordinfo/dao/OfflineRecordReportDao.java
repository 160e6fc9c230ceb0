/*
 * Room DAO over the record_report_bean table, typed over BaseDao with RecordReportBean. List reads
 * filter by employee id, combined with the upload flag, the phone number or a time bound, while
 * single-row lookups and deletes key on order or waybill number.
 */
package com.elmelix.basestore.offlinerecordinfo.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.RecordReportBean;

import java.util.List;

@Dao
public interface OfflineRecordReportDao extends BaseDao<RecordReportBean> {

    @Query("select * from record_report_bean where empId = :empId")
    public List<RecordReportBean> queryAll(String empId);

    /**
     * Both filters must match, so a null for either argument returns no rows.
     */
    @Query("select * from record_report_bean where isUpload = :isUpload and empId = :empId")
    public List<RecordReportBean> queryAllByIsUpload(String isUpload, String empId);

    /**
     * 根据开始录音时间查找
     *
     * @param startRecordTime
     * @return
     */
    @Query("select * from record_report_bean where startRecordTime = :startRecordTime")
    public RecordReportBean queryByStartRecordTime(long startRecordTime);

    /**
     * The list fills the IN clause, and rows are kept only when uploadTime is at or before the
     * given value: a row uploaded at 1000 matches a bound of 1000 but not a bound of 999.
     */
    @Query("select * from record_report_bean where phoneNumber in (:phoneNum) AND empId = :empId AND uploadTime <= :startRecordTime")
    public List<RecordReportBean> queryByPhoneNumbersByStartRecordTime(List<String> phoneNum, String empId, long startRecordTime);

    /**
     * 根据手机号查找
     *
     * @param phoneNum
     * @return
     */
    @Query("select * from record_report_bean where phoneNumber = :phoneNum AND empId = :empId")
    public List<RecordReportBean> queryByPhoneNumber(String phoneNum, String empId);


    /**
     * Returns a single bean even if several rows share the order number.
     */
    @Query("select * from record_report_bean where orderNumber = :orderNo")
    public RecordReportBean queryByOrderNo(String orderNo);

    @Query("delete from record_report_bean where orderNumber = :orderNo")
    public void deleteByOrderNo(String orderNo);


    @Query("select * from record_report_bean where waybillNumber = :waybillNo")
    public RecordReportBean queryByWaybillNo(String waybillNo);

    @Query("delete from record_report_bean where waybillNumber = :waybillNo")
    public void deleteByWaybillNo(String waybillNo);

    /**
     * Returns the number of rows removed, each matched by its bean's primary key.
     */
    @Delete
    public int deleteItems(List<RecordReportBean> items);
}
