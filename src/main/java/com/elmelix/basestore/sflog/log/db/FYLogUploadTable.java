/*
 * Describes the log_upload table: its name, its column names, the insert statement the DAO binds
 * against, and the SQL to create or drop it. Columns extends BaseColumns, which supplies _ID as
 * the standard _id key column.
 */
package com.elmelix.basestore.sflog.log.db;

import android.provider.BaseColumns;

/**
 * 日志上传相关表的描述
 * 
 * 
 * 
 */
public class FYLogUploadTable {

	// 表名
	public static final String TABEL_NAME = "log_upload";

	/**
	 * Lists 18 columns and 18 placeholders in matching order, and every bind array in
	 * FYLogUploadDao must keep this order. _id is not listed, so SQLite assigns it on insert.
	 */
	public static String SQL_INSERTALL = "INSERT INTO "
			+ FYLogUploadTable.TABEL_NAME
			+ " ( "
			+ FYLogUploadTable.Columns.CHECKSUM
			+ ", "
			+ FYLogUploadTable.Columns.FILEPATH
			+ ", "
			+ FYLogUploadTable.Columns.URL
			+ ", "
			+ FYLogUploadTable.Columns.HEADERS
			+ ", "
			+ FYLogUploadTable.Columns.OTHERBODY
			+ ", "
			+ FYLogUploadTable.Columns.FILENAME
			+ ", "
			+ FYLogUploadTable.Columns.FILEVALUE
			+ ", "
			+ FYLogUploadTable.Columns.UPSTART
			+ ", "
			+ FYLogUploadTable.Columns.UPEND
			+ ", "
			+ FYLogUploadTable.Columns.USERTAG
			+ ", "
			+ FYLogUploadTable.Columns.MSGTAG
			+ ", "
			+ FYLogUploadTable.Columns.STATE
			+ ", "
			+ FYLogUploadTable.Columns.COMPRESSFILESTARTTIME
			+ ", "
			+ FYLogUploadTable.Columns.COMPRESSFILEENDTIME
			+ ", "
			+ FYLogUploadTable.Columns.LOGTAG
			+ ", "
			+ FYLogUploadTable.Columns.FAILCOUNT
            + ", "
            + FYLogUploadTable.Columns.CREATETIME
            + ", "
            + FYLogUploadTable.Columns.FILEPATHPARENT
			+ " ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";


	/**
	 * 数据库列名描述
	 * 
	 * 
	 * 
	 */
	public static interface Columns extends BaseColumns{

		public static final String CHECKSUM = "checksum";

		/**
		 * 上传文件的路径
		 */
		public static final String FILEPATH = "filePath";

		/**
		 * 上传文件的url地址
		 */
		public static final String URL = "url";
		/**
		 * 附带的请求头
		 */
		public static final String HEADERS = "headers";
		/**
		 * 附带的其他请求参数
		 */
		public static final String OTHERBODY = "otherBody";
		/**
		 * 上传文件对应的filename参数
		 */
		public static final String FILENAME = "fileName";
		/**
		 * 上传文件对应的fileValue参数
		 */
		public static final String FILEVALUE = "fileValue";

		/**
		 * 上传日志的起始时间
		 */
		public static final String UPSTART = "upStart";
		/**
		 * 上传日志的截止时间
		 */
		public static final String UPEND = "upEnd";

		/**
		 * 用户标记
		 */
		public static final String USERTAG = "userTag";

		/**
		 * 日志标记，用于判断推送的日志是否重复
		 */
		public static final String MSGTAG = "msgTag";

		/**
		 * 1:等待写日志记录 2:未压缩之前标志 3:压缩之后标识未被发送 4:发送之后标识发送成功
		 */
		public static final String STATE = "state";
		
		
		/**
		 * Stored in INTEGER columns and read with getLong into the matching long fields of
		 * FYLogUploadBean.
		 */
		public static final String COMPRESSFILESTARTTIME = "compressFileStartTime";
		
		public static final String COMPRESSFILEENDTIME = "compressFileEndTime";
		
		/**
		 * 日志标志
		 */
		public static final String LOGTAG = "logTag";
		
		/**
		 * 上传的失败次数
		 */
		public static final String FAILCOUNT = "failCount";

		/**
		 * Stored as TEXT, unlike the other time columns, and mapped to the String field
		 * createTime.
		 */
		public static final String CREATETIME = "createTime";

		/**
		 * This is the value queryUnsuccPath returns, deduplicated, for each logTag.
		 */
		public static final String FILEPATHPARENT = "filePathParent";

	}

	/**
	 * 删除表的SQL
	 * 
	 * @return
	 */
	public static String getDropSql() {
		// IF EXISTS lets this run without failing on a database where the table was never created.
		return "DROP TABLE IF EXISTS " + FYLogUploadTable.TABEL_NAME;
	}

	/**
	 * 创建表的sql
	 * 
	 * @return
	 */
	public static String getCreateSql() {
		// AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. checksum, filePath,
		// url, fileName and fileValue are NOT NULL, so an insert with null in any of them fails,
		// and add(List) then rolls back the whole batch. state has no column default, so its value
		// comes from the bound bean field.
		return "CREATE TABLE "
				+ FYLogUploadTable.TABEL_NAME
				+ " ("
				+ FYLogUploadTable.Columns._ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT , "
				+ FYLogUploadTable.Columns.CHECKSUM
				+ " INTEGER NOT NULL , "
				+ FYLogUploadTable.Columns.FILEPATH
				+ " TEXT NOT NULL , "
				+ FYLogUploadTable.Columns.URL
				+ " TEXT NOT NULL , "
				+ FYLogUploadTable.Columns.HEADERS
				+ " TEXT , "
				+ FYLogUploadTable.Columns.OTHERBODY
				+ " TEXT , "
				+ FYLogUploadTable.Columns.FILENAME
				+ " TEXT NOT NULL , "
				+ FYLogUploadTable.Columns.FILEVALUE
				+ " TEXT NOT NULL , "
				+ FYLogUploadTable.Columns.UPSTART
				+ " INTEGER , "
				+ FYLogUploadTable.Columns.UPEND
				+ " INTEGER ,"
				+ FYLogUploadTable.Columns.USERTAG
				+ " TEXT , "
				+ FYLogUploadTable.Columns.MSGTAG
				+ " TEXT , "
				+ FYLogUploadTable.Columns.STATE
				+ " INTEGER, "
				+ FYLogUploadTable.Columns.COMPRESSFILESTARTTIME
				+ " INTEGER , "
				+ FYLogUploadTable.Columns.COMPRESSFILEENDTIME
				+ " INTEGER , "
				+ FYLogUploadTable.Columns.LOGTAG
				+ " TEXT , "
				+ FYLogUploadTable.Columns.FAILCOUNT
				+ " INTEGER , "
				+ FYLogUploadTable.Columns.CREATETIME
				+ " TEXT"
                + ", "
                + FYLogUploadTable.Columns.FILEPATHPARENT
                + " TEXT "
				+ ");";
	}
}
