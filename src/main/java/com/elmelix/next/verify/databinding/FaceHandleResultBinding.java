/*
 * Data binding class for the verify result layout, exposing the layout's views as final fields,
 * with the content description area held as a ViewStubProxy. Every inflate and bind overload ends
 * in inflateInternal or ViewDataBinding.bind with R.layout.fragment_verify_handle_result, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.elmelix.next.verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.elmelix.next.verify.R;

public abstract class FaceHandleResultBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy contentDesStub;

  @NonNull
  public final ImageView imgPlaceholder;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final FrameLayout resultDesc;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final View toolbar;

  protected FaceHandleResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy contentDesStub, ImageView imgPlaceholder, Button leftBtn,
      FrameLayout resultDesc, Button rightBtn, View toolbar) {
    // _localFieldCount is the number of observed fields; FaceHandleResultBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // A ViewStubProxy rather than the stub itself, so the content inflated later is reached
    // through this proxy.
    this.contentDesStub = contentDesStub;
    this.imgPlaceholder = imgPlaceholder;
    this.leftBtn = leftBtn;
    this.resultDesc = resultDesc;
    this.rightBtn = rightBtn;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FaceHandleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verify_handle_result, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FaceHandleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FaceHandleResultBinding>inflateInternal(inflater, R.layout.fragment_verify_handle_result, root, attachToRoot, component);
  }

  @NonNull
  public static FaceHandleResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the Object-component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verify_handle_result, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FaceHandleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<FaceHandleResultBinding>inflateInternal(inflater, R.layout.fragment_verify_handle_result, null, false, component);
  }

  public static FaceHandleResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FaceHandleResultBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of the fragment_verify_handle_result layout for this cast to hold.
    return (FaceHandleResultBinding)bind(component, view, R.layout.fragment_verify_handle_result);
  }
}
