package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.api;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiSubscribe;

import io.reactivex.Observable;

/**
 * 数字化员工绑定/解绑一线小哥。findBindSFer 的 url 由 BindUserBiz 通过 setUrl 设置
 */
public interface BindUserApi {

    /**
     * 绑定一线小哥
     */
    @ApiSubscribe(url = "/resource/digitalUser/bindSFer", runOnUiThread = true)
    Observable<String> bindSFer(ComRequestConfig config);

    /**
     * 解绑一线小哥
     */
    @ApiSubscribe(url = "/resource/digitalUser/unBindSFer", runOnUiThread = true)
    Observable<String> unBindSFer(ComRequestConfig config);

    /**
     * 查询绑定的一线小哥
     */
    @ApiSubscribe(runOnUiThread = true)
    Observable<String> findBindSFer(ComRequestConfig config);
}
