/*
 * Keeps cached report records in the report_query SQLite table, built on AbstractOpenHelper.
 * Callers add records in batches with insert, read the oldest record for an app with query, and
 * remove one by id with delete. Before each insert, checkForSize checks three limits: the database
 * file against maxSize, free disk space against minFreeSize, and free disk space against an
 * estimate of 512 bytes per record. When any limit is hit, it trims the table through
 * deleteOldest. Database errors inside each operation are caught and logged, so the methods return
 * null, 0 or nothing instead of throwing.
 */
package com.sf.gather.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.sf.event.log.DebugLoger;
import com.sf.event.db.AbstractOpenHelper;
import com.sf.event.model.QueryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * db辅助类
 * 
 */
public class DBHelper extends AbstractOpenHelper {

	private final static String TAG = "DBHelper";
	/**
	 * Estimated bytes per record; checkForSize multiplies it by the batch size, so a batch of 10
	 * is assumed to need 5120 bytes of free disk.
	 */
	private final static long PER_SIZE = 512;// 单位byte,每条数据大小约512字节;
	/**
	 * Any negative value disables the check, not only -1, because checkForSize tests maxSize >= 0
	 * first; 0 makes every non-empty existing file count as too large.
	 */
	private long maxSize = 10 * 1024 * 1024;// 设置记录数据库内容最大为10M;-1不限制
	private long minFreeSize = 10 * 1024 * 1024;// 数据库所在磁盘必须空闲10M,-1不判断

	public DBHelper(Context context, String dbPath) {
		// Holding the application context means the helper keeps no reference to a caller's
		// Activity or Service.
		super(context.getApplicationContext(), dbPath);
	}

	/**
	 * 设置db文件大小限制,防止无限增长,默认10M
	 * 
	 * @param maxSize
	 */
	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * 设置数据库所在分区最小空闲空间,默认10M
	 * 
	 * @param minFreeSize
	 */
	public void setMinFreeSize(long minFreeSize) {
		this.minFreeSize = minFreeSize;
	}

	private void close(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * 获取一条缓存数据
	 * 
	 * @param appId
	 * @return
	 */
	public QueryModel query(String appId) {
		Cursor cursor = null;
		QueryModel model = null;
		try {
			SQLiteDatabase db = getReadableDatabase();

			// Sorting by _id ascending with limit 1 gives the oldest row for the app, so repeated
			// calls return the same row until it is deleted.
			cursor = db
					.query("report_query", null, "appId=?",
							new String[] { appId }, null, null, "_id ASC", "1");
			if (cursor.moveToFirst()) {
				long id = cursor.getLong(cursor.getColumnIndex("_id"));
				long createTime = cursor.getLong(cursor
						.getColumnIndex("create_time"));
				String body = cursor
						.getString(cursor.getColumnIndex("body"));
				String header = cursor.getString(cursor
						.getColumnIndex("header"));
				long fromTime = cursor.getLong(cursor
						.getColumnIndex("from_time"));
				long toTime = cursor.getLong(cursor
						.getColumnIndex("to_time"));
				int count = cursor.getInt(cursor.getColumnIndex("count"));
				int type = cursor.getInt(cursor.getColumnIndex("type"));

				model = new QueryModel(id, appId, createTime, body, header,
						fromTime, toTime, count, type);
			}

		} catch (Exception e) {
			// On any error the method returns null, which callers cannot tell apart from having no
			// cached row.
			DebugLoger.e(TAG, "appId=" + appId, e);
		} finally {
			close(cursor);
		}

		return model;
	}

	/**
	 * 删除一条缓存
	 * 
	 * @param id
	 */
	public void delete(long id) {
		try {
			SQLiteDatabase db = getWritableDatabase();

			// A failure is only logged; callers get no signal about whether the row was removed.
			db.delete("report_query", "_id=?", new String[] { id + "" });
			DebugLoger.d(TAG, "db delete: id=" + id);
		} catch (Exception e) {
			DebugLoger.e(TAG, "db delete: fail，id=" + id, e);
		}
	}

	/**
	 * 删除最老的多条记录,保证数据库不过大
	 * 
	 * @param appId
	 * @param mount
	 * @return
	 */
	public int deleteOldest(String appId, int mount) {
		int res = 0;
		Cursor cursor = null;

		try {
			SQLiteDatabase db = getWritableDatabase();

			// A null or empty appId selects the oldest rows across all apps; checkForSize relies
			// on this by passing null.
			if (TextUtils.isEmpty(appId)) {
				cursor = db.query("report_query", new String[] { "_id" },
						null, null, null, null, "_id ASC",
						Integer.toString(mount));
			} else {
				cursor = db
						.query("report_query", new String[] { "_id" },
								"appId=?", new String[] { appId },
								null, null, "_id ASC",
								Integer.toString(mount));
			}

			// When no rows are found, nothing is deleted and 0 is returned.
			if (cursor.moveToFirst()) {
				StringBuilder sb1 = new StringBuilder();
				StringBuilder sb2 = new StringBuilder();
				
				do {
					// The ids are collected as a comma-joined string, together with a matching run
					// of placeholders, one per row.
					sb1.append(cursor.getString(0) + ",");
					sb2.append("?,");
				} while (cursor.moveToNext());
				String sb2Str = sb2.toString();
				// The trailing comma of the placeholders is cut off; for ids 3 and 7 this gives
				// _id in (?,?) with the arguments {"3","7"}.
				String where = "_id in ("
						+ sb2Str.substring(0, sb2Str.length() - 1) + ")";
				// String.split drops the trailing empty entry, so the argument count matches the
				// placeholder count.
				res = db.delete("report_query", where, sb1.toString().split(","));
				DebugLoger.d(TAG, "db delete oldest: appId=" + appId + ", where=" + sb2Str);
			}
		} catch (Exception e) {
			DebugLoger.e(TAG, "db delete oldest: fail, appId=" + appId, e);
		} finally {
			close(cursor);
		}

		// This is the number of rows the delete removed, or 0 when nothing matched or an error
		// occurred.
		return res;
	}

	/**
	 * 插入一条缓存
	 * 
	 * @param model
	 * @return
	 */
	public int insert(QueryModel model) {
		// The single-item form goes through the batch path, so it gets the same size check and
		// transaction.
		List<QueryModel> queryModels = new ArrayList<>(1);
		queryModels.add(model);
		return insert(queryModels);
	}

	/**
	 * 插入多条缓存
	 * 
	 * @param models
	 * @return
	 */
	public int insert(List<QueryModel> models) {
		// This runs before the transaction and may delete as many of the oldest rows, across all
		// apps, as are being inserted.
		checkForSize(models.size());

		String sql = "insert into report_query( "//
				+ "appId, "//
				+ "create_time, "//
				+ "body, "//
				+ "header, "//
				+ "from_time, "//
				+ "to_time, "//
				+ "count, "//
				+ "type) values " //
				+ "(?,?,?,?,?,?,?,?)";

		SQLiteDatabase db = null;
		int inserts = 0, expInserts = 0;
		// The expected total for the log is the sum of count over models whose type is not 1,
		// computed before any insert.
		for (QueryModel m : models) {
			if (m.type != 1) {
				expInserts += m.count;
			}
		}
		try {
			db = getWritableDatabase();
			// One transaction around the whole batch means either all rows are kept or, on any
			// exception, none are.
			db.beginTransaction();

			// The compiled statement is reused for every model; each bind overwrites the previous
			// row's values.
			SQLiteStatement statement = db.compileStatement(sql);
			for (QueryModel model : models) {
				statement.bindString(1, model.appId);
				statement.bindLong(2, model.createTime);
				statement.bindString(3, model.body);
				statement.bindString(4, model.header);
				statement.bindLong(5, model.fromTime);
				statement.bindLong(6, model.toTime);
				statement.bindLong(7, model.count);
				statement.bindLong(8, model.type);
				long id = statement.executeInsert();
				// A positive row id means success, and it is written back to the model so the
				// record can later be passed to delete.
				if (id > 0) {
					model.id = id;// 储存id
					// Type 1 models are stored but not counted, so the result sums counts rather
					// than rows: models with counts 3 (type 0) and 5 (type 1) return 3.
					if (model.type != 1) {
						inserts += model.count;
					}
				}
			}

			db.setTransactionSuccessful();
			DebugLoger.d(TAG, "db insert: expCount=" + expInserts + ", count=" + inserts);
		} catch (Exception e) {
			DebugLoger.e(TAG, "db insert: fail expCount=" + expInserts, e);
			// Without setTransactionSuccessful, endTransaction below rolls back every row, so 0 is
			// reported even if some inserts had run.
			inserts = 0;
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}

		return inserts;
	}

	private void checkForSize(int count) {
		// Nothing is checked before the database file exists, so the first insert never trims.
		if (dbFile.exists()) {
			long freeSize = dbFile.getFreeSpace();
			long size = dbFile.length();
			long needSize = count * PER_SIZE;
			// Any one condition triggers trimming: the file is larger than maxSize, free disk is
			// below minFreeSize, or free disk is below the batch estimate. The first two tests are
			// skipped when their limit is negative.
			if ((maxSize >= 0 && maxSize < size)
					|| (minFreeSize >= 0 && minFreeSize > freeSize)
					|| freeSize < needSize) {
				DebugLoger.e(TAG, "db check: maxSize=" + maxSize + ", size="
						+ size + ", minFreeSize=" + minFreeSize
						+ ", freeSize=" + freeSize + ", needSize=" + needSize);
				// This removes as many of the oldest rows as the batch adds, whichever app they
				// belong to.
				deleteOldest(null, count);
			}
		}
	}

}
