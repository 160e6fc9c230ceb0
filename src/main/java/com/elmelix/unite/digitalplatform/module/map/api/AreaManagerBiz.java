/*
 * Holds fixed string and int constants for an AOI area map module, grouped in nested interfaces:
 * area names, tag labels, bundle keys for an AOI id and name, function-type keys, and time-type
 * codes.
 */
package com.elmelix.unite.digitalplatform.module.map.api;

public class AreaManagerBiz {
    public interface AreaName {
        String EXAMPLE = "标杆区域";
        String STANDARD = "标准区域";
        String ALARM = "预警区域";
        String EXECUTE = "执行区域";
        String TYPE_LEVEL = "分级分类标签";
    }
    /**
     * The eight labels pair with the same-named Integer tag fields of AoiAreaTagsDTO, whose
     * comments repeat these labels.
     */
    public interface AreaTag {
        String EXAMPLE = "标杆";
        String STANDARD = "标准";
        String SLOW = "业务迟缓";
        String RISKY = "时效差";
        String COMPLAINT = "高催件";
        String ALARM = "预警";
        String COURIER = "换人";
        String AREAMERGE = "区域整合";
    }
    public interface BundleParm {
        String AOI_ID ="aoi_id";
        String AOI_NAME = "aoi_name";
    }
    public interface FuncType{
        String SHOW_AREA_BUSINESS = "show_area_business";
        String CLOSE_HEAT_MAP = "close_heat_map";
        String START_AOI_INFO = "start_aoi_info";
        String AOI_REST_TIME_CLICK = "aoi_rest_time_click";
        String AOI_WORK_TIME_CLICK = "aoi_work_time_click";

        String HIDE_HEAT_MAP = "hide_heat_map";
        String REFRESH_HEAT_MAP = "refresh_heat_map";
        String EXPAND_BOTTOMSHEET = "展开底部";
        String SHOW_ALLOWANCE_INFO = "区域补贴";
        String SHOW_MORE_AREA = "更多区域";
    }

    /**
     * Codes 0-2 cover work time and 3-5 cover rest time, each in start, stop, switch order, so
     * REST_NO_IN_TIME_STOP is 3 + 1 = 4.
     */
    public interface AoiTimeType{
        //工作时间非进
        int WORK_NO_IN_TIME_START = 0;
        //工作时间非出
        int WORK_NO_IN_TIME_STOP = 1;
        //工作时间非进出
        int WORK_NO_IN_TIME_SWITCH = 2;
        //休息时间非进
        int REST_NO_IN_TIME_START = 3;
        //休息时间非出
        int REST_NO_IN_TIME_STOP = 4;
        //休息时间非进出
        int REST_NO_IN_TIME_SWITCH = 5;
    }
}
