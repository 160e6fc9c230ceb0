package com.sf.network.http.gather.xlog;

import java.io.File;
import java.util.List;

/**
 * An upload file and the events read from it.
 */
public class FileEntity {
    public final List<EventEntity> datas;
    public final File file;

    public FileEntity(List<EventEntity> datas, File file) {
        this.datas = datas;
        this.file = file;
    }
}
