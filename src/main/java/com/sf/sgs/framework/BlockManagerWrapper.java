/*
 * Forwards every IBlockManager call unchanged to the manager given to the constructor, adding no
 * state or checks of its own.
 */
package com.sf.sgs.framework;

import com.sf.sgs.framework.protocol.IBlock;

public class BlockManagerWrapper implements IBlockManager {
    /**
     * Never null-checked, so a null passed to the constructor makes each forwarded call throw
     * NullPointerException.
     */
    IBlockManager blockManager;

    public BlockManagerWrapper(IBlockManager blockManager) {
        this.blockManager = blockManager;
    }


    @Override
    public boolean isBlockAvailable() {
        return blockManager.isBlockAvailable();
    }

    @Override
    public void addParamOnCreateBlock(String key, Object param) {
        blockManager.addParamOnCreateBlock(key, param);
    }

    @Override
    public void setObjParamOnCreateBlock(Object... masterParamsObj) {
        blockManager.setObjParamOnCreateBlock(masterParamsObj);
    }

    @Override
    public IBlock getPluginProxy() {
        return blockManager.getPluginProxy();
    }


}
