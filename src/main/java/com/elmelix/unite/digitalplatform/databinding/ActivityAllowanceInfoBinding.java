/*
 * Declares the typed binding for the allowance info layout: three view references fixed at
 * construction and one bindable View variable. Each concrete subclass supplies the setter for that
 * variable. The static inflate and bind overloads fill in the default binding component when none
 * is given. They then funnel into ViewDataBinding with R.layout.activity_allowance_info and cast
 * the result to this type.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityAllowanceInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAreaManagerAllowanceBack;

  @NonNull
  public final ListView lvAreaManagerAllowanceList;

  @NonNull
  public final TextView tvAreaManagerAllowanceTotleAmount;

  @Bindable
  protected View mView;

  protected ActivityAllowanceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAreaManagerAllowanceBack, ListView lvAreaManagerAllowanceList,
      TextView tvAreaManagerAllowanceTotleAmount) {
    // _localFieldCount tells the parent how many observable fields the subclass may register
    // listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAreaManagerAllowanceBack = ivAreaManagerAllowanceBack;
    this.lvAreaManagerAllowanceList = lvAreaManagerAllowanceList;
    this.tvAreaManagerAllowanceTotleAmount = tvAreaManagerAllowanceTotleAmount;
  }

  /**
   * Abstract, so the concrete class decides whether storing the view also marks bindings dirty and
   * requests a rebind.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityAllowanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil. With attachToRoot false, the
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllowanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and builds its binding in one step, returning the binding rather than
    // the view.
    return ViewDataBinding.<ActivityAllowanceInfoBinding>inflateInternal(inflater, R.layout.activity_allowance_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllowanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllowanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is not attached and gets no parent layout params.
    return ViewDataBinding.<ActivityAllowanceInfoBinding>inflateInternal(inflater, R.layout.activity_allowance_info, null, false, component);
  }

  public static ActivityAllowanceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllowanceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, looking the binding up by this layout id instead of
    // inflating again.
    return (ActivityAllowanceInfoBinding)bind(component, view, R.layout.activity_allowance_info);
  }
}
