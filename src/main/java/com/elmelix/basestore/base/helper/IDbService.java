package com.elmelix.basestore.base.helper;

import androidx.room.migration.Migration;

/**
 * 保存数据库配置信息
 */
public interface IDbService {
    /***
     * 设置数据库升级的Migrations，单个数据库可以有多个Migration,
     * 一个Migration中有多个sql组成，具体由MigrationFactory把sql组装成成，这样便于管理
     * @return Migrations
     */
    Migration[] getMigrations();

    /***
     * 对应的数据库名称
     * @return 对应的数据库名
     */
    String getDbName();
}
