package com.elmelix.unite.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elmelix.unite.RecordItemViewModel;
import com.elmelix.unite.recorder.R;

/**
 * Generated binding of item_record_view (written in the form the data-binding compiler generates; no
 * compiler runs in this build).
 */
public abstract class ItemRecordViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView waybillNo;

  @NonNull
  public final TextView xnMobile;

  @Bindable
  protected RecordItemViewModel mViewModel;

  protected ItemRecordViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView name, TextView size, TextView waybillNo, TextView xnMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.name = name;
    this.size = size;
    this.waybillNo = waybillNo;
    this.xnMobile = xnMobile;
  }

  public abstract void setViewModel(@Nullable RecordItemViewModel viewModel);

  @Nullable
  public RecordItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_record_view, root, attachToRoot);
  }

  public static ItemRecordViewBinding bind(@NonNull View view) {
    return (ItemRecordViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_record_view);
  }
}
