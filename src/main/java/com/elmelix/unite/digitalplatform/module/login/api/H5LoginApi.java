/*
 * Declares one GET endpoint, with results on the UI thread, that looks up city information by
 * employee code; its annotation names no URL.
 */
package com.elmelix.unite.digitalplatform.module.login.api;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiSubscribe;

import io.reactivex.Observable;

public interface H5LoginApi {


    /**
     * 通过员工号查找城市信息获取判断是否是两证合一
     */
    @ApiSubscribe(runOnUiThread = true, method = "GET")
    Observable<String> queryByEmpCode(ComRequestConfig config);
}
