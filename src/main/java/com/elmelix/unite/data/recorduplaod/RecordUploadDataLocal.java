/*
 * Stores pending offline recording uploads in the local OfflineRecordInfo database. Inserts and
 * full listings are tied to the logged-in courier's username, while lookup and deletion by file
 * path take no user into account. The upload methods do nothing in this source.
 */
package com.elmelix.unite.data.recorduplaod;

import com.elmelix.basestore.offlinerecordinfo.OfflineRecordInfoDbHelper;
import com.elmelix.basestore.tables.RecordOfflineUploadBean;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线上传数据源-本地
 */
public class RecordUploadDataLocal implements RecordUploadSource {

    @Override
    public void insert(RecordOfflineUploadBean recordOfflineUploadBean) {
        // Without a logged-in courier the bean is dropped silently. Otherwise empId is stamped
        // with the username before the insert, and queryAll later filters on that value.
        if (UserInfoManager.getInstance() != null && UserInfoManager.getInstance().getCourierUserInfo() != null) {
            recordOfflineUploadBean.empId = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
            OfflineRecordInfoDbHelper.getInstance().getOfflineRecordInfoUploadDao().insertItem(recordOfflineUploadBean);
        }
    }

    @Override
    public RecordOfflineUploadBean queryByFilepath(String filePath) {
        return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordInfoUploadDao().queryByFilepath(filePath);
    }

    @Override
    public List<RecordOfflineUploadBean> queryAll() {
        if (UserInfoManager.getInstance() != null && UserInfoManager.getInstance().getCourierUserInfo() != null) {
            return OfflineRecordInfoDbHelper.getInstance().getOfflineRecordInfoUploadDao().queryAll(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        } else {
            // When no user is logged in, this returns an empty list rather than null.
            return new ArrayList<>(0);
        }
    }

    @Override
    public void deleteByFilePath(String pathVoice) {
        // The recording's file path identifies the row, and no user check is made before deleting
        // it.
        OfflineRecordInfoDbHelper.getInstance().getOfflineRecordInfoUploadDao().deleteByFilePath(pathVoice);
    }

    //----start----Access no use Method--------------------------------------------------------------------------------------
    @Override
    public <T> void uploadToServer(File amrFileZip, String areaCode, String baseUrl, RecordOfflineUploadBean recordOfflineUploadBean, RecordUploadDataRemote.RecordFileUploadListener recordFileUploadListener) {

    }

    @Override
    public void uploadRecordFile() {

    }

    @Override
    public void checkAndUpload(RecordOfflineUploadBean recordOfflineUploadBean) {

    }
    //----end----Access no use Method--------------------------------------------------------------------------------------
}
