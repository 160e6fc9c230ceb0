/*
 * Exposes the views of the task-list fragment layout plus two bindable variables that drive them:
 * a TTaskListViewModel and a BindingRecyclerViewAdapter. Callers get an instance through inflate
 * or bind, then hand in the view model and adapter through the abstract setters. The concrete
 * subclass records each change and schedules a rebind that pushes values into the stored views.
 * The getters only return the last value set, so they are null until a setter has run.
 */
package com.elmelix.thirdtaskplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel;
import com.elmelix.thirdtaskplatform.widget.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;

public abstract class FragmentThirdTaskListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPlatformThirdNormalTask;

  @NonNull
  public final Button btnPlatformThirdResidentTask;

  /**
   * Its hint comes from the view model's searchHint text, or is null when that is missing.
   */
  @NonNull
  public final EditText edtSearchInput;

  @NonNull
  public final ImageButton ivResidentFilter;

  @NonNull
  public final ImageButton ivResidentOrder;

  /**
   * Each rebind gives this layout and thirdTaskList opposite visibilities from the model's nodata
   * flag: visible here and hidden there when the flag is true.
   */
  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final ImageView leftDownArrow;

  @NonNull
  public final LinearLayout leftPopButton;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ImageView leftUpArrow;

  /**
   * Visible only while the view model's selectmenu flag is true.
   */
  @NonNull
  public final LinearLayout llResidentTaskBar;

  @NonNull
  public final LinearLayout orderToolBar;

  @NonNull
  public final ImageView rightDownArrow;

  @NonNull
  public final LinearLayout rightPopButton;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final ImageView rightUpArrow;

  @NonNull
  public final PullRefreshRecyclerView thirdTaskList;

  /**
   * Clicks go to the view model's searchClick command.
   */
  @NonNull
  public final TextView tvSearch;

  /**
   * Set only through setFragViewModel so the subclass can mark it dirty; writing the field
   * directly changes nothing on screen until some other change forces a rebind.
   */
  @Bindable
  protected TTaskListViewModel mFragViewModel;

  /**
   * Handed, together with the model's item binding and list, to the recycler list whenever either
   * variable or the list changes.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  protected FragmentThirdTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPlatformThirdNormalTask, Button btnPlatformThirdResidentTask,
      EditText edtSearchInput, ImageButton ivResidentFilter, ImageButton ivResidentOrder,
      LinearLayout layoutNoData, ImageView leftDownArrow, LinearLayout leftPopButton,
      TextView leftTv, ImageView leftUpArrow, LinearLayout llResidentTaskBar,
      LinearLayout orderToolBar, ImageView rightDownArrow, LinearLayout rightPopButton,
      TextView rightTv, ImageView rightUpArrow, PullRefreshRecyclerView thirdTaskList,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlatformThirdNormalTask = btnPlatformThirdNormalTask;
    this.btnPlatformThirdResidentTask = btnPlatformThirdResidentTask;
    this.edtSearchInput = edtSearchInput;
    this.ivResidentFilter = ivResidentFilter;
    this.ivResidentOrder = ivResidentOrder;
    this.layoutNoData = layoutNoData;
    this.leftDownArrow = leftDownArrow;
    this.leftPopButton = leftPopButton;
    this.leftTv = leftTv;
    this.leftUpArrow = leftUpArrow;
    this.llResidentTaskBar = llResidentTaskBar;
    this.orderToolBar = orderToolBar;
    this.rightDownArrow = rightDownArrow;
    this.rightPopButton = rightPopButton;
    this.rightTv = rightTv;
    this.rightUpArrow = rightUpArrow;
    this.thirdTaskList = thirdTaskList;
    this.tvSearch = tvSearch;
  }

  /**
   * The subclass stores the value, flags it dirty and requests a rebind. With null, the next pass
   * applies defaults: no hint, the no-data layout and the resident task bar hidden, the list
   * shown.
   */
  public abstract void setFragViewModel(@Nullable TTaskListViewModel fragViewModel);

  @Nullable
  public TTaskListViewModel getFragViewModel() {
    return mFragViewModel;
  }

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Changing only the adapter rebinds only the recycler list, not the other views.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @NonNull
  public static FragmentThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with root given but attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentThirdTaskListBinding>inflateInternal(inflater, R.layout.fragment_third_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThirdTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdTaskListBinding>inflateInternal(inflater, R.layout.fragment_third_task_list, null, false, component);
  }

  public static FragmentThirdTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThirdTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated fragment_third_task_list layout for the
    // cast to hold.
    return (FragmentThirdTaskListBinding)bind(component, view, R.layout.fragment_third_task_list);
  }
}
