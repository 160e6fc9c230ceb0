package com.sf.appManager.ops.db.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import java.util.List;

/**
 * Shared write operations for Room DAOs; each subinterface binds T to its own entity type, such as
 * ConfigMsgDto.
 */
public interface BaseDao<T> {

    /**
     * 插入单项
     *
     * @param t
     * @return Long
     */
    @Insert
    Long insertItem(T t);

    /**
     * 插入多项
     *
     * @param ts
     * @return Long[]
     */
     @Insert
     Long[] insertItems(List<T> ts);

            /**
             * 删除某个
             *
             * @param t
             * @return int
             */
     @Delete
     int deleteItem(T t);

    /**
     * 更新某个
     *
     * @param t
     * @return int
     */
     @Update
     int updateItem(T t);

    /**
     * 更新多项
     *
     * @param handMsg
     * @return int
     */
     @Update
     int updateItems(List<T> handMsg);
}
