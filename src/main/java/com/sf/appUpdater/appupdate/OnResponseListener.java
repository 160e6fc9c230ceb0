package com.sf.appUpdater.appupdate;

import com.sf.appUpdater.entity.UpdateInfo;

import java.io.IOException;

import okhttp3.Response;

/**
 * 把版本检查的响应解析为UpdateInfo，无新版本时返回null
 */
public interface OnResponseListener {
    UpdateInfo formatUpdateInfo(Response response) throws IOException;
}
