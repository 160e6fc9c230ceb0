/*
 * Holds one record of the log_upload table: the file to upload, its target url and extra request
 * parts, tags, timing, state and failure count. LogUploadDao fills these fields from query cursors
 * and reads them when inserting.
 */
package com.sf.andlib.log.db;

/**
 * 日志上传实体类
 * <br/>
 */
public class LogUploadBean {
    /** 主键-标识符 */
    public long id;
    /** 文件夹校验 */
    public long checksum;
    /** 文件路径 */
    public String filePath;
    /** 上传地址 */
    public String url;
    /** 额外头部 */
    public String headers;
    /** 额外body */
    public String otherBody;
    /** 文件名 */
    public String fileName;
    /** 文件value */
    public String fileValue;
    /** 上传开始时间 */
    public long upStart;
    /** 上传结束时间 */
    public long upEnd;
    /** 用户Tag */
    public String userTag;
    /** 消息Tag */
    public String msgTag;
    /** 状态 1：待压缩、2：待上传、3：等待上传、4：上传成功、5：上传结束 */
    public int state = 1;
    /** 压缩开始时间 */
    public long compressFileStartTime;
    /** 压缩结束时间 */
    public long compressFileEndTime;
    /**日志tag*/
    public String logTag;
    /**失败次数*/
    public int failCount;
    /**存入数据库的时间*/
    public String createTime;
    /**父路径*/
    public String filePathParent;

    public String token;

    @Override
    public LogUploadBean clone() {
        // Copies every field except id, so the copy's id is left at 0. It builds a fresh object
        // field by field rather than using Object.clone, and the string fields refer to the same
        // String objects as the source.
        LogUploadBean p = new LogUploadBean();
        p.checksum = this.checksum;
        p.filePath = this.filePath;
        p.url = this.url;
        p.headers = this.headers;
        p.otherBody = this.otherBody;
        p.fileName = this.fileName;
        p.fileValue = this.fileValue;
        p.upStart = this.upStart;
        p.upEnd = this.upEnd;
        p.userTag = this.userTag;
        p.msgTag = this.msgTag;
        p.state = this.state;
        p.compressFileStartTime = this.compressFileStartTime;
        p.compressFileEndTime = this.compressFileEndTime;
        p.logTag = this.logTag;
        p.failCount = this.failCount;
        p.createTime = this.createTime;
        p.filePathParent = this.filePathParent;
        p.token = this.token;
        return p;
    }
}
