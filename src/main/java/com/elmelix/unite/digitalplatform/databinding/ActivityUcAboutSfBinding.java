/*
 * Holds typed references to six views of the R.layout.activity_uc_about_sf layout and provides the
 * static factories that create them or attach them to an existing view. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout, and both bind overloads cast what
 * ViewDataBinding.bind returns for an existing view. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated ones that take it.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityUcAboutSfBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCheckVersion;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ComTopBarNew toolBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View vPlaceholder;

  /**
   * Receives views a subclass has already located; the fields are final, so each reference stays
   * fixed for the life of the binding.
   */
  protected ActivityUcAboutSfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCheckVersion, ImageView ivBg, ComTopBarNew toolBar, TextView tvTitle,
      TextView tvVersionName, View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckVersion = btnCheckVersion;
    this.ivBg = ivBg;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.tvVersionName = tvVersionName;
    this.vPlaceholder = vPlaceholder;
  }

  @NonNull
  public static ActivityUcAboutSfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // returned without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUcAboutSfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUcAboutSfBinding>inflateInternal(inflater, R.layout.activity_uc_about_sf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUcAboutSfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUcAboutSfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ActivityUcAboutSfBinding>inflateInternal(inflater, R.layout.activity_uc_about_sf, null, false, component);
  }

  public static ActivityUcAboutSfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUcAboutSfBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout and casts it to this type.
    return (ActivityUcAboutSfBinding)bind(component, view, R.layout.activity_uc_about_sf);
  }
}
