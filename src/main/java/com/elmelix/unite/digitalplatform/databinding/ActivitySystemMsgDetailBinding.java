/*
 * Declares the binding for activity_system_msg_detail. It has four views, an icon plus title, time
 * and content texts, handed in by a subclass and exposed as final fields, and no bindable
 * variables. The static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or
 * bind for that one layout, with the component-less forms passing DataBindingUtil's default
 * component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivitySystemMsgDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * With no bindable setters, view contents have to be set through these fields; the constructor
     * only stores the references.
     */
    protected ActivitySystemMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon, TextView tvContent, TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySystemMsgDetailBinding>inflateInternal(inflater, R.layout.activity_system_msg_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySystemMsgDetailBinding>inflateInternal(inflater, R.layout.activity_system_msg_detail, null, false, component);
    }
    @NonNull
    public static ActivitySystemMsgDetailBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_system_msg_detail.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySystemMsgDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySystemMsgDetailBinding)bind(component, view, R.layout.activity_system_msg_detail);
    }
}
