/*
 * Keeps the batch delivery screen's views in step with a FwBatchDeliveryVM. Three
 * TextObservableField values (user name, user code and department info) are shown as text, four
 * BindingCommand fields become click handlers, and edits to the department text are written back
 * to the model. Setters and observable callbacks only OR bits into mDirtyFlags under a lock and
 * ask for a rebind. executeBindings later takes and clears those bits in one step, then refreshes
 * only the views whose bits are set.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.FwBatchDeliveryVM;

public class ActivityFwBatchDeliveryBindingImpl extends ActivityFwBatchDeliveryBinding {
  /**
   * No layout is pulled in through a binding include, so mapBindings has no nested bindings to
   * create.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 8 to 17 for views that have ids but no expressions; slots 0 to 7 are
   * the root and the seven expression views, found by their binding tags and read by index in the
   * private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.background, 8);
    sViewsWithIds.put(R.id.digitalPlatform_mine_cvHeader, 9);
    sViewsWithIds.put(R.id.digitalPlatform_mine_ivHeader, 10);
    sViewsWithIds.put(R.id.llNetCodeInfo, 11);
    sViewsWithIds.put(R.id.mineIvNetCodeSelect, 12);
    sViewsWithIds.put(R.id.llPDFunction, 13);
    sViewsWithIds.put(R.id.batch_dispatch_fw, 14);
    sViewsWithIds.put(R.id.contraband_query_fw, 15);
    sViewsWithIds.put(R.id.mark_exception_fw, 16);
    sViewsWithIds.put(R.id.mine_fw_rvFuncs, 17);
  }
  /**
   * Reverse half of the department binding: whenever deptInfoTv's text changes, its current string
   * is copied into viewModel.deptInfo, and nothing is written when the model or its field is null.
   * It only fires after executeBindings installs it as the text watcher on a full refresh.
   */
  private InverseBindingListener deptInfoAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.deptInfo.get()
      //         is viewModel.deptInfo.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(deptInfoTv);
      // viewModel.deptInfo
      com.elmelix.unite.business.base.databinding.TextObservableField viewModelDeptInfo = null;
      // viewModel.deptInfo != null
      boolean viewModelDeptInfoJavaLangObjectNull = false;
      // viewModel
      com.elmelix.unite.digitalplatform.module.mine.viewmodel.FwBatchDeliveryVM viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelDeptInfo = viewModel.deptInfo;

        viewModelDeptInfoJavaLangObjectNull = (viewModelDeptInfo) != (null);
        if (viewModelDeptInfoJavaLangObjectNull) {




          viewModelDeptInfo.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Bits are 0x1 deptInfo field, 0x2 userName field, 0x4 userCode field, 0x10 viewModel and 0x20
   * full refresh; the initial all-ones value is replaced by 0x20 in the constructor's
   * invalidateAll call.
   */
  private long mDirtyFlags = -1L;

  /**
   * Expression views the base class does not expose; they are kept here so that executeBindings
   * can set their text or click commands.
   */
  private final LinearLayout rootLayout;
  private final TextView userCodeTv;
  private final TextView deptInfoTv;
  private final ConstraintLayout payMethodLayout;
  private final ConstraintLayout contrabandQueryLayout;
  private final ConstraintLayout batchMarkExceptionLayout;
  private final TextView logoutTv;

  public ActivityFwBatchDeliveryBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the size of the bindings array, slots 0 to 17: the root, seven expression views and
    // ten id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityFwBatchDeliveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable slots; indices 0, 1 and 2 are deptInfo, userName and userCode,
    // used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 3
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.ImageView) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (android.widget.ImageView) bindings[12]
        );
    // Clears the binding tags that mapBindings used to find the expression views, once those views
    // are captured in fields.
    this.digitalPlatformMineTvUserName.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.userCodeTv = (android.widget.TextView) bindings[2];
    this.userCodeTv.setTag(null);
    this.deptInfoTv = (android.widget.TextView) bindings[3];
    this.deptInfoTv.setTag(null);
    this.payMethodLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.payMethodLayout.setTag(null);
    this.contrabandQueryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.contrabandQueryLayout.setTag(null);
    this.batchMarkExceptionLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
    this.batchMarkExceptionLayout.setTag(null);
    this.logoutTv = (android.widget.TextView) bindings[7];
    this.logoutTv.setTag(null);
    // Tags the root so that this binding can later be found from the view itself.
    setRootTag(root);
    // Queues the first pass with bit 0x20, which runs every block in executeBindings and installs
    // the department text watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x20 is in every mask executeBindings tests; for example,
      // a pending 0x2 becomes 0x20, and 0x20 & 0x32 is non-zero, so the user name is still
      // refreshed.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has views to refresh.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than view and viewModel, telling the caller that this layout
    // has no such variable.
    boolean variableSet = true;
    if (BR.view == variableId) {
      setView((android.view.View) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.FwBatchDeliveryVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable View View) {
    // Sets no dirty bit and requests no rebind, since executeBindings never reads mView and the
    // screen would not change.
    this.mView = View;
  }

  @Override
  public void setViewModel(@Nullable FwBatchDeliveryVM ViewModel) {
    // Order matters: store the model first, then mark 0x10 under the lock, notify BR.viewModel
    // listeners, and finally schedule the pass that reads from the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
    // tells the base class that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDeptInfo((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
      case 1 :
        return onChangeViewModelUserName((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
      case 2 :
        return onChangeViewModelUserCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDeptInfo(TextObservableField ViewModelDeptInfo, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1; a notification for any other property id
    // is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUserName(TextObservableField ViewModelUserName, int fieldId) {
    // Same rule for the userName slot: only BR._all sets bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUserCode(TextObservableField ViewModelUserCode, int fieldId) {
    // Same rule for the userCode slot: only BR._all sets bit 0x4.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and resets the bits under the lock, then reads the model outside it; a change arriving
    // meanwhile sets fresh bits and requests another pass, so it is handled then.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field names
    java.lang.String viewModelDeptInfoGet = null;
    java.lang.String viewModelUserCode = null;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLogoutOnClick = null;
    java.lang.String viewModelUserName = null;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnSelectPayMethodPage = null;
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelUserName1 = null;
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelUserCode1 = null;
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelDeptInfo = null;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnContrabandQuery = null;
    com.elmelix.unite.digitalplatform.module.mine.viewmodel.FwBatchDeliveryVM viewModel = mViewModel;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBatchMarkException = null;

    // 0x37 is every data bit (0x1, 0x2, 0x4, 0x10 and 0x20); model values are read only when at
    // least one of them is set.
    if ((dirtyFlags & 0x37L) != 0) {



        // 0x31 covers the deptInfo field, the model and a full refresh; for example, after
        // setViewModel the flags are 0x10, and 0x10 & 0x31 = 0x10, so deptInfo is re-read from the
        // new model.
        if ((dirtyFlags & 0x31L) != 0) {

            if (viewModel != null) {
              // read viewModel.deptInfo
              viewModelDeptInfo = viewModel.deptInfo;
            }
            // Moves the slot 0 listener onto the current field, or drops it when the field is
            // null, so a field of a replaced model no longer marks this binding dirty.
            updateRegistration(0, viewModelDeptInfo);

            if (viewModelDeptInfo != null) {
              // read viewModel.deptInfo.get()
              viewModelDeptInfoGet = viewModelDeptInfo.get();
            }
        }
        // The commands depend only on which model is set, so only 0x10 or 0x20 re-read them; a
        // text change alone (0x1, 0x2 or 0x4) leaves them untouched.
        if ((dirtyFlags & 0x30L) != 0) {

            if (viewModel != null) {
              // read viewModel.btnLogoutOnClick
              viewModelBtnLogoutOnClick = viewModel.btnLogoutOnClick;
              // read viewModel.btnSelectPayMethodPage
              viewModelBtnSelectPayMethodPage = viewModel.btnSelectPayMethodPage;
              // read viewModel.btnContrabandQuery
              viewModelBtnContrabandQuery = viewModel.btnContrabandQuery;
              // read viewModel.btnBatchMarkException
              viewModelBtnBatchMarkException = viewModel.btnBatchMarkException;
            }
        }
        // 0x32 covers the userName field, the model and a full refresh; slot 1 is re-registered
        // the same way as deptInfo.
        if ((dirtyFlags & 0x32L) != 0) {

            if (viewModel != null) {
              // read viewModel.userName
              viewModelUserName1 = viewModel.userName;
            }
            updateRegistration(1, viewModelUserName1);


            if (viewModelUserName1 != null) {
              // read viewModel.userName.get()
              viewModelUserName = viewModelUserName1.get();
            }
        }
        // 0x34 covers the userCode field, the model and a full refresh, with slot 2 re-registered.
        if ((dirtyFlags & 0x34L) != 0) {

            if (viewModel != null) {
              // read viewModel.userCode
              viewModelUserCode1 = viewModel.userCode;
            }
            updateRegistration(2, viewModelUserCode1);


            if (viewModelUserCode1 != null) {
              // read viewModel.userCode.get()
              viewModelUserCode = viewModelUserCode1.get();
            }
        }
    }
    // View updates reuse the masks from the reading step, so each view gets the value computed for
    // it above, which is null when the model or its field is null.
    if ((dirtyFlags & 0x32L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digitalPlatformMineTvUserName, viewModelUserName);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userCodeTv, viewModelUserCode);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptInfoTv, viewModelDeptInfoGet);
    }
    // The watcher is attached only on a full refresh, after construction or a later invalidateAll,
    // so edits to deptInfoTv reach deptInfoAttrChanged from then on.
    if ((dirtyFlags & 0x20L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deptInfoTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deptInfoAttrChanged);
    }
    // The three layouts and the logout text get the model's commands again each time the model
    // changes or a full refresh runs.
    if ((dirtyFlags & 0x30L) != 0) {

        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.payMethodLayout, viewModelBtnSelectPayMethodPage, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.contrabandQueryLayout, viewModelBtnContrabandQuery, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.batchMarkExceptionLayout, viewModelBtnBatchMarkException, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.logoutTv, viewModelBtnLogoutOnClick, false);
    }
  }
}
