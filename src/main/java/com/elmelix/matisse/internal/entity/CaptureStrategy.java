package com.elmelix.matisse.internal.entity;

/**
 * Where a photo taken from the picker goes: in the public pictures folder or the app's own one,
 * under the directory given, shared through the FileProvider of the authority given.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
