/*
 * Binds the fragment_track_for_circle layout and exposes its camera container as a RelativeLayout
 * field. The overloads without a component pass DataBindingUtil's default component to the ones
 * that take it. Inflation goes through inflateInternal and binding goes through bind, both keyed
 * by R.layout.fragment_track_for_circle. Apart from the layout id, it matches the fragment_track
 * binding.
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

public abstract class FragmentTrackForCircleBinding extends ViewDataBinding {

    /**
     * The camera container of the circle layout, assigned once in the constructor.
     */
    @NonNull
    public final RelativeLayout layoutCamera;

    protected FragmentTrackForCircleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout layoutCamera) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCamera = layoutCamera;
    }

    @NonNull
    public static FragmentTrackForCircleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTrackForCircleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentTrackForCircleBinding>inflateInternal(inflater, R.layout.fragment_track_for_circle, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTrackForCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTrackForCircleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the root view comes back detached.
        return ViewDataBinding.<FragmentTrackForCircleBinding>inflateInternal(inflater, R.layout.fragment_track_for_circle, null, false, component);
    }

    public static FragmentTrackForCircleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTrackForCircleBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must already carry the fragment_track_for_circle hierarchy for the cast to
        // succeed.
        return (FragmentTrackForCircleBinding)bind(component, view, R.layout.fragment_track_for_circle);
    }
}
