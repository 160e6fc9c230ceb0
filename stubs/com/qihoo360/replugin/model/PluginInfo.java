/*
 * Stand-in for the RePlugin plug-in host (Qihoo 360), written from the program's calls only. It keeps a
 * real catalogue of installed plug-in files in the app's files folder; it loads no plug-in code: a
 * plug-in's classes and components resolve through the host, as with "use host class if not found".
 */
package com.qihoo360.replugin.model;

/**
 * An installed plug-in: its name, version, entrance page, the file it was installed from and its
 * type ({@link #TYPE_BUILTIN} for one that ships inside the host, {@link #TYPE_INSTALLED} for one
 * installed from a file).
 */
public class PluginInfo {
    public static final int TYPE_INSTALLED = 1;
    public static final int TYPE_BUILTIN = 2;

    private final String name;
    private final int version;
    private final String entrance;
    private final String path;

    public PluginInfo(String name, int version, String entrance, String path) {
        this.name = name;
        this.version = version;
        this.entrance = entrance;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return TYPE_INSTALLED;
    }

    @Override
    public String toString() {
        return "PluginInfo{" + name + ", v" + version + ", " + path + "}";
    }
}
