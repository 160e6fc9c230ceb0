/*
 * Holds the busy-status response: the strings st, errno, lid and errmsg, plus a nested DataEntity
 * carrying opTime and status. Every field is reached through plain getters and setters with no
 * checks or defaults, so unset fields read as null. toString prints all five top-level fields and
 * relies on DataEntity.toString for data, printing null when data is unset.
 */
package com.elmelix.unite.digitalplatform.module.homepage.biz;

/**
 * 繁忙状态接口返回数据
 */
public class BusyStatusBean {

    private String st;
    private String errno;
    private DataEntity data;
    private String lid;
    private String errmsg;

    public void setSt(String st) {
        this.st = st;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getSt() {
        return st;
    }

    public String getErrno() {
        return errno;
    }

    public DataEntity getData() {
        return data;
    }

    public String getLid() {
        return lid;
    }

    public String getErrmsg() {
        return errmsg;
    }

    @Override
    public String toString() {
        return "BusyStatusBean{" +
                "st=" + st +
                ", errno=" + errno +
                ", data=" + data +
                ", lid='" + lid + '\'' +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    /**
     * DataEntity is a non-static inner class, so building one directly needs an enclosing
     * instance, as in bean.new DataEntity(); both fields are plain strings with no parsing.
     */
    public class DataEntity {

        private String opTime;
        private String status;

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOpTime() {
            return opTime;
        }

        public String getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "DataEntity{" +
                    "opTime='" + opTime + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
