/*
 * Binds the fragment_track layout and exposes its camera container as a RelativeLayout field. The
 * overloads without a component argument pass DataBindingUtil's default component to the overloads
 * that take one. Those overloads inflate or bind against R.layout.fragment_track, so a new
 * instance and its layoutCamera field come from that layout.
 */
package com.elmelix.identification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.identification.R;

public abstract class FragmentTrackBinding extends ViewDataBinding {

    /**
     * The camera container from the layout, set once in the constructor and never null.
     */
    @NonNull
    public final RelativeLayout layoutCamera;

    protected FragmentTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout layoutCamera) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCamera = layoutCamera;
    }

    @NonNull
    public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout parameters and the caller must add
        // the returned view itself.
        return ViewDataBinding.<FragmentTrackBinding>inflateInternal(inflater, R.layout.fragment_track, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must place the view in a
        // container.
        return ViewDataBinding.<FragmentTrackBinding>inflateInternal(inflater, R.layout.fragment_track, null, false, component);
    }

    public static FragmentTrackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTrackBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already hold the fragment_track hierarchy, because the binding is looked
        // up against that layout id before the cast.
        return (FragmentTrackBinding)bind(component, view, R.layout.fragment_track);
    }
}
