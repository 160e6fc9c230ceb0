package com.brivavio.ddscanner.activate;

import java.io.Serializable;

/**
 * Holds the Code, Message, Encrypted and Data values of an activation reply, as JsonUtils.fromJson
 * reads them.
 */
public class Result implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * {'Code':0,'Message':'','Encrypted':false,'Data':{...}}
	 **/
	private int Code;
	private String Message;
	private boolean Encrypted;
	private DetailData Data;
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public boolean isEncrypted() {
		return Encrypted;
	}
	public void setEncrypted(boolean encrypted) {
		Encrypted = encrypted;
	}
	public DetailData getData() {
		return Data;
	}
	public void setData(DetailData data) {
		Data = data;
	}
}
