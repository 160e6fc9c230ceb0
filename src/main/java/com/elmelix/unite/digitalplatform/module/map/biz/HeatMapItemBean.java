package com.elmelix.unite.digitalplatform.module.map.biz;

/**
 * 热力图一项：描述、圆点颜色(#RRGGBB)、数值
 */
public class HeatMapItemBean {
    private String desc;
    private String color;
    private String count;

    /** An item with no value yet (shown as none). */
    public HeatMapItemBean(String desc, String color) {
        this(desc, color, null);
    }

    public HeatMapItemBean(String desc, String color, String count) {
        this.desc = desc;
        this.color = color;
        this.count = count;
    }

    public String getDesc() {
        return desc;
    }

    public String getColor() {
        return color;
    }

    public String getCount() {
        return count;
    }
}
