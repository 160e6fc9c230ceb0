package com.ixrero.stats.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 一次网络请求的记录：地址、请求时间与流量（字节）
 */
@Entity(tableName = "network_call")
public class NetworkCallEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "url")
    public String url;

    @ColumnInfo(name = "request_time")
    public long requestTime;

    @ColumnInfo(name = "size")
    public long size;
}
