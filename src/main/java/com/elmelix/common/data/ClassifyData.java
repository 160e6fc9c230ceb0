package com.elmelix.common.data;

/**
 * Data read from the print resources (a template, a mapping), with whether it came from an
 * update (rather than the assets) and, for templates, its version and type.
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
