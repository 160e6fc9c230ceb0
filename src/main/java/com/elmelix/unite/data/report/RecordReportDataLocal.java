/*
 * Keeps call-recording reports on the device by sending each call through the singleton
 * OfflineRecordInfoDbHelper to one of two DAOs: the report DAO for RecordReportBean rows and the
 * idle DAO for ReportPhoneIdleBean rows. insert is the one write path that changes data first: it
 * AES-encrypts the phone number, then stores the bean and logs the new row id. Some interface
 * methods only return null, zero or an empty array, or do nothing here, including the server
 * listing and file download that RecordReportDataRemote provides.
 */
package com.elmelix.unite.data.report;

import com.elmelix.basestore.offlinerecordinfo.OfflineRecordInfoDbHelper;
import com.elmelix.basestore.tables.RecordReportBean;
import com.elmelix.basestore.tables.ReportPhoneIdleBean;
import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.comuser.utils.AESCoder;
import com.elmelix.unite.data.recorduplaod.RecordUploadDataRemote;

import java.util.List;

import rx.Observable;

public class RecordReportDataLocal implements RecordReportSource{
    /**
     * Stores nothing and gives back no row id, so a report only reaches the database through
     * insert.
     */
    @Override
    public Long insertItem(RecordReportBean item) {
        return null;
    }

    @Override
    public Long[] insertItems(List<RecordReportBean> items) {
        // Always an empty array, whatever the list holds.
        return new Long[0];
    }

    @Override
    public int deleteItem(RecordReportBean recordReportBean) {
        // Passes on the DAO's int result unchanged, and updateItem below does the same.
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().deleteItem(recordReportBean);
    }

    @Override
    public int updateItem(RecordReportBean recordReportBean) {
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().updateItem(recordReportBean);
    }

    @Override
    public void insert(RecordReportBean recordReportBean) {
        // The phone number is encrypted before the write, so the stored row never holds the number
        // as passed in unless encryption throws.
        try {
            String encodeSource = AESCoder.encrypt(recordReportBean.phoneNumber, "AES_KEY_PLACEHOLDER");
            // This overwrites the field on the caller's own bean, so after insert returns the
            // caller's object carries the ciphertext.
            recordReportBean.phoneNumber = encodeSource;
        }catch (Exception e){
            // A failed encryption is only printed; the bean is still inserted below with its
            // original phone number.
            e.printStackTrace();
        }

        // The insert runs whether or not encryption succeeded, and the returned id is used only
        // for the log line.
        Long id = OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().insertItem(recordReportBean);
        RecorderLogUtils.d("数据库操作最后一步-录音离线上传请求-插入一个录音数据 编号 %s bean %s",id,recordReportBean);
    }

    @Override
    public int updateItems(List<RecordReportBean> items) {
        return 0;
    }

    @Override
    public List<RecordReportBean> queryAllByNotUpload(String userName) {
        // The literal "0" is the isUpload value meaning not yet uploaded, so this returns the
        // user's pending reports.
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().queryAllByIsUpload(userName, "0");
    }

    @Override
    public List<ReportPhoneIdleBean> queryAllIdleByNotUpload(String userName) {
        // Same "0" filter, but applied through the idle DAO to ReportPhoneIdleBean rows.
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportIdleDao().queryAllByIsUpload(userName, "0");
    }

    @Override
    public List<RecordReportBean> queryAllByIsUpload(String userName, String isUpload) {
        // Returns null for any flag; not-uploaded rows are read through queryAllByNotUpload.
        return null;
    }

    @Override
    public List<RecordReportBean> queryAll(String userName) {
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().queryAll(userName);
    }

    @Override
    public RecordReportBean queryByOrderNo(String orderNo) {
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().queryByOrderNo(orderNo);
    }

    @Override
    public RecordReportBean queryByWaybillNo(String waybillNo) {
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().queryByWaybillNo(waybillNo);
    }

    @Override
    public void deleteByWaybillNo(String waybillNo) {
        OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().deleteByWaybillNo(waybillNo);
    }

    @Override
    public void deleteByOrderNo(String orderNo) {
        OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().deleteByOrderNo(orderNo);
    }

    @Override
    public int deleteItems(List<RecordReportBean> recordReportBean) {
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().deleteItems(recordReportBean);
    }

    @Override
    public List<RecordReportBean> queryByPhoneNumber(String phoneNumber, String userName) {
        // Rows written through insert hold the encrypted phone number, not the raw one.
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().queryByPhoneNumber(phoneNumber,userName);
    }

    @Override
    public List<RecordReportBean> queryByPhoneNumbersByStartRecordTime(List<String> phoneNumbers, String userName, long startRecordTime) {
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao().queryByPhoneNumbersByStartRecordTime(phoneNumbers,userName,startRecordTime);
    }

    @Override
    public Observable<String> getRecordList(String createTime) {
        // Returns null; the server listing is served by RecordReportDataRemote.
        return null;
    }

    @Override
    public void downLoadRecodFile(String areaCode, String fileName, String createTime, RecordUploadDataRemote.RecordFileDownLoadListener listener) {

    }

    @Override
    public void insertReportPhoneIdle(ReportPhoneIdleBean recordInfoDbBean) {
        // Idle rows go straight to the idle DAO with no encryption step, unlike insert.
        OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportIdleDao().insertItem(recordInfoDbBean);
    }

    @Override
    public void updatePhoneIdleItem(ReportPhoneIdleBean reportPhoneIdleBean) {
        OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportIdleDao().updateItem(reportPhoneIdleBean);
    }

    @Override
    public RecordReportBean queryByStartRecordTime(long startRecordTime) {
        // Returns null for any time; idle rows by start time are read through
        // queryReportIdleByStartTime.
        return null;
    }

    @Override
    public List<ReportPhoneIdleBean> queryReportIdleByStartTime(long startRecordTime) {
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportIdleDao().queryByStartRecordTime(startRecordTime);
    }

    @Override
    public List<ReportPhoneIdleBean> queryAllPhoneIdleItem(String userName) {
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportIdleDao().queryAll(userName);
    }

    @Override
    public void deletePhoneIdleItem(List<ReportPhoneIdleBean> reportPhoneIdleBean) {
        OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportIdleDao().deleteItems(reportPhoneIdleBean);
    }
}
