package com.elmelix.next.funintroduce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.model.FunIntroduceListItemModel;
import com.elmelix.next.funintroduce.widget.KeepRatioImageView;

/**
 * Binding for the i_funintroduce_list row layout; each row holds one FunIntroduceListItemModel.
 */
public abstract class IFunintroduceListBinding extends ViewDataBinding {
  @Bindable
  protected FunIntroduceListItemModel mItemmodel;

  /**
   * Typed as KeepRatioImageView, so the layout must use that widget for this id.
   */
  public final KeepRatioImageView krImage;

  public final TextView tvVersion;

  protected IFunintroduceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeepRatioImageView krImage, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.krImage = krImage;
    this.tvVersion = tvVersion;
  }

  public abstract void setItemmodel(@Nullable FunIntroduceListItemModel itemmodel);

  /**
   * This is null until setItemmodel is called.
   */
  @Nullable
  public FunIntroduceListItemModel getItemmodel() {
    return mItemmodel;
  }

  @NonNull
  public static IFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility is not enabled for DataBinding. 
   * This method is deprecated, it is not recommended to use this method.
   */
  @NonNull
  @Deprecated
  public static IFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate; a list row is normally inflated with
    // its parent and attachToRoot false.
    return ViewDataBinding.<IFunintroduceListBinding>inflateInternal(inflater, R.layout.i_funintroduce_list, root, attachToRoot, component);
  }

  @NonNull
  public static IFunintroduceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility is not enabled for DataBinding. 
   * This method is deprecated, it is not recommended to use this method.
   */
  @NonNull
  @Deprecated
  public static IFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means layout params on the row root are not applied.
    return ViewDataBinding.<IFunintroduceListBinding>inflateInternal(inflater, R.layout.i_funintroduce_list, null, false, component);
  }

  public static IFunintroduceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing too many compilation errors if 
   * compatibility is not enabled for DataBinding. 
   * This method is deprecated, it is not recommended to use this method.
   */
  @Deprecated
  public static IFunintroduceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an i_funintroduce_list layout, because the result is cast to
    // this type.
    return (IFunintroduceListBinding)bind(component, view, R.layout.i_funintroduce_list);
  }
}
