package com.elmelix.next.verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.verify.R;

/**
 * Binding for activity_face_register; it exposes only faceContainer, set once in the constructor.
 */
public abstract class FaceRegisterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout faceContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected FaceRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout faceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceContainer = faceContainer;
  }

  @NonNull
  public static FaceRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_face_register, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FaceRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class returned depends on the layout id; callers get it typed as this abstract
    // class.
    return ViewDataBinding.<FaceRegisterBinding>inflateInternal(inflater, R.layout.activity_face_register, root, attachToRoot, component);
  }

  @NonNull
  public static FaceRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_face_register, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FaceRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and nothing is attached, so the parent's layout params are not applied.
    return ViewDataBinding.<FaceRegisterBinding>inflateInternal(inflater, R.layout.activity_face_register, null, false, component);
  }

  public static FaceRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FaceRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_face_register, or no binding of this type can be
    // returned.
    return (FaceRegisterBinding)bind(component, view, R.layout.activity_face_register);
  }
}
