/*
 * Gives the rest of the program one shared entry point to two DAOs: one for template update
 * records and one for encryption rules. Both DAOs are opened on the same database file name.
 * getInstance returns a single instance that is created on first use. init must run before any
 * other call, because every read, write and clear method dereferences the DAO fields that init
 * sets. Calling init again replaces both DAOs with new ones for the given name.
 */
package com.elmelix.db;

import android.content.Context;

import com.elmelix.db.bean.EncryptRulesInfo;
import com.elmelix.db.bean.TemplateUpdateInfo;
import com.elmelix.db.dao.EncryptRulesUpdateInfoDao;
import com.elmelix.db.dao.TemplateUpdateInfoDao;

import java.util.List;

public class TemplateDatabaseHelper {
    private            TemplateUpdateInfoDao      mUpdateInfoDao;
    private            EncryptRulesUpdateInfoDao  mEncryptInfoDao;

    public static TemplateDatabaseHelper getInstance() {
        return TemplateDatabaseHelperHolder.INSTANCE;
    }

    private TemplateDatabaseHelper() {

    }

    /**
     * Each DAO builds its own SQLiteOpenHelper on dbName, so the two share a file but not a helper
     * object.
     */
    public void init(Context context, String dbName) {
        mUpdateInfoDao = new TemplateUpdateInfoDao(context, dbName);
        mEncryptInfoDao = new EncryptRulesUpdateInfoDao(context, dbName);
    }


    public void insertOrUpdate(TemplateUpdateInfo updateInfo) {
        mUpdateInfoDao.insertOrUpdate(updateInfo);
    }

    public TemplateUpdateInfo queryTheTemplateInfo(String templateName, String sysCode) {
        return mUpdateInfoDao.getTemplateByName(templateName, sysCode);
    }

    public List<TemplateUpdateInfo> queryAllTheTemplateInfo() {
        return mUpdateInfoDao.queryAllTemplateInfo();
    }

    public int clear(String sysCode) {
        return mUpdateInfoDao.delete(sysCode);
    }


    public void insertOrUpdate(EncryptRulesInfo updateInfo) {
        mEncryptInfoDao.insertOrUpdate(updateInfo);
    }

    public List<EncryptRulesInfo> queryAllEncryptRules() {
        return mEncryptInfoDao.queryAllEncryptRules();
    }

    public EncryptRulesInfo getEncryptByKey(String key, String value) {
        return mEncryptInfoDao.getEncryptByKey(key, value);
    }

    public List<EncryptRulesInfo> getDefaultEncrypt(String key) {
        return mEncryptInfoDao.getDefaultEncrypt(key);
    }

    public int clearEncryptInfo() {
        return mEncryptInfoDao.delete();
    }

    /**
     * The JVM initializes this holder class only when getInstance first reads INSTANCE, so the
     * instance is created lazily and exactly once without explicit locking.
     */
    private static class TemplateDatabaseHelperHolder {
        private static final TemplateDatabaseHelper INSTANCE = new TemplateDatabaseHelper();
    }

}
