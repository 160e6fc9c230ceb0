/*
 * Declares the typed view holder for the activity_get_sms_code layout. Five views that carry ids
 * are exposed as final public fields, and two bindable variables, a View and a GetSmsCodeVM, are
 * kept in protected fields that the concrete subclass fills through its abstract setters. Every
 * static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with this layout
 * id, so callers get an instance from these methods rather than from the constructor.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM;

public abstract class ActivityGetSmsCodeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout getSmsCodeRlTitle;

    @NonNull
    public final RelativeLayout getSmsCodeTvCurrentMobile;

    @NonNull
    public final TextView getSmsCodeTvReminder;

    @NonNull
    public final View line;

    @NonNull
    public final View vPlaceholder;

    @Bindable
    protected View mView;

    @Bindable
    protected GetSmsCodeVM mViewModel;

    /**
     * Receives views already located by the subclass, and _localFieldCount tells the base class
     * how many observable fields it may register for change tracking.
     */
    protected ActivityGetSmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout getSmsCodeRlTitle, RelativeLayout getSmsCodeTvCurrentMobile, TextView getSmsCodeTvReminder, View line, View vPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.getSmsCodeRlTitle = getSmsCodeRlTitle;
        this.getSmsCodeTvCurrentMobile = getSmsCodeTvCurrentMobile;
        this.getSmsCodeTvReminder = getSmsCodeTvReminder;
        this.line = line;
        this.vPlaceholder = vPlaceholder;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return this.mView;
    }

    public abstract void setViewModel(@Nullable GetSmsCodeVM viewModel);

    @Nullable
    public GetSmsCodeVM getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static ActivityGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent, which is null unless one has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGetSmsCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_get_sms_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the inflated root is returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityGetSmsCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_get_sms_code, null, false, component);
    }

    public static ActivityGetSmsCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGetSmsCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must have been inflated from
        // activity_get_sms_code.
        return (ActivityGetSmsCodeBinding) bind(component, view, R.layout.activity_get_sms_code);
    }
}
