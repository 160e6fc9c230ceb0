/*
 * Holds the parsed response of the AOI area resource query: a status, an error number, an id
 * string, an error message and a list of resource points. MelraVanRepository.loadPoiInfo fills it
 * from the response JSON. Each DataDTO entry describes one point by its AOI id, area id,
 * department code, address, name, resource id and coordinates, all kept as strings.
 */
package com.elmelix.unite.digitalplatform.module.map.biz;

import java.util.List;

public class AoiareaResourceinfoBean {

    private Integer st;
    private Integer errno;
    private String lid;
    private String errmsg;
    /**
     * Stays null when the parsed JSON carries no data field, so check it before iterating.
     */
    private List<DataDTO> data;

    public Integer getSt() {
        return st;
    }

    public void setSt(Integer st) {
        this.st = st;
    }

    public Integer getErrno() {
        return errno;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One resource point; the snake_case field names are kept as they stand, and Gson fills fields
     * by name by default, so renaming one can leave it unfilled.
     */
    public static class DataDTO {

        private String aoi_id;
        private String address;
        private String aoi_area_id;
        private String dept_code;
        /**
         * Longitude and latitude are strings as received; convert them before any numeric use, and
         * allow for empty or malformed values.
         */
        private String longitude;
        private String latitude;
        private String resource_name;
        private String resource_id;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDept_code() {
            return dept_code;
        }

        public void setDept_code(String dept_code) {
            this.dept_code = dept_code;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getResource_id() {
            return resource_id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public String getAoi_area_id() {
            return aoi_area_id;
        }

        public void setAoi_area_id(String aoi_area_id) {
            this.aoi_area_id = aoi_area_id;
        }

        public String getResource_name() {
            return resource_name;
        }

        public void setResource_name(String resource_name) {
            this.resource_name = resource_name;
        }

        public String getAoi_id() {
            return aoi_id;
        }

        public void setAoi_id(String aoi_id) {
            this.aoi_id = aoi_id;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
