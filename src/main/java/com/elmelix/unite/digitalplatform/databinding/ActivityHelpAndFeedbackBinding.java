/*
 * Declares the typed view holder for activity_help_and_feedback, exposing its RecyclerView and
 * back ImageView as final fields and holding one bindable String title. Instances come from the
 * static inflate and bind methods, which pass the layout id to ViewDataBinding and cast the
 * result. setTitle is abstract, so a subclass decides how a new title reaches the views.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityHelpAndFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView helpAndFeedbackFuncs;

    @NonNull
    public final ImageView ivBack;

    @Bindable
    protected String mTitle;

    /**
     * _localFieldCount sizes the base class's observable registrations, and the two views are the
     * ones the layout gives ids.
     */
    protected ActivityHelpAndFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView helpAndFeedbackFuncs, ImageView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.helpAndFeedbackFuncs = helpAndFeedbackFuncs;
        this.ivBack = ivBack;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    @NonNull
    public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, while the deprecated overload lets
        // callers pass their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityHelpAndFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_help_and_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityHelpAndFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_help_and_feedback, null, false, component);
    }

    public static ActivityHelpAndFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHelpAndFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_help_and_feedback.
        return (ActivityHelpAndFeedbackBinding) bind(component, view, R.layout.activity_help_and_feedback);
    }
}
