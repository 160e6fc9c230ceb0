/*
 * Declares the record operations DaoManager reaches through the Room database's gatherDao():
 * insert, update, lookups by name, queries taking a size and a time, and deletes.
 */
package com.sf.gather.fupload.dao;

import com.sf.gather.fupload.entity.UploadFile;

import java.util.List;

public interface DaoUploadFile {
    void deleteAll();

    void deleteByName(String fileName);

    List<UploadFile> getAll();

    List<UploadFile> getAllByPageSize(int size, long time);

    List<UploadFile> getFirst();

    List<UploadFile> getFirstByName(String fileName);

    void insert(UploadFile uploadFile);

    void update(UploadFile uploadFile);

    void updateByFileName(String fileName, int status);
}
