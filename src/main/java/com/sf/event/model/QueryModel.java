/*
 * One upload request: its serialized body and header, the time span and number of events it
 * covers, and whether it is a normal batch or a self-count query.
 */
package com.sf.event.model;

public class QueryModel {

	public static final int TYPE_NORMAL = 0; // 发送普通的
	public static final int TYPE_SELF_COUNT = 1; //  发送自己的自计算请求
	
	/**
	 * id 数据库中的ID
	 */
	public long id;

	public String appId;

	public long createTime;

	public String body;
	public String header;

	/**
	 * For a batch these are the createTime values of its first and last events; a self-count query
	 * sets both to its own timestamp and count to 1.
	 */
	public long fromTime;
	public long toTime;
	public int count;
	
	public int type;

	public QueryModel(long id, String appId, long createTime, String body,
			String header, long fromTime, long toTime, int count, int type) {
		this.id = id;
		this.appId = appId;
		this.createTime = createTime;
		this.body = body;
		this.header = header;
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.count = count;
		this.type = type;
	}
	
	/**
	 * Sets type to TYPE_NORMAL; this constructor and the next one both leave id at 0.
	 */
	public QueryModel(String appId, long createTime, String body, String header,
			long fromTime, long toTime, int count) {
		this.appId = appId;
		this.createTime = createTime;
		this.body = body;
		this.header = header;
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.count = count;
		this.type = TYPE_NORMAL;
	}
	
	public QueryModel(String appId, long createTime, String body, String header,
			long fromTime, long toTime, int count, int type) {
		this.appId = appId;
		this.createTime = createTime;
		this.body = body;
		this.header = header;
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.count = count;
		this.type = type;
	}
}
