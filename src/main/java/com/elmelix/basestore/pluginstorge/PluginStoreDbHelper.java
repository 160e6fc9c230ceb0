/*
 * Singleton that prepares plugin_extra/db under external storage, then builds a
 * PluginStoreDataBase through IDbHelper with an ExtraDbStoreContext and PluginStoreImpl. The
 * directories are made before the context is built. getPluginDao returns a PluginStoreDaoImpl
 * created in the constructor, not the Room database's own DAO.
 */
package com.elmelix.basestore.pluginstorge;

import android.content.Context;
import android.os.Environment;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.ExtraDbStoreContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.pluginstorge.dao.PluginStoreDao;
import com.elmelix.basestore.pluginstorge.dao.PluginStoreDaoImpl;

import java.io.File;

public class PluginStoreDbHelper extends IDbHelper<PluginStoreDataBase> {
    /**
     * Volatile so the double-checked getInstance publishes a fully constructed helper.
     */
    private static volatile PluginStoreDbHelper mInstance =null;

    private PluginStoreDao pluginStoreDao;
    private static final String DIR_NAME="plugin_extra";
    private static final String DB_DIR_NAME = "db";
    private PluginStoreDbHelper(Context context, IDbService dbService) {
        super(context, PluginStoreDataBase.class, dbService);

        pluginStoreDao = new PluginStoreDaoImpl();
    }

    public static PluginStoreDbHelper getInstance(){
        if(mInstance ==null){
            synchronized (PluginStoreDbHelper.class){
                if(mInstance ==null){
                    checkDir();
                    // The relative path is plugin_extra/db, the same pair of names checkDir
                    // creates under external storage.
                    ExtraDbStoreContext extraDbStoreContext = new ExtraDbStoreContext(AppContext.getAppContext(),DIR_NAME + File.separator + DB_DIR_NAME);

                    mInstance = new PluginStoreDbHelper(extraDbStoreContext, new PluginStoreImpl());

                }

            }
        }
        return mInstance;
    }

    public PluginStoreDao getPluginDao() {
        return pluginStoreDao;
    }


    /**
     * Handles each level in turn: a plain file at the path is deleted and replaced by a directory,
     * and a missing path is created. mkdir makes one level only, so the parent must come first.
     */
    private static void checkDir(){
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+DIR_NAME);
        if(dir.exists()){
            if(!dir.isDirectory()){
                dir.delete();
                dir.mkdir();
            }
        }else{
            dir.mkdir();
        }

        File dbdir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+DIR_NAME+ File.separator+DB_DIR_NAME);
        if(dbdir.exists()){
            if(!dbdir.isDirectory()){
                dbdir.delete();
                dbdir.mkdir();
            }
        }else{
            dbdir.mkdir();
        }
    }
}
