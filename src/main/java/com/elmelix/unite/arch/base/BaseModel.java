package com.elmelix.unite.arch.base;

/**
 * 数据层基类
 */
public class BaseModel {

    public BaseModel() {
    }
}
