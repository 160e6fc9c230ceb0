/*
 * Models a search response: the same st, errno, lid and errmsg envelope as AoiAreaBasicInfoBean,
 * with data as a list of AOI entries holding an id, name, type and a checked flag.
 */
package com.elmelix.unite.digitalplatform.module.map.biz;

import java.util.List;

public class AoiSearchResultBean {

    /**
     * Wrapper types, so unset status fields read as null and unboxing them throws
     * NullPointerException.
     */
    private Integer st;
    private Integer errno;
    private String lid;
    private String errmsg;
    /**
     * Returned as stored and null until set; changing the returned list changes this bean.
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

    public static class DataDTO {
        private String aoi_id;
        private String aoi_name;
        private String aoi_type;
        /**
         * A primitive boolean, so it starts false and cannot be null; isChecked follows the
         * JavaBeans form for booleans.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getAoi_id() {
            return aoi_id;
        }

        public void setAoi_id(String aoi_id) {
            this.aoi_id = aoi_id;
        }

        public String getAoi_type() {
            return aoi_type;
        }

        public void setAoi_type(String aoi_type) {
            this.aoi_type = aoi_type;
        }

        public String getAoi_name() {
            return aoi_name;
        }

        public void setAoi_name(String aoi_name) {
            this.aoi_name = aoi_name;
        }
    }
}
