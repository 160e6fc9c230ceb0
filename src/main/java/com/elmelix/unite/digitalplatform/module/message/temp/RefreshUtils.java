/*
 * Refresh-mode codes for list screens, plus two helpers that share no state: a spherical distance
 * between two coordinates and a predicate-based list filter.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新工具类
 *
 */
public class RefreshUtils {

    /**刷新类型 默认*/
    public static final int DEFAULT = 0;
    /**刷新类型 下拉刷新 查询最新接口*/
    public static final int PULL_TO_REFRESH = 1;
    /**刷新类型 加载更多 查询下一页接口*/
    public static final int LOAD_MORE_REFRESH = 2;
    /**刷新类型 删除操作 刷新整个list(查询全部list接口,带刷新动画 可以使用 swipe refresh)*/
    public static final int ALL_REFRESH = 3;
    /**刷新类型 刷新失败*/
    public static final int REFRESH_FAIL = 4;
    //地球赤道半径
    private static final double EARTH_RADIUS = 6378137;
    private static double rad(final double d)
    {
        // Degrees to radians; for example, 180 becomes π.
        return d * Math.PI / 180.0;
    }


    /**计算两个经纬度坐标之间的球面距离（米）*/
    public static double LantitudeLongitudeDist(final double lon1, final double lat1, final double lon2,
                                                final double lat2) {
        // Arguments are in degrees and come longitude before latitude, so swapping the order gives
        // a different distance.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double radLon1 = rad(lon1);

        double radLon2 = rad(lon2);
        // Both branches give the angle from the north pole, π/2 minus the latitude: 30°S gives
        // π/2+π/6 and 30°N gives π/2−π/6.
        if (radLat1 < 0) {
            radLat1 = Math.PI / 2 + Math.abs(radLat1);// south
        } else {
            radLat1 = Math.PI / 2 - Math.abs(radLat1);// north
        }
        // A negative longitude moves into 0..2π; for example, −90° becomes 3π/2, which points the
        // same way.
        if (radLon1 < 0) {
            radLon1 = Math.PI * 2 - Math.abs(radLon1);// west
        }
        if (radLat2 < 0) {
            radLat2 = Math.PI / 2 + Math.abs(radLat2);// south
        } else {
            radLat2 = Math.PI / 2 - Math.abs(radLat2);// north
        }
        if (radLon2 < 0) {
            radLon2 = Math.PI * 2 - Math.abs(radLon2);// west
        }

        final double x1 = EARTH_RADIUS * Math.cos(radLon1) * Math.sin(radLat1);
        final double y1 = EARTH_RADIUS * Math.sin(radLon1) * Math.sin(radLat1);
        final double z1 = EARTH_RADIUS * Math.cos(radLat1);

        final double x2 = EARTH_RADIUS * Math.cos(radLon2) * Math.sin(radLat2);
        final double y2 = EARTH_RADIUS * Math.sin(radLon2) * Math.sin(radLat2);
        final double z2 = EARTH_RADIUS * Math.cos(radLat2);

        // Straight chord length between the two points on a sphere of radius EARTH_RADIUS.
        final double d = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2));
        // 余弦定理求圆心角
        final double theta = Math.acos((EARTH_RADIUS * EARTH_RADIUS + EARTH_RADIUS * EARTH_RADIUS - d * d)
                / (2 * EARTH_RADIUS * EARTH_RADIUS));
        // Arc length is the central angle times the radius. Example: (0°,0°) and (90°,0°) give
        // chord R√2, a cosine of 0, θ=π/2, and about 10,018,754 m.
        return theta * EARTH_RADIUS;
    }


    /**
     * List过滤器
     * @param <T> 泛型
     * @return 过滤完的泛型数组
     */
    public static <T> List<T> filter(final List<T> datas, final ListUtilsHook<T> hook) {
        // Returns a new list with the kept elements in input order. An empty input gives an empty
        // list; a null input throws NullPointerException in the loop.
        final ArrayList<T> r = new ArrayList<>();
        for (final T d : datas) {
            if (hook.handle(d)) {
                r.add(d);
            }
        }
        r.trimToSize();// 释放多余容量
        return r;
    }

    /**
     * 过滤器内部实现钩子
     */
    public interface ListUtilsHook<T> {
        /**
         * handle过滤器具体添加的条件
         */
        boolean handle(T o);
    }
}
