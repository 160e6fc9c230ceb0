/*
 * Abstract binding for the activity_date_picker layout. It exposes the calendar and top bar views
 * as final fields and keeps the DatePickerViewModel in the bindable mViewModel. Every static
 * inflate and bind helper passes R.layout.activity_date_picker to ViewDataBinding. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 * ActivityDatePickerBindingImpl supplies setViewModel and the binding logic.
 */
package com.elmelix.unite.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.datepicker.DatePickerViewModel;
import com.elmelix.unite.recorder.R;
import com.squareup.timessquare.CalendarPickerView;

public abstract class ActivityDatePickerBinding extends ViewDataBinding {

    @NonNull
    public final CalendarPickerView calendarView;

    @NonNull
    public final ComTopBarNew topbar;

    /**
     * _localFieldCount is the number of observable fields the binding tracks;
     * ActivityDatePickerBindingImpl passes 0.
     */
    protected ActivityDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CalendarPickerView calendarView, ComTopBarNew topbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.topbar = topbar;
    }

    /**
     * The implementation stores the value, marks the binding dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable DatePickerViewModel viewModel);

    /**
     * Returns the last value given to setViewModel, or null before any call.
     */
    @Nullable
    public DatePickerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDatePickerBinding>inflateInternal(inflater, R.layout.activity_date_picker, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated view gets no parent.
        return ViewDataBinding.<ActivityDatePickerBinding>inflateInternal(inflater, R.layout.activity_date_picker, null, false, component);
    }

    public static ActivityDatePickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning an ActivityDatePickerBinding for a view tagged
        // "layout/activity_date_picker_0"; other tags make the mapper throw.
        return (ActivityDatePickerBinding)bind(component, view, R.layout.activity_date_picker);
    }

    @Bindable
    protected DatePickerViewModel mViewModel;
}
