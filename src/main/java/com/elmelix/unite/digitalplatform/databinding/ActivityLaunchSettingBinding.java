/*
 * Base binding for the launch-setting layout: holds the page container view and the bindable
 * launch-setting model, and provides static factories that inflate or bind that layout. The
 * overloads without a component supply the default DataBindingComponent and delegate to the
 * deprecated overloads. Those pass the layout id to ViewDataBinding, which returns the concrete
 * binding that maps the views.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingModel;

public abstract class ActivityLaunchSettingBinding extends ViewDataBinding {

    public final FrameLayout pageContainer;

    /**
     * Read by getViewModel; only the concrete subclass's setter writes this field.
     */
    @Bindable
    protected LaunchSettingModel mViewModel;

    protected ActivityLaunchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout pageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageContainer = pageContainer;
    }

    public abstract void setViewModel(LaunchSettingModel viewModel);

    public LaunchSettingModel getViewModel() {
        return mViewModel;
    }

    public static ActivityLaunchSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLaunchSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot,
            Object bindingComponent) {
        // With attachToRoot true the inflated root is added to parent; when it is false, parent
        // can still supply layout params.
        return ViewDataBinding.<ActivityLaunchSettingBinding>inflateInternal(inflater, R.layout.activity_launch_setting,
                parent, attachToRoot, bindingComponent);
    }

    public static ActivityLaunchSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLaunchSettingBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the root is neither attached nor given layout params by a
        // container.
        return ViewDataBinding.<ActivityLaunchSettingBinding>inflateInternal(inflater, R.layout.activity_launch_setting,
                null, false, bindingComponent);
    }

    public static ActivityLaunchSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLaunchSettingBinding bind(View view, Object bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ActivityLaunchSettingBinding) bind(bindingComponent, view, R.layout.activity_launch_setting);
    }
}
