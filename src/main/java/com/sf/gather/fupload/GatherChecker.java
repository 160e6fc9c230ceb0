/*
 * Upload checks for the network, the file and the server response, each answering pass or fail.
 */
package com.sf.gather.fupload;

public interface GatherChecker {
	boolean checkNetWork(String path);
	boolean checkResponse(int code,String path);
    boolean checkFile(String path);
}
