package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountSecurityVM;

/**
 * Binding for R.layout.activity_data_syn: the function list, the offline-task upload row and the test
 * button; the view model (AccountSecurityVM) supplies the back action and the offline task count.
 */
public abstract class ActivityDataSynBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dataSynRvFuncs;

  @NonNull
  public final TextView testAddTask;

  @NonNull
  public final LinearLayout uploadOfflineTask;

  @NonNull
  public final View vPlaceholder;

  @Bindable
  protected AccountSecurityVM mViewModel;

  protected ActivityDataSynBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dataSynRvFuncs, TextView testAddTask, LinearLayout uploadOfflineTask, View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataSynRvFuncs = dataSynRvFuncs;
    this.testAddTask = testAddTask;
    this.uploadOfflineTask = uploadOfflineTask;
    this.vPlaceholder = vPlaceholder;
  }

  public abstract void setViewModel(@Nullable AccountSecurityVM viewModel);

  @Nullable
  public AccountSecurityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDataSynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataSynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataSynBinding>inflateInternal(inflater, R.layout.activity_data_syn, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataSynBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataSynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDataSynBinding>inflateInternal(inflater, R.layout.activity_data_syn, null, false, component);
  }

  public static ActivityDataSynBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataSynBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDataSynBinding)bind(component, view, R.layout.activity_data_syn);
  }
}
