/*
 * Defines the log_upload SQLite schema: the table name, column names, CREATE and DROP statements,
 * and the parameterized insert used by LogUploadDao. SQL_INSERTALL names the 18 columns other than
 * _id in a fixed order, followed by 18 placeholders. That column list, the create statement and
 * the DAO's argument arrays must stay in step.
 */
package com.sf.andlib.log.db;

import android.provider.BaseColumns;

/**
 * 日志上传Table
 * <br/>
 */
public class LogUploadTable {
    /** 表名 */
    public static final String TABEL_NAME = "log_upload";
    
    /** 插入数据 */
    public static String SQL_INSERTALL = "INSERT INTO " + TABEL_NAME + " ( " + Columns.CHECKSUM + 
            ", " + Columns.FILEPATH + ", " + Columns.URL + 
            ", " + Columns.HEADERS + ", " + Columns.OTHERBODY + 
            ", " + Columns.FILENAME + ", " + Columns.FILEVALUE + 
            ", " + Columns.UPSTART + ", " + Columns.UPEND + 
            ", " + Columns.USERTAG + ", " + Columns.MSGTAG + 
            ", " + Columns.STATE + ", " + Columns.COMPRESSFILESTARTTIME + 
            ", " + Columns.COMPRESSFILEENDTIME + ", " + Columns.LOGTAG + 
            ", " + Columns.FAILCOUNT + ", " + Columns.CREATETIME + 
            ", " + Columns.FILEPATHPARENT + " " +
            ")" + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

    /**
     * IF EXISTS keeps the statement from failing when the table has not been created.
     */
    public static String getDropSql() {
        return "DROP TABLE IF EXISTS " + TABEL_NAME;
    }
    /**
     * The result starts "CREATE TABLE log_upload (_id INTEGER PRIMARY KEY AUTOINCREMENT , checksum
     * INTEGER NOT NULL ...". checksum, filePath, url, fileName and fileValue are NOT NULL, so
     * inserting a bean with any of these null fails.
     */
    public static String getCreateSql() {
        StringBuilder sql = new StringBuilder();

        sql.append("CREATE TABLE ").append(TABEL_NAME).append(" (");

        // With AUTOINCREMENT, SQLite never reuses ids after deletes, so ordering by _id follows
        // insertion order, which the DAO's _id desc and _id orderings rely on.
        sql.append(Columns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT ");

        sql.append(", ").append(Columns.CHECKSUM).append(" INTEGER NOT NULL ");

        sql.append(", ").append(Columns.FILEPATH).append(" TEXT NOT NULL ");

        sql.append(", ").append(Columns.URL).append(" TEXT NOT NULL ");

        sql.append(", ").append(Columns.HEADERS).append(" TEXT ");

        sql.append(", ").append(Columns.OTHERBODY).append(" TEXT ");

        sql.append(", ").append(Columns.FILENAME).append(" TEXT NOT NULL ");

        sql.append(", ").append(Columns.FILEVALUE).append(" TEXT NOT NULL ");

        sql.append(", ").append(Columns.UPSTART).append(" INTEGER ");

        sql.append(", ").append(Columns.UPEND).append(" INTEGER ");

        sql.append(",").append(Columns.USERTAG).append(" TEXT ");

        sql.append(", ").append(Columns.MSGTAG).append(" TEXT ");

        // The state column has no default here, so each insert gets its state from the bean, which
        // starts at 1.
        sql.append(", ").append(Columns.STATE).append(" INTEGER");

        sql.append(", ").append(Columns.COMPRESSFILESTARTTIME).append(" INTEGER ");

        sql.append(", ").append(Columns.COMPRESSFILEENDTIME).append(" INTEGER ");

        sql.append(", ").append(Columns.LOGTAG).append(" TEXT ");

        sql.append(", ").append(Columns.FAILCOUNT).append(" INTEGER ");

        sql.append(", ").append(Columns.CREATETIME).append(" TEXT");

        sql.append(", ").append(Columns.FILEPATHPARENT).append(" TEXT ");
        
        sql.append(");");

        return sql.toString();
    }
    
    /**
     * BaseColumns supplies _ID ("_id"), used as the primary key in the create statement and the
     * DAO's queries. The other constants are the exact column names, so changing one changes both
     * the created table and every statement built from it.
     */
    public interface Columns extends BaseColumns {

        /** 文件夹校验 */
        String CHECKSUM = "checksum";

        /** 文件路径 */
        String FILEPATH = "filePath";

        /** 上传地址 */
        String URL = "url";

        /** 额外头部 */
        String HEADERS = "headers";

        /** 其他Body */
        String OTHERBODY = "otherBody";

        /** 文件名(key) */
        String FILENAME = "fileName";

        /** 文件value */
        String FILEVALUE = "fileValue";

        /** 上传开始时间 */
        String UPSTART = "upStart";

        /** 上传结束时间 */
        String UPEND = "upEnd";

        /** 用户Tag */
        String USERTAG = "userTag";

        /** 消息Tag */
        String MSGTAG = "msgTag";

        /** 状态 1：待压缩、2：待上传、3：等待上传、4：上传成功、5：上传结束 */
        String STATE = "state";

        /** 压缩开始时间 */
        String COMPRESSFILESTARTTIME = "compressFileStartTime";

        /** 压缩结束时间 */
        String COMPRESSFILEENDTIME = "compressFileEndTime";
        
        /**日志tag*/
        String LOGTAG = "logTag";
        
        /**失败次数*/
        String FAILCOUNT = "failCount";
        
        /**存入数据库的时间*/
        String CREATETIME = "createTime";

        /**父路径*/
        String FILEPATHPARENT = "filePathParent";
    }
    
    
}
