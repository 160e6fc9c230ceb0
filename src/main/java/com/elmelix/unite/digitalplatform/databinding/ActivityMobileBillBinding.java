/*
 * Holds typed references to the views of the activity_mobile_bill layout. These include three
 * nested bindings for its nothing, result-list and search-upload sections, plus the two bindable
 * variables viewModel and view. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view tree already inflated from it.
 * Either way the result is a concrete subclass that implements setViewModel and setView. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * overload that takes one.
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

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.mobilebill.MobileBillViewModel;

public abstract class ActivityMobileBillBinding extends ViewDataBinding {
  /**
   * Nested binding for the included nothing section; the constructor registers it as a contained
   * binding of this one.
   */
  @NonNull
  public final ActivityMobileBillNothingBinding activityMobileBillNothing;

  @NonNull
  public final ActivityMobileBillResultListBinding activityMobileBillResultList;

  @NonNull
  public final ActivityMobileBillSearchUploadBinding activityMobileBillSearchUploadId;

  @NonNull
  public final Button btnCheckVersion;

  @NonNull
  public final EditText etPhoneNumberInput;

  /**
   * Typed as a plain View rather than a binding, so unlike the three sections above it gets no
   * contained-binding registration and carries no variables.
   */
  @NonNull
  public final View includeToobarLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivIcon5;

  @NonNull
  public final ImageView ivIcon6;

  @NonNull
  public final ImageView ivIcon7;

  @NonNull
  public final ImageView ivShowImaOne;

  @NonNull
  public final ImageView ivShowImaTwo;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Stays null until the subclass's setViewModel stores a value; getViewModel only reads it back.
   */
  @Bindable
  protected MobileBillViewModel mViewModel;

  /**
   * Same pattern as mViewModel: written by the subclass setter, read by getView.
   */
  @Bindable
  protected View mView;

  /**
   * The views arrive already looked up from the inflated tree; this constructor only stores them.
   * _localFieldCount is handed to the base class, which sizes its observable-field tracking from
   * it.
   */
  protected ActivityMobileBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityMobileBillNothingBinding activityMobileBillNothing,
      ActivityMobileBillResultListBinding activityMobileBillResultList,
      ActivityMobileBillSearchUploadBinding activityMobileBillSearchUploadId,
      Button btnCheckVersion, EditText etPhoneNumberInput, View includeToobarLayout,
      ImageView ivIcon, ImageView ivIcon2, ImageView ivIcon3, ImageView ivIcon4,
      ImageView ivIcon5, ImageView ivIcon6, ImageView ivIcon7, ImageView ivShowImaOne,
      ImageView ivShowImaTwo, LinearLayout linearLayout3, LinearLayout linearLayout4,
      TextView textView10, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMobileBillNothing = activityMobileBillNothing;
    // setContainedBinding makes this binding the container of the nested one, so the nested
    // binding's rebind requests are routed through this binding rather than run on their own.
    setContainedBinding(this.activityMobileBillNothing);
    this.activityMobileBillResultList = activityMobileBillResultList;
    setContainedBinding(this.activityMobileBillResultList);
    this.activityMobileBillSearchUploadId = activityMobileBillSearchUploadId;
    setContainedBinding(this.activityMobileBillSearchUploadId);
    this.btnCheckVersion = btnCheckVersion;
    this.etPhoneNumberInput = etPhoneNumberInput;
    this.includeToobarLayout = includeToobarLayout;
    this.ivIcon = ivIcon;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.ivIcon7 = ivIcon7;
    this.ivShowImaOne = ivShowImaOne;
    this.ivShowImaTwo = ivShowImaTwo;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvVersionName = tvVersionName;
  }

  /**
   * Left to the concrete subclass; getViewModel returns whatever that implementation put in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable MobileBillViewModel viewModel);

  @Nullable
  public MobileBillViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true the inflated tree is
   * added to root; with false, root only supplies layout params.
   */
  @NonNull
  public static ActivityMobileBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMobileBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_mobile_bill with the given parent settings and
    // returns the binding created for that layout.
    return ViewDataBinding.<ActivityMobileBillBinding>inflateInternal(inflater, R.layout.activity_mobile_bill, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ActivityMobileBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMobileBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMobileBillBinding>inflateInternal(inflater, R.layout.activity_mobile_bill, null, false, component);
  }

  /**
   * For a view already inflated from activity_mobile_bill; fills in the default component.
   */
  public static ActivityMobileBillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMobileBillBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind selects the binding class from the layout id, so the cast holds only when the
    // view really came from this layout.
    return (ActivityMobileBillBinding)bind(component, view, R.layout.activity_mobile_bill);
  }
}
