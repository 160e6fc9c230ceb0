/*
 * The base for homepage entries. It keeps the shared display fields, the red-dot fields and the
 * service id, plus a typed payload in object. Subclasses pick one of the two constructors, set the
 * payload, and usually overwrite serviceId and categoryZhName from that payload. startApp is the
 * single launch hook, and it reads sourceType and object.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 首页数据model
 *
 *
 */
public abstract class ItemModel<T> {

    /**
     * 来源类型
     */
    public int sourceType = -1;
    /**
     * 是否显示
     */
    public boolean visiable = false;
    /**
     * item名称
     */
    public String itemName = "";
    /**
     * itemtop图标
     */
    public Drawable itemTopImg = null;
    /**
     * itemtopurl
     */
    public String itemTopImgUrl = "";
    /**
     * 微服务id
     */
    public String serviceId = "";

    /**
     * item_title
     */
    public boolean isTitle = false;

    /**
     * 所属的分类是那个
     */
    public String categoryZhName = "";

    /**
     * 是否显示红点
     */
    public boolean redDotVisible = false;
    /**
     * 红点数量，默认0
     */
    public int exceptRedCount = 0;
    /**
     * 位置图标资源
     */
    public int locationImgRes = 0;

    /**
     * The type-specific payload that startApp reads; each subclass constructor sets it through
     * setObject.
     */
    protected T object;

    /**
     * For launchable items; serviceId and isTitle keep their defaults until a subclass sets them.
     */
    protected ItemModel(String itemName, String itemTopImgUrl, Drawable itemTopImg, boolean visiable) {
        this.itemName = itemName;
        this.itemTopImgUrl = itemTopImgUrl;
        this.itemTopImg = itemTopImg;
        this.visiable = visiable;
    }

    /**
     * For section titles; it leaves the icon fields at their defaults and visiable false.
     */
    protected ItemModel(String itemName, String serviceId, boolean isTitle) {
        this.itemName = itemName;
        this.serviceId = serviceId;
        this.isTitle = isTitle;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    /**
     * 获取服务id, 对应首页MicroServiceBean实体类的AppId
     *
     * @return 服务id
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * 获取名称
     *
     * @return 名称
     */
    public String getItemName() {
        return itemName;
    }

    @Override
    public String toString() {
        return "serviceId: " + serviceId + ", itemName: " + itemName + ", categoryZhName: " + categoryZhName;
    }

    /**
     * Each subclass decides how a tap launches its payload.
     */
    public abstract void startApp(Context mContext);

}
