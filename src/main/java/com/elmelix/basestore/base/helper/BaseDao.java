/*
 * Generic DAO contract for inserting, deleting and updating single entities or lists.
 */
package com.elmelix.basestore.base.helper;

import java.util.List;

/**
 * 基本dao层，列出常用的操作
 */
public interface BaseDao<T> {
    Long insertItem(T obj);

    Long[] insertItems(List<T> items);

    int deleteItem(T obj);

    int updateItem(T obj);

    int updateItems(List<T> objs);
}
