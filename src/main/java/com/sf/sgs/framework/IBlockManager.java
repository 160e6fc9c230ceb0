package com.sf.sgs.framework;

import com.sf.sgs.framework.protocol.IBlock;

/**
 * Parameters set after the block is created never reach its creation. getPluginProxy may return
 * null.
 */
public interface IBlockManager {

    /**
     * 模块是否可用
     *
     * @return 是否可用
     */
    boolean isBlockAvailable();

    /**
     * 添加创建时传递的参数
     *
     * @param key   key
     * @param param 参数
     */
    void addParamOnCreateBlock(String key, Object param);

    /**
     * 创建模块时使用的额外参数
     *
     * @param masterParamsObj 对象参数
     */
    void setObjParamOnCreateBlock(Object... masterParamsObj);

    /**
     * 获取代理实例
     *
     * @return IBlock
     */
    IBlock getPluginProxy();

}
