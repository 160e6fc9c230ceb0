/*
 * Connects the app list layout to an AppListViewModel and a separately set
 * BindingRecyclerViewAdapter. The dirty bits are 0x1 for the appList contents, 0x2 for the
 * adapter, 0x4 for the view model and 0x8 for a full refresh. executeBindings reads the view
 * model's fields and points observation slot 0 at the current appList. It then sets the click
 * command and layout manager only when bit 0x4 or 0x8 is set, but calls setAdapter on any dirty
 * bit. Changes to the observed list come back through onFieldChange, which sets 0x1 so the next
 * pass calls setAdapter again.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityApplistBindingImpl extends ActivityApplistBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slots 3 and 4 are found by id. The constructor clears the tags on the views in slots 0,
    // 1 and 2 after mapping.
    sViewsWithIds.put(R.id.tabbar, 3);
    sViewsWithIds.put(R.id.btnCancel, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;

  public ActivityApplistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, numbered 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityApplistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0. executeBindings assigns viewModel.appList to it through
    // updateRegistration.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.recyclerAppList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 alone passes both the 0xf and 0xc masks, so the first pass applies every
        // binding.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Adapter is checked first, then viewModel; any other id returns false.
    if (BR.adapter == variableId) {
      setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Bit 0x2 falls inside 0xf but outside 0xc. So changing the adapter calls setAdapter again
      // but leaves the click command and layout manager untouched.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is inside both masks, so a new view model refreshes every binding.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Case 0 is the slot that updateRegistration(0, ...) fills with the appList.
      case 0 :
        return onChangeViewModelAppList((androidx.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppRecycleItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelAppList(androidx.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppRecycleItemViewModel> ViewModelAppList, int fieldId) {
    // Only BR._all is handled: it marks the list dirty and returns true so a rebind follows. Other
    // field ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so changes made during the pass set new bits for a later
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelSearchClickCommand = null;
    androidx.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppRecycleItemViewModel> viewModelAppList = null;
    com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelFixLinearLayoutManager = null;
    com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding<com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppRecycleItemViewModel> viewModelItemBinding = null;
    com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
    com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppListViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


        // Example: after only setAdapter, dirtyFlags is 0x2; 0x2 & 0xc is 0, so this block is
        // skipped, while the outer 0xf check passes.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.fixLinearLayoutManager()
                    viewModelFixLinearLayoutManager = viewModel.fixLinearLayoutManager();
                    // read viewModel.searchClickCommand
                    viewModelSearchClickCommand = viewModel.searchClickCommand;
                }
        }

        // Read on any dirty bit because setAdapter needs the current item binding and list every
        // time.
        if (viewModel != null) {
            // read viewModel.itemBinding
            viewModelItemBinding = viewModel.itemBinding;
            // read viewModel.appList
            viewModelAppList = viewModel.appList;
        }
        // Moves slot 0 to the current list, so replacing the view model or its appList moves
        // observation too. When the view model is null, this passes null.
        updateRegistration(0, viewModelAppList);
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

        // The click goes to the ImageView in slot 1, and the layout manager is set only when the
        // view model or a full refresh is dirty.
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelSearchClickCommand, false);
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerAppList, viewModelFixLinearLayoutManager);
    }
    if ((dirtyFlags & 0xfL) != 0) {

        // Passes the list, the item binding and the caller's adapter, with null for item ids and
        // the view holder factory.
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerAppList, viewModelItemBinding, viewModelAppList, adapter,
            (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null,
            (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.appList
      flag 1 (0x2L): adapter
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
