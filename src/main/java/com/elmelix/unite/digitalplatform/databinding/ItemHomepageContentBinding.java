package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

/**
 * Binding for R.layout.item_homepage_content. It has no variables and exposes no views, so it
 * serves only to inflate or bind the layout.
 */
public abstract class ItemHomepageContentBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass registers.
   */
  protected ItemHomepageContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemHomepageContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepageContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout id being item_homepage_content.
    return (ItemHomepageContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_homepage_content, root, attachToRoot, component);
  }

  public static ItemHomepageContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepageContentBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_* attributes on the layout's root view are not applied, and
    // the result is never attached.
    return (ItemHomepageContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_homepage_content, null, false, component);
  }

  public static ItemHomepageContentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepageContentBinding bind(View view, @Nullable Object component) {
    // The view must be the root of item_homepage_content, or the cast fails.
    return (ItemHomepageContentBinding)bind(component, view, R.layout.item_homepage_content);
  }
}
