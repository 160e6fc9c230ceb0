/*
 * Holds one row of the log upload table as plain public fields, which the DAO reads and writes
 * column by column.
 */
package com.elmelix.basestore.sflog.log.db;

/**
 * 待上传日志业务对象 封闭日志更新的请求
 * 
 * 
 */
public class FYLogUploadBean {

	/**
	 * Database row id, set only when a row is read back; new beans keep 0 because the insert lets
	 * the table assign it.
	 */
	public long id;
	/** 上传文件crc校验码 **/
	public long checksum;
	public String filePath;
	public String filePathParent;
	public String url;
	public String headers;
	public String otherBody;
	public String fileName;
	public String fileValue;
	/**
	 * 日志上传的起始时间
	 */
	public long upStart;
	/**
	 * 日志上传的结束时间，及日志记录的截止时间
	 */
	public long upEnd;

	public String userTag;
	public String msgTag;
	/**
	 *  1:等待写日志
	 *  2:未压缩之前标志
	 *  3:压缩之后标识未被发送
	 *  4:发送之后标识发送成功
	 */
	public int state = 1;

	/**
	 * 表的日志标志
	 */
	public String logTag;

	public long compressFileStartTime;

	public long compressFileEndTime;
	public  String createTime;

	public int failCount;

	@Override
	public FYLogUploadBean clone() {
		FYLogUploadBean bean = new FYLogUploadBean();
		bean.checksum = checksum;
		bean.filePath = filePath;
		bean.url = url;
		bean.headers = headers;
		bean.otherBody = otherBody;
		bean.fileName = fileName;
		bean.fileValue = fileValue;
		bean.upStart = upStart;
		bean.upEnd = upEnd;
		bean.userTag = userTag;
		bean.msgTag = msgTag;
		bean.state = state;
		bean.compressFileStartTime = compressFileStartTime;
		bean.compressFileEndTime = compressFileEndTime;
		bean.logTag = logTag;
		bean.failCount = failCount;
		bean.createTime = createTime;
		bean.filePathParent = filePathParent;
		return bean;
	}
}
