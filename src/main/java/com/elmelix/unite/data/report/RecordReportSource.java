/*
 * Contract shared by the local and remote report sources, extending OfflineRecordReportDao with an
 * encrypting insert, not-yet-uploaded queries, the server listing and zip download, and
 * idle-record operations, so one source type can stand for either side.
 */
package com.elmelix.unite.data.report;

import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordReportDao;
import com.elmelix.basestore.tables.RecordReportBean;
import com.elmelix.basestore.tables.ReportPhoneIdleBean;
import com.elmelix.unite.data.recorduplaod.RecordUploadDataRemote;

import java.util.List;

import rx.Observable;

public interface RecordReportSource extends OfflineRecordReportDao {
     void insert(RecordReportBean recordReportBean);


     List<RecordReportBean> queryAllByNotUpload(String userName);
     List<ReportPhoneIdleBean> queryAllIdleByNotUpload(String userName);



     /**
      * The Observable delivers the server's raw response string for the given upload time.
      */
     Observable<String> getRecordList(String createTime);

     /**
      * The result comes back only through the listener's onSucces or onFailed, not as a return
      * value.
      */
     void downLoadRecodFile(String areaCode, String fileName, String createTime, RecordUploadDataRemote.RecordFileDownLoadListener listener);



     void insertReportPhoneIdle(ReportPhoneIdleBean recordInfoDbBean);

     void updatePhoneIdleItem(ReportPhoneIdleBean reportPhoneIdleBean);

     List<ReportPhoneIdleBean> queryReportIdleByStartTime(long currentTimeMillis  );

     List<ReportPhoneIdleBean> queryAllPhoneIdleItem(String userName);

    void deletePhoneIdleItem(List<ReportPhoneIdleBean> idleBean);
}
