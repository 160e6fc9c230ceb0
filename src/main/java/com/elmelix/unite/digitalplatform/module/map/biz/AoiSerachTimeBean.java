package com.elmelix.unite.digitalplatform.module.map.biz;

import java.util.List;

/**
 * AOI围栏时间查询结果（/gis/getGisAoiTime）：result.data 下的工作时间段与休息时间段
 */
public class AoiSerachTimeBean {
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {
        private List<TimeBean> work_noin_time_list;
        private List<TimeBean> rest_noin_time_list;

        public List<TimeBean> getWork_noin_time_list() {
            return work_noin_time_list;
        }

        public List<TimeBean> getRest_noin_time_list() {
            return rest_noin_time_list;
        }
    }

    public static class TimeBean {
        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
