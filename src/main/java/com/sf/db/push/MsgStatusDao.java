/*
 * Reads and writes msg_status rows for one channel id, and every call goes through the shared
 * SfDatabaseHelper. Each row holds a message id, an is_app flag (0 or 1), an is_confirm state set
 * by callers, a receive time and an alias. collectFailList is the periodic entry point: at most
 * once per 10 seconds it lists the rows with is_confirm 1, deletes rows older than two days and
 * deletes rows with is_confirm 0 older than two minutes. The field lastFetchTime carries that
 * throttle, and hasAppRecv also refreshes it.
 */
package com.sf.db.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.format.DateUtils;

import com.sf.db.SfDatabaseHelper;
import com.sf.mars.xlog.SfLog;
import com.sf.network.app.AppContext2;
import com.sf.network.info.PreferenceStore;
import com.sf.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * msg_status表的读写
 */
public class MsgStatusDao {
    private String tableName = "msg_status";
    /**
     * Used to chain placeholder conditions: "is_confirm" + condEnd + "channelId=?" gives
     * "is_confirm=? and channelId=?".
     */
    String condEnd = "=? and ";
    String ascLimitOne = " ASC limit 1";
    String and = " and ";
    String deleteFromPrefix = "DELETE FROM ";
    private long lastFetchTime;
    private Context context;
    private String channelId;

    public MsgStatusDao(Context context,String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public List<MsgStatusRecord> queryUnconfirmed() {
        // At most the 350 oldest rows by id are returned per call, which caps the length of the
        // fail list.
        String limit1 = " limit 350";
        String orderBy = "id ASC" + limit1;
        // All arguments are bound as strings; a null channelId becomes the text "null" through the
        // string concatenation.
        return cursorToList(query(null,
                "is_confirm" + condEnd + "channelId=?",
                new String[]{Integer.toString(1),""+channelId},
                orderBy));
    }

    /**
     * 查询消息表；
     * @param projection 输出列明，null：返回所有列明
     * @param selection 查询语句,where语句
     * @param limitWithOrderBy orderBy语句+limit语句
     */
    public Cursor query(String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String limitWithOrderBy) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tableName);
        // limitWithOrderBy is passed as the orderBy argument and is appended after ORDER BY, so a
        // trailing "limit n" inside it still limits the result. The caller must close the returned
        // cursor; cursorToList does this.
        return builder.query(SfDatabaseHelper.getInstance(context).getWritableDatabase(),
                projection, selection, selectionArgs, null, null, limitWithOrderBy);

    }

    public long insert2(ContentValues values) {
        return SfDatabaseHelper.getInstance(context).getWritableDatabase().insert(tableName, null, values);
    }

    public int delete2(String selection, String[] selectionArgs) {
        return SfDatabaseHelper.getInstance(context).getWritableDatabase().delete(tableName, selection, selectionArgs);
    }

    public int update2(ContentValues values, String where, String[] whereArgs) {
        return SfDatabaseHelper.getInstance(context).getWritableDatabase().update(tableName, values, where, whereArgs);
    }

    public void deleteAll() {
        try {
            // Unlike the other deletes, this one is not scoped by channelId and empties the table
            // for every channel.
            SQLiteDatabase instance = SfDatabaseHelper.getInstance(context).getWritableDatabase();
            StringBuffer sql = new StringBuffer();
            sql.append(deleteFromPrefix);
            sql.append(tableName);
            instance.execSQL(sql.toString());
        } catch (Exception e) {
            SfLog.e("database", e.getMessage());
        }
    }

    /**
     * 是否存在超时未确认的数据
     */
    private boolean hasTimedOutUnconfirmed() {
        // 2 * 60000 = 120000 ms, so only rows received more than two minutes ago count.
        long oldTime = System.currentTimeMillis() - 2 * 60000;
        String selection = "is_confirm" + condEnd + "channelId" + condEnd + "recv_date<?";

        String orderBy = "id" + ascLimitOne;
        String[] selectionArgs = new String[] {Integer.toString(0), "" + channelId, Long.toString(oldTime)};
        // Existence check: the query is limited to one row, so a non-empty list means at least one
        // match.
        return !cursorToList(query(null, selection, selectionArgs, orderBy)).isEmpty();
    }

    private List<MsgStatusRecord> cursorToList(Cursor cursor) {
        List<MsgStatusRecord> records = new ArrayList<>();
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    MsgStatusRecord item = new MsgStatusRecord();
                    // If a column is missing, getColumnIndex gives -1 and the read throws. The
                    // error is logged and the records read so far are returned; the cursor is
                    // closed in every case.
                    item.messageId = cursor.getLong(cursor.getColumnIndex("messageId"));
                    item.isApp = cursor.getInt(cursor.getColumnIndex("is_app"));
                    item.isConfirm = cursor.getInt(cursor.getColumnIndex("is_confirm"));
                    item.alias = cursor.getString(cursor.getColumnIndex("alias"));
                    records.add(item);
                }
            }
        } catch (Exception e) {
            LogUtils2.logError(e,"");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * 每10秒最多一次：收集确认失败的消息，并清理过期的数据和超时未确认的数据
     */
    public String[] collectFailList() {
        String data[] = null;
        long currentTimeMillis = System.currentTimeMillis();
        // lastFetchTime starts at 0, so the first call always runs. Example: after a run at t=0, a
        // call at t=8000 returns null and a call at t=10001 runs again.
        if ((currentTimeMillis - lastFetchTime) > 10000) {
            data = buildFailList();
            // clean expired data
            cleanOldRecords();

            clearTimedOut();

            // The time is taken after the cleanup, so the 10-second window counts from the end of
            // this run.
            lastFetchTime = System.currentTimeMillis();
        }
        return data;
    }

    public long clearTimedOut(){
        boolean timedOutUnconfirmed = hasTimedOutUnconfirmed();
        if (timedOutUnconfirmed) {
            return deleteTimedOutUnconfirmed();
        }
        return 0;
    }

    private void cleanOldRecords() {
        boolean hasExpired = hasExpired();
        if (hasExpired) {
            deleteExpired();
        }
    }

    private String[] buildFailList() {
        List<MsgStatusRecord> msgStatusDatas = queryUnconfirmed();
        // An empty result gives null rather than an empty array.
        if (msgStatusDatas.isEmpty() || msgStatusDatas == null || msgStatusDatas.isEmpty()) {
            return null;
        }

        int failListSize = msgStatusDatas.size();
        String[] failList = new String[failListSize];
        for (int i = 0; i < failListSize; i++) {
            final MsgStatusRecord record = msgStatusDatas.get(i);
            // Each entry is "messageId:3" when is_app is 1 and "messageId:2" otherwise; for
            // example, message 42 with is_app 1 gives "42:3". A row with is_confirm 2 leaves its
            // slot null.
            if(record.getIsConfirm() != 2){
                if(record.isApp()){
                    failList[i] = record.getMessageId() + ":3";
                }else{
                    failList[i] = record.getMessageId() + ":2";
                }
            }
        }
        msgStatusDatas.clear();

        return failList;
    }


    public  long deleteExpired() {
        long count = 0L;
        try {
            String selection = "recv_date<?" + and + "channelId=?";
            // Two days is 172800000 ms. Rows older than that are deleted whatever their confirm
            // state; -1 is returned if the delete throws.
            long targetTime = System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS;
            String[] selectionArgs = new String[] {Long.toString(targetTime), "" + channelId};
            count = (long) delete2(selection, selectionArgs);
        } catch (Exception e) {
            LogUtils2.logError(e,"");
            return -1L;
        }
        return count;
    }

    private long deleteTimedOutUnconfirmed() {
        long count = 0L;
        try {
            long oldTime = System.currentTimeMillis() - 2 * 60000;
            // Uses the same two-minute cutoff and is_confirm 0 as hasTimedOutUnconfirmed, so it
            // deletes exactly the kind of row that check found.
            String selection = "recv_date<?" + and + "channelId=?" + and + "is_confirm=?";
            String[] selectionArgs = new String[] {Long.toString(oldTime), "" + channelId, Integer.toString(0)};
            count = (long) delete2(selection, selectionArgs);
        } catch (Exception e) {
            LogUtils2.logError(e,"");
            return -1L;
        }
        return count;
    }

    private boolean hasExpired() {
        long oldTime = System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS;
        String selection = "recv_date<? and channelId=?";
        String order = "id" + ascLimitOne;
        String[] selectionArgs = new String[] {Long.toString(oldTime), "" + channelId};
        return !cursorToList(query(null, selection, selectionArgs, order)).isEmpty();
    }

    public String getAlias(long messageId){
        // The stored alias preference is read first and returned only when no row has this message
        // id. The lookup is not limited to the channel, and the first row's alias is returned even
        // when it is null.
        String localAlias =  PreferenceStore.getInstance(AppContext2.getContext()).getString("alias");
        List<MsgStatusRecord> msgStatusDatas = cursorToList(query(null, "messageId=?", new String[]{messageId+""}, null));
        if(msgStatusDatas != null && msgStatusDatas.size()>0) {
            return msgStatusDatas.get(0).alias;
        }else {
            return localAlias;
        }
    }

    /**
     * 增加新的纪录到数据库
     * @param isApp 是否APP收到推送消息
     * @param isConfirm 确认状态
     */
    public long insertRecord(long messageId, boolean isApp, int isConfirm) {
        // The alias is copied at insert time, so a later change of the preference does not affect
        // rows already stored.
        String alias = PreferenceStore.getInstance(AppContext2.getContext()).getString("alias");
        MsgStatusRecord msgStatusRecord = new MsgStatusRecord();
        msgStatusRecord.setMessageId(messageId);
        msgStatusRecord.setAlias(alias);
        msgStatusRecord.setApp(isApp);
        msgStatusRecord.setIsConfirm(isConfirm);

        ContentValues cv = new ContentValues();
        cv.put("messageId", msgStatusRecord.getMessageId());
        cv.put("channelId", channelId);
        cv.put("is_app", msgStatusRecord.isApp);
        cv.put("is_confirm", msgStatusRecord.isConfirm);
        // recv_date is written only here; updateRecord leaves it alone, so both timeouts count
        // from insertion.
        cv.put("recv_date", System.currentTimeMillis());
        cv.put("alias", msgStatusRecord.alias);
        //返回Long类型
        return insert2(cv);
    }

    /**
     * Overwrites is_app and is_confirm on every row with this message id and channel. It returns
     * the number of rows changed, which is 0 when none match or when an exception is caught.
     */
    public int updateRecord(long messageId, boolean isApp, int isConfirm) {
        MsgStatusRecord msgStatusRecord = new MsgStatusRecord();
        msgStatusRecord.setMessageId(messageId);
        msgStatusRecord.setApp(isApp);
        msgStatusRecord.setIsConfirm(isConfirm);

        try {
            ContentValues cv = new ContentValues();
            cv.put("messageId", msgStatusRecord.messageId);
            cv.put("channelId", channelId);
            cv.put("is_app", msgStatusRecord.isApp);
            cv.put("is_confirm", msgStatusRecord.isConfirm);

            String where =  "messageId" + condEnd + "channelId=?";
            String[] whereArgs = new String[] {Long.toString(msgStatusRecord.messageId), ""+channelId};
            // 数据库操作：如果没有找到数据更新的话，会返回0：
            // int 类型的：代表更新了多少条数据
            int up = update2(cv, where, whereArgs);
            return up;
        } catch (Exception localException) {
            LogUtils2.logError(localException,"");
        }
        return 0;
    }

    public boolean hasAppRecv(long messageId) {
        // Refreshing the timestamp here postpones the next collectFailList run by 10 seconds.
        lastFetchTime = System.currentTimeMillis();
        String selection = "messageId" + condEnd + "channelId" + condEnd + "is_app=?";
        String orderBy = "id" + ascLimitOne;
        String[] selectionArgs = new String[] {Long.toString(messageId), "" + channelId, Integer.toString(1)};

        return !cursorToList(query(null, selection, selectionArgs, orderBy)).isEmpty();
    }

    public boolean hasConfirmedRecv(long messageId) {
        // Builds "messageId=? and channelId=? and is_app=? and is_confirm!=?" with the values id,
        // channel, 1 and 0. It is true when the app got the message and is_confirm is anything but
        // 0.
        String selection = "messageId" + condEnd + "channelId" + condEnd + "is_app" + condEnd + "is_confirm!=?";
        String orderBy = "id" + ascLimitOne;
        String[] selectionArgs = new String[] {Long.toString(messageId),channelId, Integer.toString(1), Integer.toString(0)};
        return !cursorToList(query(null, selection, selectionArgs, orderBy)).isEmpty();
    }

    public boolean hasSdkRecv(long messageId) {
        String selection = "messageId" + condEnd + "channelId" + condEnd + "is_app=?";
        String orderBy = "id" + ascLimitOne;
        // Matches rows whose is_app is 0 for this message and channel.
        String[] selectionArgs = new String[] {Long.toString(messageId), ""+channelId, Long.toString(0)};

        return !cursorToList(query(null, selection, selectionArgs, orderBy)).isEmpty();
    }

    /**
     * msg_status表的一条记录
     */
    public static final class MsgStatusRecord {
        /**
         * Holds one row as read from or written to the table; is_app is kept as the int column
         * value, and isApp() treats only 1 as true.
         */
        long messageId;
        int isApp;
        int isConfirm;
       String alias;

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public long getMessageId() {
            return messageId;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public boolean isApp() {
            return isApp == 1;
        }

        public void setApp(boolean app) {
            isApp = app ? 1 : 0;
        }

        public int getIsConfirm() {
            return isConfirm;
        }

        public void setIsConfirm(int isConfirm) {
            this.isConfirm = isConfirm;
        }
    }


}
