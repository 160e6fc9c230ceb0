/*
 * Supplies the plugin store's database file name and its migrations to IDbHelper.
 */
package com.elmelix.basestore.pluginstorge;

import androidx.room.migration.Migration;

import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.pluginstorge.upgrade.UpdatePluginStoreManager;

public class PluginStoreImpl implements IDbService {


    @Override
    public String getDbName() {
        return "pluginlist_room.db";
    }

    @Override
    public Migration[] getMigrations() {
        // Ordered 1 to 2 then 2 to 3, so a version 1 file reaches version 3, which
        // PluginStoreDataBase_Impl expects.
        Migration[] migrations = new Migration[2];
        migrations[0] = UpdatePluginStoreManager.MIGRATION_1_2;
        migrations[1] = UpdatePluginStoreManager.MIGRATION_2_3;
        return migrations;
    }


}
