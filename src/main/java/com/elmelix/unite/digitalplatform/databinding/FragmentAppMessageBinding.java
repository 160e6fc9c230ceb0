/*
 * Declares the abstract binding for the app message fragment layout. It holds the empty-state
 * layout and the pull-to-load list, plus two bindable variables, a View and a Boolean that
 * controls empty-state visibility. Static inflate and bind helpers tie it to
 * R.layout.fragment_app_message through the data binding library.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.R;

public abstract class FragmentAppMessageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutNoHasdata;
    @NonNull
    public final PullLoadMoreRecyclerView prvTaskList;
    /**
     * Bindable variable whose setter is implemented by the subclass.
     */
    @Bindable
    protected View mView;
    /**
     * Nullable Boolean that decides whether the empty layout or the list is shown.
     */
    @Bindable
    protected Boolean mEmptyLayoutVisible;

    protected FragmentAppMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutNoHasdata, PullLoadMoreRecyclerView prvTaskList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutNoHasdata = layoutNoHasdata;
        this.prvTaskList = prvTaskList;
    }
    public abstract void setView(@Nullable View view);
    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setEmptyLayoutVisible(@Nullable Boolean emptyLayoutVisible);
    @Nullable
    public Boolean getEmptyLayoutVisible() {
        return mEmptyLayoutVisible;
    }

    @NonNull
    public static FragmentAppMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_app_message and returns the binding created
        // for it.
        return ViewDataBinding.<FragmentAppMessageBinding>inflateInternal(inflater, R.layout.fragment_app_message, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching it, so the caller adds the root view
        // itself.
        return ViewDataBinding.<FragmentAppMessageBinding>inflateInternal(inflater, R.layout.fragment_app_message, null, false, component);
    }
    public static FragmentAppMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAppMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from R.layout.fragment_app_message and casts the
        // result.
        return (FragmentAppMessageBinding)bind(component, view, R.layout.fragment_app_message);
    }
}
