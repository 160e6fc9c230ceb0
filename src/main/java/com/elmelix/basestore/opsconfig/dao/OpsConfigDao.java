/*
 * Declares reads and deletes over DispositionMsgDto rows on top of BaseDao. Lookups come in three
 * shapes: LiveData for results callers observe, plain return values for synchronous calls, and
 * RxJava Single for one-shot asynchronous results.
 */
package com.elmelix.basestore.opsconfig.dao;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.DispositionMsgDto;

import io.reactivex.Single;

import java.util.List;

public interface OpsConfigDao  extends BaseDao<DispositionMsgDto> {
    int clearTab();


    LiveData<List<DispositionMsgDto>> queryOpsValueForUsername(String msgId);


    LiveData<DispositionMsgDto> queryOpsValueForAppAndKey(String appName, String dispositionKey,String serviceid);


    DispositionMsgDto queryOpsValueForAppAndKey_Sync(String appName, String dispositionKey,String serviceid);


    Single<DispositionMsgDto> queryOpsValueForAppointkey(String appName, String dispositionKey,String serviceid);

    
    List<DispositionMsgDto> queryOpsValueForServiceIdSync(String serviceId, String srvId);

    /**
     * Takes srvId first and serviceId second, the reverse of the parameter order in
     * queryOpsValueForServiceIdSync.
     */
    int deleteItemByDispositionId(String srvId, String serviceId);

    Single<List<DispositionMsgDto>>  queryOpsValueForServiceId(String serviceId,String srvId);

}
