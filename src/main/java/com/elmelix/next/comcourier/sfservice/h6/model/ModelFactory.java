package com.elmelix.next.comcourier.sfservice.h6.model;

import android.content.ContentValues;

/**
 * A model factory is responsible for building and insert a database model.
 *  构造和插入数据库模型的类
 *  
 */
public interface ModelFactory<T> extends ModelBuilder<T> {

    /**
     * Extracts ContentValues from a model
     *  从Model里面获取ContentValue
     * @param t the model
     * @return the object's database content
     */
    ContentValues extractFromModel(T t);
}
