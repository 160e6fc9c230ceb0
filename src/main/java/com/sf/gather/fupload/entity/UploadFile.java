package com.sf.gather.fupload.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file waiting for upload: its full path, state, when it was queued (ms) and how often it was
 * retried.
 */
@Entity(tableName = "upload_file")
public class UploadFile {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String name;
    private int status;
    private long date;
    private int count;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
