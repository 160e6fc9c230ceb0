/*
 * Declares the typed binding for the announcement detail layout. It holds a title TextView, a time
 * TextView and a placeholder View, plus one bindable AnnountDetailVM. The static inflate and bind
 * overloads add the default component where none is passed. They resolve against
 * R.layout.activity_annount_detail and cast the result to this type.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM;

public abstract class ActivityAnnountDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView annountDetailTvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vPlaceholder;

  @Bindable
  protected AnnountDetailVM mViewModel;

  protected ActivityAnnountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView annountDetailTvTitle, TextView tvTime, View vPlaceholder) {
    // The parent uses _localFieldCount to size its table of observable field listeners. The
    // implementation passes 3, for the content, title and time fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.annountDetailTvTitle = annountDetailTvTitle;
    this.tvTime = tvTime;
    this.vPlaceholder = vPlaceholder;
  }

  /**
   * The concrete class stores the model, marks it dirty and schedules a rebind, so every bound
   * view is refreshed from the new model.
   */
  public abstract void setViewModel(@Nullable AnnountDetailVM viewModel);

  @Nullable
  public AnnountDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAnnountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component through DataBindingUtil so callers need only the inflater, parent and
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnnountDetailBinding>inflateInternal(inflater, R.layout.activity_annount_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnnountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, for callers that add the root view
    // themselves.
    return ViewDataBinding.<ActivityAnnountDetailBinding>inflateInternal(inflater, R.layout.activity_annount_detail, null, false, component);
  }

  public static ActivityAnnountDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnnountDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout, looked up by its layout id.
    return (ActivityAnnountDetailBinding)bind(component, view, R.layout.activity_annount_detail);
  }
}
