package com.sf.db.config;

/** The push SDK's key/value settings table in sf_sdk.db. */
public class ConfigSql {

    public static String createTable() {
        return "CREATE TABLE IF NOT EXISTS config"
                + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", config_key text UNIQUE"
                + ", config_value text"
                + ")";
    }
}
