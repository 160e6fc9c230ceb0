package com.elmelix.common.data;

/**
 * 模板或资源的数据，附带是否来自更新（而非内置资源）以及模板版本与类型
 */
public class ClassifyData<T> {

    public boolean isUpdate;
    public T data;
    public String temVersion;
    public String temType;

    public ClassifyData(boolean isUpdate, T data) {
        this.isUpdate = isUpdate;
        this.data = data;
    }

    public ClassifyData(boolean isUpdate, T data, String temVersion, String temType) {
        this(isUpdate, data);
        this.temVersion = temVersion;
        this.temType = temType;
    }
}
