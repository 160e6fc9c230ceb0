package com.elmelix.unite.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elmelix.unite.allcoming.InOrOutcomingViewModel;
import com.elmelix.unite.recorder.R;

/**
 * Generated binding of fragment_record_allcoming_list (written in the form the data-binding compiler
 * generates; no compiler runs in this build).
 */
public abstract class FragmentRecordAllcomingListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recorderList;

  @Bindable
  protected InOrOutcomingViewModel mViewModel;

  protected FragmentRecordAllcomingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recorderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recorderList = recorderList;
  }

  public abstract void setViewModel(@Nullable InOrOutcomingViewModel viewModel);

  @Nullable
  public InOrOutcomingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecordAllcomingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_record_allcoming_list, root, attachToRoot);
  }

  public static FragmentRecordAllcomingListBinding bind(@NonNull View view) {
    return (FragmentRecordAllcomingListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_record_allcoming_list);
  }
}
