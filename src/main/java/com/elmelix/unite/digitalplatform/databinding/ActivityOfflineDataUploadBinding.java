/*
 * Exposes seven view handles from the offline-data-upload layout: a back icon, a progress bar, a
 * description text, three action texts and a title bar. No bindable variables are declared, so
 * there is nothing to set before use; whoever holds the binding drives the views directly through
 * these fields. Every inflate and bind overload resolves against
 * R.layout.activity_offline_data_upload and casts the result to this type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityOfflineDataUploadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView offlineDataUploadIvBack;

  @NonNull
  public final ProgressBar pbOfflineDataUploadDescProgress;

  @NonNull
  public final TextView tvOfflineDataUploadDesc;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvUploadLater;

  @NonNull
  public final TextView tvUploadNow;

  @NonNull
  public final RelativeLayout updateDigitalMobileRlTitle;

  /**
   * Stores each view handle once. Because the fields are final, they always point to the views of
   * the hierarchy this binding was built from.
   */
  protected ActivityOfflineDataUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView offlineDataUploadIvBack,
      ProgressBar pbOfflineDataUploadDescProgress, TextView tvOfflineDataUploadDesc, TextView tvOk,
      TextView tvUploadLater, TextView tvUploadNow, RelativeLayout updateDigitalMobileRlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineDataUploadIvBack = offlineDataUploadIvBack;
    this.pbOfflineDataUploadDescProgress = pbOfflineDataUploadDescProgress;
    this.tvOfflineDataUploadDesc = tvOfflineDataUploadDesc;
    this.tvOk = tvOk;
    this.tvUploadLater = tvUploadLater;
    this.tvUploadNow = tvUploadNow;
    this.updateDigitalMobileRlTitle = updateDigitalMobileRlTitle;
  }

  @NonNull
  public static ActivityOfflineDataUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineDataUploadBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // With a null parent and attachToRoot set to false, the layout is inflated detached; the
    // caller is responsible for adding the root view to a container.
    return (ActivityOfflineDataUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_offline_data_upload, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityOfflineDataUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component while letting the caller choose the parent and whether the new
    // view is attached to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineDataUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    return (ActivityOfflineDataUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_offline_data_upload, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityOfflineDataUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineDataUploadBinding bind(@NonNull View view, Object _bindingComponent) {
    // Binds a view hierarchy already inflated from activity_offline_data_upload rather than
    // inflating a new one.
    return (ActivityOfflineDataUploadBinding)bind(_bindingComponent, view, R.layout.activity_offline_data_upload);
  }
}
