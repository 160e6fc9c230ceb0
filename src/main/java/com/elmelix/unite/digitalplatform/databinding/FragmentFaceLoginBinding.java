/*
 * Abstract binding for fragment_face_login: public final fields expose the account text, the
 * camera-facing toggle, the preview FrameLayout and the login text. mViewModel holds the
 * FaceLoginVM that the subclass reads when it binds. The protected constructor stores the four
 * views the subclass passes in, and setViewModel is abstract so the subclass controls dirty
 * marking and rebinding. Static inflate and bind methods pass the layout id to ViewDataBinding,
 * taking the default component from DataBindingUtil when none is given.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.face.FaceLoginVM;

public abstract class FragmentFaceLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTv;

  @NonNull
  public final ImageView changeFacingIv;

  @NonNull
  public final FrameLayout facePreviewFl;

  @NonNull
  public final TextView tvLogin;

  /**
   * Null until setViewModel runs; the subclass reads it in executeBindings and in its text-change
   * listener, and skips work when it is null.
   */
  @Bindable
  protected FaceLoginVM mViewModel;

  protected FragmentFaceLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountTv, ImageView changeFacingIv, FrameLayout facePreviewFl, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTv = accountTv;
    this.changeFacingIv = changeFacingIv;
    this.facePreviewFl = facePreviewFl;
    this.tvLogin = tvLogin;
  }

  /**
   * Abstract so that the concrete binding can set its view-model dirty bit and request a rebind
   * when the value changes.
   */
  public abstract void setViewModel(@Nullable FaceLoginVM viewModel);

  public FaceLoginVM getViewModel() {
    return mViewModel;
  }

  public static FragmentFaceLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when this layout id maps to a subclass of this binding.
    return (FragmentFaceLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_face_login, root, attachToRoot, component);
  }

  public static FragmentFaceLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceLoginBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the layout detached; the caller must attach the returned
    // root.
    return (FragmentFaceLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_face_login, null, false, component);
  }

  public static FragmentFaceLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceLoginBinding bind(View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the view must come from fragment_face_login.
    return (FragmentFaceLoginBinding)bind(component, view, R.layout.fragment_face_login);
  }
}
