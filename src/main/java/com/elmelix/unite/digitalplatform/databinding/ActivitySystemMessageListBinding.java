/*
 * Declares the public surface of the system message list binding: three views from
 * activity_system_message_list and two bindable variables, emptyLayoutVisible and view, whose
 * setters a concrete subclass implements. The static inflate and bind methods all end in
 * ViewDataBinding calls for that one layout. The overloads without a component pass
 * DataBindingUtil's default component.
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

import com.elmelix.unite.comui.widget.MarkLabelView;
import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.R;

public abstract class ActivitySystemMessageListBinding extends ViewDataBinding {

    @NonNull
    public final MarkLabelView eventTips;
    @NonNull
    public final LinearLayout layoutNoHasdata;
    @NonNull
    public final PullLoadMoreRecyclerView listview;

    /**
     * Holds the last value passed to setEmptyLayoutVisible; null is allowed and
     * getEmptyLayoutVisible returns it unchanged.
     */
    @Bindable
    protected Boolean mEmptyLayoutVisible;
    /**
     * Holds the last view passed to setView, which getView returns.
     */
    @Bindable
    protected View mView;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; the views
     * arrive already located, in the order eventTips, layoutNoHasdata, listview.
     */
    protected ActivitySystemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MarkLabelView eventTips, LinearLayout layoutNoHasdata, PullLoadMoreRecyclerView listview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventTips = eventTips;
        this.layoutNoHasdata = layoutNoHasdata;
        this.listview = listview;
    }

    /**
     * Implementations store the value and decide whether a rebind is needed.
     */
    public abstract void setEmptyLayoutVisible(@Nullable Boolean emptyLayoutVisible);
    @Nullable
    public Boolean getEmptyLayoutVisible() {
        return mEmptyLayoutVisible;
    }

    public abstract void setView(@Nullable View view);
    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), so the result matches calling the
        // component overload with that value.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySystemMessageListBinding>inflateInternal(inflater, R.layout.activity_system_message_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller has to add the returned
        // root to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySystemMessageListBinding>inflateInternal(inflater, R.layout.activity_system_message_list, null, false, component);
    }
    @NonNull
    public static ActivitySystemMessageListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_system_message_list instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySystemMessageListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySystemMessageListBinding)bind(component, view, R.layout.activity_system_message_list);
    }
}
