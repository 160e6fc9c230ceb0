/*
 * Defines the binding type for the fragment_agree layout. Nine public final fields give typed
 * access to the layout's views, and two bindable fields hold the bottom-bar model and the agree
 * view model. The static inflate and bind methods create or attach an instance for that layout. A
 * concrete subclass implements the two setters and copies model values into the views, so callers
 * inflate first and then set the models.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AgreeFragmentViewModel;

public abstract class FragmentAgreeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText editTxtName;

  @NonNull
  public final EditText editTxtNumber;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final LinearLayout lytMain;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvLogin;

  /**
   * Returned by getBottomViewModel. It is written only through the subclass setter, which also
   * schedules a rebind.
   */
  @Bindable
  protected BottomViewModel mBottomViewModel;

  @Bindable
  protected AgreeFragmentViewModel mViewModel;

  /**
   * Receives views that the subclass has already found in the inflated layout, plus the number of
   * observable fields the subclass watches, and stores each view in a final field.
   */
  protected FragmentAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxAgree, EditText editTxtName, EditText editTxtNumber, LinearLayout lytContent,
      LinearLayout lytMain, RelativeLayout middleLayout, TextView textTitle,
      RelativeLayout topLayout, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxAgree = checkboxAgree;
    this.editTxtName = editTxtName;
    this.editTxtNumber = editTxtNumber;
    this.lytContent = lytContent;
    this.lytMain = lytMain;
    this.middleLayout = middleLayout;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvLogin = tvLogin;
  }

  /**
   * The subclass implementation stores the model, marks it dirty and requests a rebind instead of
   * updating views at once.
   */
  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @Nullable
  public AgreeFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass in the same way as setBottomViewModel: store the model, mark it
   * dirty, schedule a rebind.
   */
  public abstract void setViewModel(@Nullable AgreeFragmentViewModel viewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  @NonNull
  public static FragmentAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component and then follows the same path as the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_agree under the given parent. When attachToRoot is false, the parent only
    // supplies layout parameters and the root stays detached.
    return ViewDataBinding.<FragmentAgreeBinding>inflateInternal(inflater, R.layout.fragment_agree, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is created detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentAgreeBinding>inflateInternal(inflater, R.layout.fragment_agree, null, false, component);
  }

  @NonNull
  public static FragmentAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already-inflated view instead of inflating one, resolving the binding class
    // for fragment_agree and casting the result to this type.
    return (FragmentAgreeBinding)bind(component, view, R.layout.fragment_agree);
  }
}
