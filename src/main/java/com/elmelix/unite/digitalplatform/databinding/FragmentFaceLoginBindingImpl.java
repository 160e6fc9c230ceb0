/*
 * Concrete binding that connects FaceLoginVM to the fragment_face_login views in both directions.
 * executeBindings reads the view model's isLocalFaceExist LiveData, its accountField and two click
 * commands, then pushes visibility, text and click handlers to the views, guided by a dirty-bit
 * mask. onFieldChange sets bits when an observed LiveData or field reports a change. In the other
 * direction, accountTvandroidTextAttrChanged copies edits made in accountTv back into
 * viewModel.accountField. Bits: 0x1 isLocalFaceExist, 0x2 accountField, 0x4 viewModel, 0x8 full
 * rebind.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentFaceLoginBindingImpl extends FragmentFaceLoginBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no expression get fixed slots after the bound ones: tv_login is
    // slot 5 and face_preview_fl is slot 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_login, 5);
    sViewsWithIds.put(R.id.face_preview_fl, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.Button mboundView4;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener accountTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.accountField.get()
      //         is viewModel.accountField.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountTv);
      // viewModel
      com.elmelix.unite.digitalplatform.module.login.face.FaceLoginVM viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.accountField
      com.elmelix.unite.business.base.databinding.TextObservableField viewModelAccountField = null;
      // viewModel.accountField != null
      boolean viewModelAccountFieldJavaLangObjectNull = false;



      // Walks the chain viewModel, then accountField, and drops the edit without error when either
      // one is null.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelAccountField = viewModel.accountField;

        viewModelAccountFieldJavaLangObjectNull = (viewModelAccountField) != (null);
        if (viewModelAccountFieldJavaLangObjectNull) {




          viewModelAccountField.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  public FragmentFaceLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 root ConstraintLayout, 1 ImageView, 2 changeFacingIv, 3 accountTv, 4 Button,
    // 5 tvLogin, 6 facePreviewFl.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentFaceLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 for the isLocalFaceExist LiveData and slot 1 for accountField,
    // which match the two cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    // Tags are cleared only on views that receive bound values; tvLogin and facePreviewFl keep
    // theirs.
    this.accountTv.setTag(null);
    this.changeFacingIv.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (android.widget.Button) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 requests a full pass because it intersects every mask tested in executeBindings
        // (0xf, 0xd, 0xe, 0xc) and is the only bit that installs the text watcher.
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

  /**
   * Returns false for any id other than BR.viewModel, so a caller can tell that the variable does
   * not belong to this layout.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.elmelix.unite.digitalplatform.module.login.face.FaceLoginVM) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.face.FaceLoginVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 matches the 0xd, 0xe and 0xc sections, so every view-model member is read again, but
      // the watcher is not reinstalled because 0x4 & 0x8 is 0.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
    // executeBindings; unknown slots report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsLocalFaceExist((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelAccountField((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLocalFaceExist(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLocalFaceExist, int fieldId) {
    // Only a BR._all notification counts; returning true tells the base class that this binding
    // needs a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAccountField(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelAccountField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // 0x2 matches only the 0xe and 0xf masks, so only accountTv's text is refreshed.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock, so bits set during this pass cause another
    // pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocalFaceExistGetValue = false;
    java.lang.Boolean viewModelIsLocalFaceExistGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLocalFaceExist = null;
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelAccountField = null;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLoginOnClick = null;
    int viewModelIsLocalFaceExistViewModelIsLocalFaceExistGetValueViewModelIsLocalFaceExistGetValueInt8ViewModelIsLocalFaceExistGetValueInt0 = 0;
    int viewModelIsLocalFaceExistViewModelIsLocalFaceExistGetValueViewModelIsLocalFaceExistGetValueInt0ViewModelIsLocalFaceExistGetValueInt8 = 0;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelGoLoginPage = null;
    java.lang.String viewModelAccountFieldGet = null;
    com.elmelix.unite.digitalplatform.module.login.face.FaceLoginVM viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd = 0x1|0x4|0x8: isLocalFaceExist is read again when its value changed, when the view
        // model changed or on a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLocalFaceExist
                    viewModelIsLocalFaceExist = viewModel.isLocalFaceExist;
                }
                // Registering slot 0 each pass keeps the observer on the current LiveData, or
                // drops it when that is null, so value changes reach
                // onChangeViewModelIsLocalFaceExist.
                updateLiveDataRegistration(0, viewModelIsLocalFaceExist);


                if (viewModelIsLocalFaceExist != null) {
                    // read viewModel.isLocalFaceExist.getValue()
                    viewModelIsLocalFaceExistGetValue = viewModelIsLocalFaceExist.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLocalFaceExist.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocalFaceExistGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLocalFaceExistGetValue);
                // The value comes from safeUnbox, which maps a null Boolean to false. Bits 0x10 to
                // 0x80 record the chosen branch only in the local copy; mDirtyFlags is not
                // touched.
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocalFaceExistGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLocalFaceExist.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsLocalFaceExistViewModelIsLocalFaceExistGetValueViewModelIsLocalFaceExistGetValueInt8ViewModelIsLocalFaceExistGetValueInt0 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocalFaceExistGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLocalFaceExist.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsLocalFaceExistViewModelIsLocalFaceExistGetValueViewModelIsLocalFaceExistGetValueInt0ViewModelIsLocalFaceExistGetValueInt8 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocalFaceExistGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe = 0x2|0x4|0x8: the account text is read when the field changed, when the view model
        // changed or on a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.accountField
                    viewModelAccountField = viewModel.accountField;
                }
                // Slot 1 follows the current accountField, so replacing the field or the view
                // model moves the observer.
                updateRegistration(1, viewModelAccountField);


                if (viewModelAccountField != null) {
                    // read viewModel.accountField.get()
                    viewModelAccountFieldGet = viewModelAccountField.get();
                }
        }
        // 0xc = 0x4|0x8: the commands are not observed, so they are read again only when the view
        // model changes or on a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {


            if (viewModel != null) {
                // read viewModel.btnLoginOnClick
                viewModelBtnLoginOnClick = viewModel.btnLoginOnClick;
                // read viewModel.goLoginPage
                viewModelGoLoginPage = viewModel.goLoginPage;
            }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // TextViewBindingAdapter.setText skips views whose text already matches, which stops the
        // text watcher from feeding the same value back in a loop.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountTv, viewModelAccountFieldGet);
    }
    // The watcher object never changes, so it is attached only on a full rebind (bit 0x8).
    if ((dirtyFlags & 0x8L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountTvandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Example: isLocalFaceExist true makes changeFacingIv VISIBLE and the Button GONE; false
        // or null gives the reverse.
        this.changeFacingIv.setVisibility(viewModelIsLocalFaceExistViewModelIsLocalFaceExistGetValueViewModelIsLocalFaceExistGetValueInt0ViewModelIsLocalFaceExistGetValueInt8);
        this.mboundView4.setVisibility(viewModelIsLocalFaceExistViewModelIsLocalFaceExistGetValueViewModelIsLocalFaceExistGetValueInt8ViewModelIsLocalFaceExistGetValueInt0);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The slot-1 ImageView runs goLoginPage and the Button runs btnLoginOnClick; with a null
        // view model both commands passed are null.
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelGoLoginPage, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelBtnLoginOnClick, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
