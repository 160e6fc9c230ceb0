package com.sf.appManager.ops.db.dao;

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
    Long insertItem(T t);

    /**
     * 插入多项
     *
     * @param ts
     * @return Long[]
     */
     Long[] insertItems(List<T> ts);

            /**
             * 删除某个
             *
             * @param t
             * @return int
             */
     int deleteItem(T t);

    /**
     * 更新某个
     *
     * @param t
     * @return int
     */
     int updateItem(T t);

    /**
     * 更新多项
     *
     * @param handMsg
     * @return int
     */
     int updateItems(List<T> handMsg);
}
