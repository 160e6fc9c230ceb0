package com.elmelix.unite.arch.base;

/**
 * <p>
 * 界面基础接口
 */
public interface IBaseView {

    /**
     * 初始化界面传递参数
     */
    void initParam();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化ViewModel回调事件
     */
    void initViewObservable();
}
