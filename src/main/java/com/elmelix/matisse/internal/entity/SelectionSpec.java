package com.elmelix.matisse.internal.entity;

import com.elmelix.matisse.MimeType;
import com.elmelix.matisse.engine.ImageEngine;

import java.util.Set;

/**
 * The options of the current pick, set by SelectionCreator and read by the picker screen.
 */
public final class SelectionSpec {
    public Set<MimeType> mimeTypeSet;
    public boolean countable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int maxSelectable = 1;
    public int spanCount = 3;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** Back to the defaults, before a new pick is set up. */
    public static SelectionSpec getCleanInstance() {
        INSTANCE.mimeTypeSet = null;
        INSTANCE.countable = false;
        INSTANCE.capture = false;
        INSTANCE.captureStrategy = null;
        INSTANCE.maxSelectable = 1;
        INSTANCE.spanCount = 3;
        INSTANCE.thumbnailScale = 0.5f;
        INSTANCE.imageEngine = null;
        return INSTANCE;
    }
}
