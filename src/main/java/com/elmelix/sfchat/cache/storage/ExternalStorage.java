package com.elmelix.sfchat.cache.storage;

import android.content.Context;

import java.io.File;

/**
 * The chat's storage root and its sub-folders (image, audio, log).
 */
public class ExternalStorage {

    private static final ExternalStorage INSTANCE = new ExternalStorage();
    private String root;

    public static ExternalStorage getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String path) {
        root = path != null ? path : context.getFilesDir().getAbsolutePath() + "/nim/app";
        for (String sub : new String[]{"image", "audio", "log"}) {
            new File(root, sub).mkdirs();
        }
    }

    public String getRoot() {
        return root;
    }
}
