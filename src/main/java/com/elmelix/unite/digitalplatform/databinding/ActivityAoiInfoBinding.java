/*
 * Declares the typed binding for the AOI info layout. It holds nine view references, among them a
 * name input, a submit button, a time list and a work section, plus two bindable variables: a View
 * and an AoiInfoVM. Subclasses implement both setters. The static inflate and bind overloads
 * default the binding component and resolve everything against R.layout.activity_aoi_info, casting
 * the result to this type.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.vm.AoiInfoVM;

public abstract class ActivityAoiInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btSubmitAoiTime;

  @NonNull
  public final EditText etAoiName;

  /**
   * Typed as plain View, so callers must cast before using anything more specific.
   */
  @NonNull
  public final View includeRest;

  @NonNull
  public final ImageView ivAreaManagerAllowanceBack;

  @NonNull
  public final LinearLayout llAoiInfo;

  @NonNull
  public final LinearLayout llWork;

  @NonNull
  public final RecyclerView rvAoiTime;

  @NonNull
  public final TextView tvChangePhoneTitle;

  @NonNull
  public final View viewLineRest;

  @Bindable
  protected View mView;

  @Bindable
  protected AoiInfoVM mViewModel;

  /**
   * The subclass passes the views in this parameter order, which is alphabetical by field name,
   * not by position in the layout.
   */
  protected ActivityAoiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSubmitAoiTime, EditText etAoiName, View includeRest,
      ImageView ivAreaManagerAllowanceBack, LinearLayout llAoiInfo, LinearLayout llWork,
      RecyclerView rvAoiTime, TextView tvChangePhoneTitle, View viewLineRest) {
    // Hands the count of observable fields to the parent before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmitAoiTime = btSubmitAoiTime;
    this.etAoiName = etAoiName;
    this.includeRest = includeRest;
    this.ivAreaManagerAllowanceBack = ivAreaManagerAllowanceBack;
    this.llAoiInfo = llAoiInfo;
    this.llWork = llWork;
    this.rvAoiTime = rvAoiTime;
    this.tvChangePhoneTitle = tvChangePhoneTitle;
    this.viewLineRest = viewLineRest;
  }

  /**
   * The concrete class decides whether setting the view also marks bindings dirty.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * The concrete class stores the model and decides which views get refreshed from it.
   */
  public abstract void setViewModel(@Nullable AoiInfoVM viewModel);

  @Nullable
  public AoiInfoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAoiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingUtil component so callers need only the inflater, parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAoiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates the binding together; with attachToRoot false, the root is
    // used only for layout params.
    return ViewDataBinding.<ActivityAoiInfoBinding>inflateInternal(inflater, R.layout.activity_aoi_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAoiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAoiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving placement of the root view to the caller.
    return ViewDataBinding.<ActivityAoiInfoBinding>inflateInternal(inflater, R.layout.activity_aoi_info, null, false, component);
  }

  public static ActivityAoiInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAoiInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, looking the binding up by this layout id rather than
    // inflating again.
    return (ActivityAoiInfoBinding)bind(component, view, R.layout.activity_aoi_info);
  }
}
