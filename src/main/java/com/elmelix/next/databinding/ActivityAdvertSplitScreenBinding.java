/*
 * Binds the activity_advert_split_screen layout, exposing its LinearLayout splitadvertcontent,
 * ImageView splitimage and TextView splittextTimeCount as final fields set once in the
 * constructor. Callers get an instance in one of two ways: inflate builds a new view tree from
 * R.layout.activity_advert_split_screen, and bind attaches to a view already inflated from that
 * layout. Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one, so every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The class is abstract, so the returned object is a concrete subclass
 * supplied by the data binding framework.
 */
package com.elmelix.next.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.R;

public abstract class ActivityAdvertSplitScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout splitadvertcontent;

  @NonNull
  public final ImageView splitimage;

  @NonNull
  public final TextView splittextTimeCount;

  protected ActivityAdvertSplitScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout splitadvertcontent, ImageView splitimage,
      TextView splittextTimeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splitadvertcontent = splitadvertcontent;
    this.splitimage = splitimage;
    this.splittextTimeCount = splittextTimeCount;
  }

  @NonNull
  public static ActivityAdvertSplitScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertSplitScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvertSplitScreenBinding>inflateInternal(inflater, R.layout.activity_advert_split_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvertSplitScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertSplitScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and the caller must
    // add getRoot() to a container.
    return ViewDataBinding.<ActivityAdvertSplitScreenBinding>inflateInternal(inflater, R.layout.activity_advert_split_screen, null, false, component);
  }

  public static ActivityAdvertSplitScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvertSplitScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the framework builds the binding for it, then casts the
    // ViewDataBinding result down to this type.
    return (ActivityAdvertSplitScreenBinding)bind(component, view, R.layout.activity_advert_split_screen);
  }
}
