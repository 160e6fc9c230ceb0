/*
 * Callbacks from the upload helper for tag completion, bad arguments, no network and duplicate
 * tags.
 */
package com.elmelix.basestore.sflog.log.upload;

public interface FYLogFileUploadListener {
	/**上传请求结束回调*/
	void onLogUploadRequestEnd(String msgTag, boolean isOver);

	/**初始化错误*/
	void onLogUploadInitFail();

	/**网络不可用*/
	void onLogUploadNetworkUnable();

	/**重复的上传请求*/
	void onLogUploadDuplicate(String msgTag);
}
