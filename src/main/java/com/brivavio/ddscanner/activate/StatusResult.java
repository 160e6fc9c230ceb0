/*
 * Serializable holder for a licence status: expiry in days, a status code and a first-run time.
 * Utility.parseStatusResult fills it from the stored status file, and writeSdFile compares it
 * against that file.
 */
package com.brivavio.ddscanner.activate;

import java.io.Serializable;

public class StatusResult implements Serializable {

	/**
	 * {"ExpireTime":30,"Status":1}
	 **/
	private int ExpireTime;
	private int Status;
	private long FirstRunTime;

	public int getExpireTime() {
		return ExpireTime;
	}
	public void setExpireTime(int expireTime) {
		ExpireTime = expireTime;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public long getFirstRunTime() {
		return FirstRunTime;
	}
	public void setFirstRunTime(long firstRunTime) {
		FirstRunTime = firstRunTime;
	}
}
