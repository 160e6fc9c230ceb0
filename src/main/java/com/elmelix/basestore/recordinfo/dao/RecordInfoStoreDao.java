/*
 * Declares the Room operations on the record_info_bean table, next to the members inherited from
 * BaseDao. Inserts replace a conflicting row. It can wipe the table, read every row, or look up
 * rows by phone number and empId.
 */
package com.elmelix.basestore.recordinfo.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.RecordInfoDbBean;

import java.util.List;

/**
 * 描述：用来做联系人的缓存表
 */
@Dao
public interface RecordInfoStoreDao extends BaseDao<RecordInfoDbBean> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long Insert(RecordInfoDbBean recordInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long[] InsertList(List<RecordInfoDbBean> recordInfo);

    @Query("delete from record_info_bean")
    void deleteAll();

    @Query("select * from record_info_bean")
    List<RecordInfoDbBean> queryAll();

    /**
     * Rows come newest id first. A null argument matches no row, because SQL equality with NULL is
     * never true.
     */
    @Query("select * from record_info_bean where phoneNum = :phoneNum and empId = :empId ORDER BY id DESC")
    List<RecordInfoDbBean> queryPhoneNum(String phoneNum,String empId);
}
