/*
 * Lazily builds one shared IBlockManager that wraps the InnerBlockManager singleton, checking
 * first without the lock and again inside it.
 */
package com.sf.sgs.framework;

public class BlockManager {
    private static IBlockManager sManager;

    public static IBlockManager getInstance() {
        if (sManager != null) {
            return sManager;
        }
        synchronized (BlockManager.class) {
            if (sManager == null) {
                sManager = new BlockManagerWrapper(InnerBlockManager.getInstance());
            }
            return sManager;
        }
    }

}
