package com.elmelix.unite.business.plugin;

public final class PluginConfigurations {

    private static volatile PluginConfigurations instance;

    /**
     * 是否启动插件模式
     */
    private boolean isRunPlugin = true;

    /**
     * Throws once an instance exists, so a second object cannot be made even through reflection.
     */
    private PluginConfigurations() {
        //It is true only if the value of instance is not null
        //Prevent calling additional settings with reflect
        if (instance != null) {
            throw new IllegalStateException("Already initialized.");
        }
    }

    /**
     * Double-checked locking. instance is volatile, so other threads never see a half-built
     * object.
     */
    public static PluginConfigurations getInstance() {

        if (instance == null) {
            synchronized (PluginConfigurations.class) {
                if (instance == null) {
                    instance = new PluginConfigurations();
                }
            }
        }
        return instance;
    }

    /**
     * 获取是否启动插件模式
     *
     * @return true 是启动插件模式
     */
    public boolean isRunPlugin() {
        return isRunPlugin;
    }
}
