package com.melravan.api.maps.model;

public interface AoiRequestCallBack{
    /**
     *
     * @param isSuccess 请求是否成功
     * @param msg  结果信息
     */
    void onCallBack(boolean isSuccess, String msg);
}
