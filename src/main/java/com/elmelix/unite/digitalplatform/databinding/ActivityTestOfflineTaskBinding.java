/*
 * Declares the binding for activity_test_offline_task: four buttons handed in by a subclass and
 * exposed as final public fields, with no bindable variables or observers. Every inflate and bind
 * overload ends in ViewDataBinding for that one layout, and the forms without a component use
 * DataBindingUtil's default component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityTestOfflineTaskBinding extends ViewDataBinding {

    @NonNull
    public final Button addOfflineTask;
    @NonNull
    public final Button idcardCheck;
    @NonNull
    public final Button postOfflineTaskExecute;
    @NonNull
    public final Button uploadTask;

    /**
     * The four parameters are all Button, so a changed argument order would compile yet bind the
     * wrong view to a field.
     */
    protected ActivityTestOfflineTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addOfflineTask, Button idcardCheck, Button postOfflineTaskExecute, Button uploadTask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addOfflineTask = addOfflineTask;
        this.idcardCheck = idcardCheck;
        this.postOfflineTaskExecute = postOfflineTaskExecute;
        this.uploadTask = uploadTask;
    }

    @NonNull
    public static ActivityTestOfflineTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTestOfflineTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTestOfflineTaskBinding>inflateInternal(inflater, R.layout.activity_test_offline_task, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTestOfflineTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTestOfflineTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTestOfflineTaskBinding>inflateInternal(inflater, R.layout.activity_test_offline_task, null, false, component);
    }
    @NonNull
    public static ActivityTestOfflineTaskBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_test_offline_task.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTestOfflineTaskBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTestOfflineTaskBinding)bind(component, view, R.layout.activity_test_offline_task);
    }
}
