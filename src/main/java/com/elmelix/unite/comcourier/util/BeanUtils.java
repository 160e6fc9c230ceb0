/*
 * Makes deep copies of objects in three ways: a JSON round trip through GsonUtils, Java
 * serialization into an in-memory byte array, or an Android Parcel. Each method writes the
 * original out and reads a new instance back.
 */
package com.elmelix.unite.comcourier.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.elmelix.utils.GsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BeanUtils {

    /**
     * 采用Gson深克隆对象
     *
     * @param t   原对象
     * @param clz 克隆的对象类型
     */
    public static <T> T copyProperties(Object t, Class<T> clz) {
        // Turns t into a JSON string and parses it as clz, so the result is a new instance of clz
        // rather than of t's own class.
        String json = GsonUtils.bean2Json(t);
        return GsonUtils.json2Bean(json, clz);
    }


    /**
     * serializable 克隆 需要实体类对象实现 Serializable接口
     *
     * @param original 原始对象
     * @return 深克隆对象
     */
    public static <T extends Serializable> T cloneBySerializable(T original) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(original);

        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        // Reading back the bytes just written builds a new object graph; the cast is unchecked, so
        // T must match the type that was written.
        return (T) oi.readObject();
    }

    /**
     * parcelable 克隆  parcelable 本身就提供深克隆，以下的序列化和反序列化会将一个新的对象返回出来
     *
     * @param original 原始对象
     * @return 深克隆对象
     */
    public static <T extends Parcelable> T cloneByParcelable(Parcelable original) throws Exception {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(original, 0);
            // The Parcel has to be rewound to 0 after writing, or readParcelable would start
            // reading at the end of the data.
            parcel.setDataPosition(0);
            // The original's class loader is used so that its Parcelable class can be found while
            // reading.
            return parcel.readParcelable(original.getClass().getClassLoader());
        } finally {
            // Returns the Parcel to Android's pool whether reading succeeded or threw.
            parcel.recycle();
        }

    }


}
