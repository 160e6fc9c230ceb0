package com.elmelix.unite.data.report;

import com.elmelix.basestore.offlinerecordinfo.OfflineRecordInfoDbHelper;
import com.elmelix.basestore.tables.RecordReportBean;
import com.elmelix.basestore.tables.ReportPhoneIdleBean;
import com.elmelix.unite.data.recorduplaod.RecordUploadDataRemote;

import java.util.List;

import rx.Observable;

/**
 * 通话报备与录音的数据入口：本地库的读写交给 {@link RecordReportDataLocal}，服务端的录音列表与下载交给
 * {@link RecordReportDataRemote}
 */
public class RecordReportRepository implements RecordReportSource {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private static volatile RecordReportRepository sInstance;

    private final RecordReportSource mLocal;
    private final RecordReportSource mRemote;

    private RecordReportRepository() {
        mLocal = new RecordReportDataLocal();
        mRemote = new RecordReportDataRemote();
    }

    public static RecordReportRepository getInstance() {
        if (sInstance == null) {
            synchronized (RecordReportRepository.class) {
                if (sInstance == null) {
                    sInstance = new RecordReportRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * 删除开始时间早于 24 小时前的通话报备与空闲记录
     */
    public void deleteByStartTimeOver24Hour() {
        Object[] before = {System.currentTimeMillis() - DAY_MILLIS};
        androidx.sqlite.db.SupportSQLiteDatabase db = OfflineRecordInfoDbHelper.getInstance().getRoomDB()
                .getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM record_report_bean WHERE startRecordTime < ?", before);
        db.execSQL("DELETE FROM phone_idle_report_bean WHERE startRecordTime < ?", before);
    }

    @Override
    public Observable<String> getRecordList(String createTime) {
        return mRemote.getRecordList(createTime);
    }

    @Override
    public void downLoadRecodFile(String areaCode, String fileName, String createTime, RecordUploadDataRemote.RecordFileDownLoadListener listener) {
        mRemote.downLoadRecodFile(areaCode, fileName, createTime, listener);
    }

    @Override
    public void insert(RecordReportBean recordReportBean) {
        mLocal.insert(recordReportBean);
    }

    @Override
    public List<RecordReportBean> queryAllByNotUpload(String userName) {
        return mLocal.queryAllByNotUpload(userName);
    }

    @Override
    public List<ReportPhoneIdleBean> queryAllIdleByNotUpload(String userName) {
        return mLocal.queryAllIdleByNotUpload(userName);
    }

    @Override
    public void insertReportPhoneIdle(ReportPhoneIdleBean bean) {
        mLocal.insertReportPhoneIdle(bean);
    }

    @Override
    public void updatePhoneIdleItem(ReportPhoneIdleBean bean) {
        mLocal.updatePhoneIdleItem(bean);
    }

    @Override
    public List<ReportPhoneIdleBean> queryReportIdleByStartTime(long startTime) {
        return mLocal.queryReportIdleByStartTime(startTime);
    }

    @Override
    public List<ReportPhoneIdleBean> queryAllPhoneIdleItem(String userName) {
        return mLocal.queryAllPhoneIdleItem(userName);
    }

    @Override
    public void deletePhoneIdleItem(List<ReportPhoneIdleBean> idleBean) {
        mLocal.deletePhoneIdleItem(idleBean);
    }

    @Override
    public Long insertItem(RecordReportBean item) {
        return mLocal.insertItem(item);
    }

    @Override
    public Long[] insertItems(List<RecordReportBean> items) {
        return mLocal.insertItems(items);
    }

    @Override
    public int deleteItem(RecordReportBean item) {
        return mLocal.deleteItem(item);
    }

    @Override
    public int updateItem(RecordReportBean item) {
        return mLocal.updateItem(item);
    }

    @Override
    public int updateItems(List<RecordReportBean> items) {
        return mLocal.updateItems(items);
    }

    @Override
    public int deleteItems(List<RecordReportBean> items) {
        return mLocal.deleteItems(items);
    }

    @Override
    public List<RecordReportBean> queryAll(String userName) {
        return mLocal.queryAll(userName);
    }

    @Override
    public List<RecordReportBean> queryAllByIsUpload(String userName, String isUpload) {
        return mLocal.queryAllByIsUpload(userName, isUpload);
    }

    @Override
    public RecordReportBean queryByStartRecordTime(long startRecordTime) {
        return mLocal.queryByStartRecordTime(startRecordTime);
    }

    @Override
    public List<RecordReportBean> queryByPhoneNumbersByStartRecordTime(List<String> phoneNumbers, String userName, long startRecordTime) {
        return mLocal.queryByPhoneNumbersByStartRecordTime(phoneNumbers, userName, startRecordTime);
    }

    @Override
    public List<RecordReportBean> queryByPhoneNumber(String phoneNumber, String userName) {
        return mLocal.queryByPhoneNumber(phoneNumber, userName);
    }

    @Override
    public RecordReportBean queryByOrderNo(String orderNo) {
        return mLocal.queryByOrderNo(orderNo);
    }

    @Override
    public void deleteByOrderNo(String orderNo) {
        mLocal.deleteByOrderNo(orderNo);
    }

    @Override
    public RecordReportBean queryByWaybillNo(String waybillNo) {
        return mLocal.queryByWaybillNo(waybillNo);
    }

    @Override
    public void deleteByWaybillNo(String waybillNo) {
        mLocal.deleteByWaybillNo(waybillNo);
    }
}
