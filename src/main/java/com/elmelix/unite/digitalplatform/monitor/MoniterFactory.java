package com.elmelix.unite.digitalplatform.monitor;

/**
 * Describe :监控工厂
 * usage : 统一监控工厂
  */
public class MoniterFactory {

    /**
     * Returns a new instance on every call; its state is static and shared.
     */
    public static GzipMonitor getGzipMonitor(){
        return new GzipMonitor();
    }

}
