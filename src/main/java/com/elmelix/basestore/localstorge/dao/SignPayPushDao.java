/*
 * Room DAO for sign_pay_table rows selected by employee number and push message type.
 */
package com.elmelix.basestore.localstorge.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.SignPayPushBean;

import java.util.List;

@Dao
public interface SignPayPushDao extends BaseDao<SignPayPushBean> {
    /**
     * Parameters are bound by name, so their order here need not match the placeholders.
     */
    @Query("delete from sign_pay_table where pushMessageType = :pushMessageType and empNum = :empNum and pushType = :pushType")
    public int deleteMessageByEmpNumAndPushSystemMessageType(String pushMessageType, String pushType,String empNum);

    @Query("select * from sign_pay_table where empNum = :empNum and pushMessageType = :pushMessageType")
    public LiveData<List<SignPayPushBean>> querySignPayByMessageTypeDescLiveData(String pushMessageType ,String empNum);

}
