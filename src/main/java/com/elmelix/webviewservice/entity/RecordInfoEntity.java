package com.elmelix.webviewservice.entity;

/**
 * Result of the record actions: the path of the recorded (or played) voice file.
 */
public class RecordInfoEntity {

    private String recordInfoPath;

    public String getRecordInfoPath() {
        return recordInfoPath;
    }

    public void setRecordInfoPath(String recordInfoPath) {
        this.recordInfoPath = recordInfoPath;
    }

}
