/*
 * Serializable holder for a server reply that carries a numeric code, a success flag and a
 * message. The field names match the capitalized keys in the sample JSON shown above them.
 */
package com.brivavio.ddscanner.activate;

import java.io.Serializable;

public class DetailData implements Serializable {

	private static final long serialVersionUID = -7234727369542806002L;

	/**
	 * {'Code':0,'IsSuccess':false,'Msg':''}
	 **/
	private int Code;
	private boolean IsSuccess;
	private String Msg;
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public boolean isSuccess() {
		return IsSuccess;
	}
	public void setSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

}
