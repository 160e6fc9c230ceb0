/*
 * Holds typed access to the inflated system-message layout: the only view it exposes is one
 * PullLoadMoreRecyclerView. The static inflate and bind methods wrap the library's ViewDataBinding
 * entry points for R.layout.fragment_system_msg. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;

public abstract class FragmentSystemMsgBinding extends ViewDataBinding {
    // views
    @NonNull
    public final PullLoadMoreRecyclerView prvTaskList;

    /**
     * _localFieldCount is the number of observable fields the concrete binding will watch, passed
     * on to ViewDataBinding.
     */
    protected FragmentSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PullLoadMoreRecyclerView prvTaskList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.prvTaskList = prvTaskList;
    }

    /**
     * Inflates the layout into root when attachToRoot is true; otherwise root is used only for
     * layout parameters.
     */
    @NonNull
    public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                         boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSystemMsgBinding>inflateInternal(inflater, R.layout.fragment_system_msg,
                root,
                attachToRoot,
                bindingComponent);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root to a
     * view tree.
     */
    @NonNull
    public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSystemMsgBinding>inflateInternal(inflater, R.layout.fragment_system_msg,
                null,
                false,
                bindingComponent);
    }

    /**
     * Binds a view that already holds this layout; the cast fails if the view was inflated from a
     * different layout.
     */
    public static FragmentSystemMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSystemMsgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSystemMsgBinding)bind(bindingComponent, view, R.layout.fragment_system_msg);
    }
}
