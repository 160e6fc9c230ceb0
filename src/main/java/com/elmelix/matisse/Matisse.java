package com.elmelix.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.elmelix.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry of the media picker: Matisse.from(activity).choose(types, ...) sets up a pick, whose
 * forResult opens the picker; the caller's onActivityResult reads the picked media with
 * obtainResult / obtainPathResult.
 */
public final class Matisse {
    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /** The content URIs of the picked media, in the order they were picked. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = data == null ? null : data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<>() : uris;
    }

    /** The file paths of the picked media, in the order they were picked. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<>() : paths;
    }

    /**
     * Sets up a pick of the given types; with mediaTypeExclusive, images and videos cannot be
     * picked together.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    Activity getActivity() {
        return mContext.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }
}
