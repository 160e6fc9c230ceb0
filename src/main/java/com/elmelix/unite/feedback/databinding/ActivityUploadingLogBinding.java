package com.elmelix.unite.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.viewmodel.UploadLogVM;

/**
 * This is the generated binding class for the layout file activity_uploading_log. It gives
 * access to the views that have IDs.
 *
 * @see androidx.databinding.DataBindingUtil
 */
@SuppressWarnings("unchecked")
public abstract class ActivityUploadingLogBinding extends ViewDataBinding {
  /**The layout file is/res/layout/activity_uploading_log.xml*/
  @NonNull
  public final Button btnUpload ;

  @NonNull
  public final ComTopBarNew toolBar ;

  @NonNull
  public final TextView tvEndTime ;

  @NonNull
  public final TextView tvStartTime ;

  @NonNull
  public final View vPlaceholder ;

  @Bindable
  protected UploadLogVM mViewModel;

  protected ActivityUploadingLogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnUpload, ComTopBarNew toolBar, TextView tvEndTime, TextView tvStartTime
      , View vPlaceholder
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpload = btnUpload;
    this.toolBar = toolBar;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.vPlaceholder = vPlaceholder;
  }

  public abstract void setViewModel(@Nullable UploadLogVM viewModel);

  @Nullable
  public UploadLogVM getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static ActivityUploadingLogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityUploadingLogBinding>inflateInternal(inflater,
        R.layout.activity_uploading_log, root, attachToRoot, component);
  }

  public static ActivityUploadingLogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUploadingLogBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityUploadingLogBinding>inflateInternal(inflater, R.layout.activity_uploading_log, null, false, component);
  }

  public static ActivityUploadingLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUploadingLogBinding bind(View view, Object component) {
    return (ActivityUploadingLogBinding)bind(component, view, R.layout.activity_uploading_log);
  }

  public static ActivityUploadingLogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
