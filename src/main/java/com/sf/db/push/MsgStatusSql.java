package com.sf.db.push;

/**
 * Builds the SQL text that creates the msg_status table and the two ALTER TABLE statements that
 * SfDatabaseHelper runs on upgrade.
 */
public class MsgStatusSql {
    /**
     * 创建msg_status表
     */
    public static String createTable() {

        // The default is the clock value at the moment this string is built, fixed as a literal.
        // Rows inserted without recv_date therefore get the table creation time, not the time of
        // the insert.
        String recv_date = "recv_date"
                + "  "
                + "INTEGER DEFAULT " + System.currentTimeMillis();
        return
                "CREATE TABLE IF NOT EXISTS msg_status"
                        + "("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT"
                        + ", messageId text"
                        + ", channelId text"
                        + ", is_app number"
                        + ", is_confirm number"
                        + ", "
                        + recv_date
                        + ", alias text"

                        + ")";
    }

    public static String addRecvDateColumn() {
        return
                "ALTER TABLE msg_status ADD recv_date INTEGER DEFAULT " + System.currentTimeMillis();
    }

    public static String addAliasColumn(){
        // The column is added with no declared type, which SQLite accepts.
        return "ALTER TABLE msg_status ADD alias";
    }

}
