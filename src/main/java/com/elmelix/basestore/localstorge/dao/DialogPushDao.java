/*
 * Declares dialog push lookups on top of BaseDao, each scoped by employee number: all rows, the
 * rows for one tab number, one row by numeric id, and a delete for that employee.
 */
package com.elmelix.basestore.localstorge.dao;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.DialogPushBean;

import java.util.List;

/**
 * 消息推送接口
 */
public interface DialogPushDao extends BaseDao<DialogPushBean> {
    int deleteAllDate(String empNum);

    DialogPushBean queryDialogById(String empNum, long id);

    List<DialogPushBean> queryDialogAllList(String empNum);

    List<DialogPushBean> queryDialogListByTabNum(String empNum, String tabNo);
}
