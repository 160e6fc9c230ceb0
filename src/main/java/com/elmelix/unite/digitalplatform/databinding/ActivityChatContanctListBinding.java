/*
 * Gives typed access to the activity_chat_contanct_list layout, which exposes one FrameLayout and
 * declares no variables. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with that layout id. When no component is given,
 * DataBindingUtil's default component is used.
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

public abstract class ActivityChatContanctListBinding extends ViewDataBinding {

    /**
     * The FrameLayout found in the inflated layout, assigned once in the constructor.
     */
    public final android.widget.FrameLayout container;

    protected ActivityChatContanctListBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            android.widget.FrameLayout container) {
        // _localFieldCount tells the base class how many observable slots to reserve for the
        // concrete subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static ActivityChatContanctListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout parameters that depend on a parent container are
        // not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatContanctListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout parameters unless attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatContanctListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds only while the layout id maps to a subclass of this binding.
        return (ActivityChatContanctListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_contanct_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityChatContanctListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityChatContanctListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_contanct_list, null, false, component);
    }

    @NonNull
    public static ActivityChatContanctListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatContanctListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view that was already inflated; the view must come from
        // activity_chat_contanct_list for the cast to hold.
        return (ActivityChatContanctListBinding)bind(component, view, R.layout.activity_chat_contanct_list);
    }
}
