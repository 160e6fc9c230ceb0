package com.elmelix.next.verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.verify.R;

/**
 * Binding for activity_non_dress_verify. The three public fields are views from that layout, set
 * once in the constructor.
 */
public abstract class NonDressVerifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyBoxIv;

  @NonNull
  public final RelativeLayout faceContainer;

  @NonNull
  public final View toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected NonDressVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyBoxIv, RelativeLayout faceContainer, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyBoxIv = emptyBoxIv;
    this.faceContainer = faceContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static NonDressVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_non_dress_verify, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NonDressVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class returned depends on the layout id; callers get it typed as this abstract
    // class.
    return ViewDataBinding.<NonDressVerifyBinding>inflateInternal(inflater, R.layout.activity_non_dress_verify, root, attachToRoot, component);
  }

  @NonNull
  public static NonDressVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_non_dress_verify, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NonDressVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and nothing is attached, so the parent's layout params are not applied to the
    // inflated root.
    return ViewDataBinding.<NonDressVerifyBinding>inflateInternal(inflater, R.layout.activity_non_dress_verify, null, false, component);
  }

  public static NonDressVerifyBinding bind(@NonNull View view) {
    // Same as bind(view, component), using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NonDressVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_non_dress_verify, or no binding of this type can be
    // returned.
    return (NonDressVerifyBinding)bind(component, view, R.layout.activity_non_dress_verify);
  }
}
