/*
 * Declares the typed view fields and bindable view model for the appeal result layout: a result
 * list, a progress section, tips text, an appeal container with a send button, and a toolbar.
 * Static inflate overloads create the layout through ViewDataBinding, and the bind overloads
 * attach to an existing view. setVm is left abstract for a subclass that pushes mVm into these
 * views.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.appeal.AppealResultViewModel;

public abstract class ActivityAppealResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appealBtn;

  @NonNull
  public final TextView appealTipsTv;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final LinearLayout businessProgress;

  @NonNull
  public final RecyclerView resultRv;

  @NonNull
  public final View toolbar;

  /**
   * Null until setVm runs, and getVm simply returns it.
   */
  @Bindable
  protected AppealResultViewModel mVm;

  /**
   * Each view is passed in already found and only stored here, so the subclass decides which
   * layout slot feeds which field.
   */
  protected ActivityAppealResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appealBtn, TextView appealTipsTv, AppCompatButton btnSend,
      LinearLayout businessProgress, RecyclerView resultRv, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appealBtn = appealBtn;
    this.appealTipsTv = appealTipsTv;
    this.btnSend = btnSend;
    this.businessProgress = businessProgress;
    this.resultRv = resultRv;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable AppealResultViewModel vm);

  @Nullable
  public AppealResultViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAppealResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument fall back to DataBindingUtil.getDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppealResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root, and root may be null.
    return ViewDataBinding.<ActivityAppealResultBinding>inflateInternal(inflater, R.layout.activity_appeal_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppealResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppealResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout params on the XML root are not applied until a parent
    // adds it.
    return ViewDataBinding.<ActivityAppealResultBinding>inflateInternal(inflater, R.layout.activity_appeal_result, null, false, component);
  }

  public static ActivityAppealResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppealResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding type to build for the view, and the result
    // is cast to this class.
    return (ActivityAppealResultBinding)bind(component, view, R.layout.activity_appeal_result);
  }
}
