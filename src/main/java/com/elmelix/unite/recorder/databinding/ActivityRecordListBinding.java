/*
 * Abstract binding for the activity_record_list layout. It holds fourteen views as public final
 * fields and a RecordListViewModel in the bindable mViewModel. Callers get an instance through the
 * static inflate or bind methods, which pass R.layout.activity_record_list to ViewDataBinding. For
 * that layout, DataBinderMapperImpl checks the tag "layout/activity_record_list_0" and builds
 * ActivityRecordListBindingImpl. The concrete class must provide setViewModel.
 */
package com.elmelix.unite.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.RecordListViewModel;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.recorder.R;

public abstract class ActivityRecordListBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout callType;

    @NonNull
    public final CardView container;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView itemLeftText;

    @NonNull
    public final TextView itemRightText;

    @NonNull
    public final CheckBox leftRadiobutton;

    @NonNull
    public final ImageView messageArrow;

    @NonNull
    public final RelativeLayout recorderArrowDatePicker;

    @NonNull
    public final ImageView recorderDateIcon;

    @NonNull
    public final CheckBox rightRadiobutton;

    @NonNull
    public final RelativeLayout rlCommItem;

    @NonNull
    public final EditText searchEdittext;

    @NonNull
    public final ComTopBarNew topbar;

    @NonNull
    public final View vBlank;

    /**
     * The subclass passes the views already resolved and in this parameter order; each is assigned
     * once and cannot be replaced afterwards.
     */
    protected ActivityRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout callType, CardView container, FrameLayout fragmentContainer, TextView itemLeftText,
        TextView itemRightText, CheckBox leftRadiobutton, ImageView messageArrow,
        RelativeLayout recorderArrowDatePicker, ImageView recorderDateIcon, CheckBox rightRadiobutton,
        RelativeLayout rlCommItem, EditText searchEdittext, ComTopBarNew topbar, View vBlank) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callType = callType;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.itemLeftText = itemLeftText;
        this.itemRightText = itemRightText;
        this.leftRadiobutton = leftRadiobutton;
        this.messageArrow = messageArrow;
        this.recorderArrowDatePicker = recorderArrowDatePicker;
        this.recorderDateIcon = recorderDateIcon;
        this.rightRadiobutton = rightRadiobutton;
        this.rlCommItem = rlCommItem;
        this.searchEdittext = searchEdittext;
        this.topbar = topbar;
        this.vBlank = vBlank;
    }

    /**
     * getViewModel reads mViewModel, so an implementation must store the value there for it to be
     * returned.
     */
    public abstract void setViewModel(@Nullable RecordListViewModel viewModel);

    /**
     * Null until setViewModel has stored a value.
     */
    @Nullable
    public RecordListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root may be null, and attachToRoot decides whether the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecordListBinding>inflateInternal(inflater, R.layout.activity_record_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityRecordListBinding>inflateInternal(inflater, R.layout.activity_record_list, null, false, component);
    }

    public static ActivityRecordListBinding bind(@NonNull View view) {
        // Binds an already inflated view, which must carry the "layout/activity_record_list_0" tag
        // or the mapper throws IllegalArgumentException.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecordListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRecordListBinding)bind(component, view, R.layout.activity_record_list);
    }

    @Bindable
    protected RecordListViewModel mViewModel;
}
