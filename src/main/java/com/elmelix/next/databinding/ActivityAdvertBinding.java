/*
 * Binds the activity_advert layout, exposing its RelativeLayout advertcontent and TextView
 * textTimeCount as final fields set once in the constructor. Callers get an instance in one of two
 * ways: inflate builds a new view tree from R.layout.activity_advert, and bind attaches to a view
 * already inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one, so every
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind. The class is abstract, so
 * the object returned is a concrete subclass supplied by the data binding framework.
 */
package com.elmelix.next.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.R;

public abstract class ActivityAdvertBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout advertcontent;

  @NonNull
  public final TextView textTimeCount;

  protected ActivityAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout advertcontent, TextView textTimeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertcontent = advertcontent;
    this.textTimeCount = textTimeCount;
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvertBinding>inflateInternal(inflater, R.layout.activity_advert, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ActivityAdvertBinding>inflateInternal(inflater, R.layout.activity_advert, null, false, component);
  }

  public static ActivityAdvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvertBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdvertBinding)bind(component, view, R.layout.activity_advert);
  }
}
