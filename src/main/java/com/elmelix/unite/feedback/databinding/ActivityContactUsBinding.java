/*
 * Gives typed access to the views of the activity_contact_us layout: a back ImageView, a title
 * RelativeLayout, a LinearLayout toggle and four TextViews. Instances come from the static inflate
 * methods, which inflate the layout, or from bind, which wraps a view already inflated from it. No
 * bindable variables are declared.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.feedback.R;

public abstract class ActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout contactUsLlToggle;

  @NonNull
  public final TextView gotoWx;

  @NonNull
  public final TextView remind1;

  @NonNull
  public final TextView remind2;

  @NonNull
  public final RelativeLayout title;

  /**
   * Keeps each passed view in its public final field and hands the first three arguments to
   * ViewDataBinding.
   */
  protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView cancel, LinearLayout contactUsLlToggle, TextView gotoWx,
      TextView remind1, TextView remind2, RelativeLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.contactUsLlToggle = contactUsLlToggle;
    this.gotoWx = gotoWx;
    this.remind1 = remind1;
    this.remind2 = remind2;
    this.title = title;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; the deprecated overloads let a caller pass a
    // different one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, null, false, component);
  }

  public static ActivityContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given to bind is activity_contact_us, and the result is cast to this type.
    return (ActivityContactUsBinding)bind(component, view, R.layout.activity_contact_us);
  }
}
