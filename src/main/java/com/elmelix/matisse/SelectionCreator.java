package com.elmelix.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elmelix.matisse.engine.ImageEngine;
import com.elmelix.matisse.internal.entity.CaptureStrategy;
import com.elmelix.matisse.internal.entity.SelectionSpec;
import com.elmelix.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * The options of one pick, set fluently; forResult opens the picker with them.
 */
public final class SelectionCreator {
    private final Matisse mMatisse;
    private final SelectionSpec mSpec;
    private int mOrientation = -1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mMatisse = matisse;
        mSpec = SelectionSpec.getCleanInstance();
        mSpec.mimeTypeSet = mimeTypes;
    }

    /** Picked items show their pick number instead of a tick. */
    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    /** The picker offers to take a photo. */
    public SelectionCreator capture(boolean enable) {
        mSpec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mSpec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount cannot be less than 1");
        }
        mSpec.spanCount = spanCount;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    /** The thumbnail size as a share of a grid cell (0 to 1]. */
    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        mSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    /** Only the types chosen are listed (the picker lists no others anyway). */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /** The picker has no full-size ("original") option. */
    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    /** The picker has no full-screen preview whose toolbar could hide. */
    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putExtra(MatisseActivity.EXTRA_ORIENTATION, mOrientation);
        Fragment fragment = mMatisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
