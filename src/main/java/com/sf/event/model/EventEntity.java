/*
 * One event: its serialized JSON with the app id and creation time, which is the unit
 * JsonEventMaker produces and JsonModelCache joins into batches.
 */
package com.sf.event.model;

public class EventEntity {

	/**
	 * id 数据库中的ID
	 */
	public long id;

	/**
	 * appId
	 */
	public String appId;

	/**
	 * Json 字符串
	 */
	public String data;

	/**
	 * 创建时间
	 */
	public long createTime;
	
	public EventEntity(long id, String appId, String data, long createTime) {
		this.id = id;
		this.appId = appId;
		this.data = data;
		this.createTime = createTime;
	}
	
	/**
	 * This constructor leaves id at its default of 0.
	 */
	public EventEntity(String appId, String data, long createTime) {
		this.appId = appId;
		this.data = data;
		this.createTime = createTime;
	}
	
	@Override
	public String toString() {
		return "EventEntity{" +
				"id=" + id +
				", appId='" + appId + '\'' +
				", data='" + data + '\'' +
				", createTime=" + createTime +
				'}';
	}
}
