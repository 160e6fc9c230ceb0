package com.elmelix.next.comcourier.sfservice.h6.domain;

/**
 * 地址库中的一个地址（国家、省、市、区县或乡镇），按 parent 挂在上一级下面；顶层的 parent 为 0。
 */
public class Location {

    /**
     * 未查到时返回的空地址：没有类型，也不挂在任何地址下。
     */
    public static final Location EMPTY = new Location(0L, 0L, null, null, null);

    private long id;
    private long parent;
    private String name;
    private String cityCode;
    private LocationType type;

    public Location(long id, long parent, String name, String cityCode, LocationType type) {
        this.id = id;
        this.parent = parent;
        this.name = name;
        this.cityCode = cityCode;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public long getParent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public LocationType getType() {
        return type;
    }
}
