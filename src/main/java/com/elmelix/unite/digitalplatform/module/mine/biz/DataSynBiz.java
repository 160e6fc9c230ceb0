/*
 * Builds the shared list of data-sync menu entries. On each request it refreshes the entries'
 * sync-time descriptions and shows or hides the upload entry according to a remote config switch.
 * The list is static and returned as-is, so every caller gets the same instance and sees each
 * change made to it.
 */
package com.elmelix.unite.digitalplatform.module.mine.biz;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;
import com.elmelix.unite.digitalplatform.module.sync.SyncManager;

import java.util.ArrayList;
import java.util.List;

public class DataSynBiz {

    /**
     * Kept as fields so getUserExtras can update their descriptions in place and find the upload
     * entry by identity in the list.
     */
    private static AppFuncModel downloadFyData = new AppFuncModel(FuncType.DOWNLOAD_FY_DATA,false);
    private static AppFuncModel uploadFyOSS = new AppFuncModel(FuncType.UPLOAD_DATA_TO_FY_OSS,false);//上传数据到fy oss


    public interface FuncType {


        String UPLOAD_DATA_TO_FY_OSS = ResUtil.getString(R.string.data_upload_to_web);
        String DOWNLOAD_FY_DATA = ResUtil.getString(R.string.text_download_clound_data);
        String COMM_DATA_MANAGER = ResUtil.getString(R.string.text_data_manager);

    }


    private static List<AppFuncModel> appFuncModels = new ArrayList<>();

    static {
        // Entry with empty content at index 0. The upload entry is inserted at index 1, after it
        // and ahead of the download entry.
        appFuncModels.add(new AppFuncModel("",false));
        appFuncModels.add(downloadFyData);
        appFuncModels.add(new AppFuncModel(FuncType.COMM_DATA_MANAGER,true));
    }





    public static List<AppFuncModel> getUserExtras() {
        downloadFyData.setFuncDescribe(SyncManager.getInstance().getOSSDownLoadTime());
        uploadFyOSS.setFuncDescribe(SyncManager.getInstance().getOSSUploadTime());
        DispositionMsgDto item = OPSConfigUtils.queryOpsValueForAppAndKeySync("uploadDownloadData");
        // A missing config item or any value other than "on" removes the upload entry. The
        // contains checks keep it from being added twice or removed when absent.
        if(item != null && "on".equals(item.dispositionContent)){
            if(!appFuncModels.contains(uploadFyOSS)){
                appFuncModels.add(1,uploadFyOSS);
            }
        }else{
            if(appFuncModels.contains(uploadFyOSS)){
                appFuncModels.remove(uploadFyOSS);
            }
        }
        return appFuncModels;
    }

}
