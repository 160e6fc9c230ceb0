/*
 * Keeps the verification layout in step with an IdCardVerifyViewModel. Setters and observed fields
 * mark bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those
 * bits, reads only the model values whose bits are set, and pushes them into the views. Five
 * observable fields of the model are registered in slots 0 to 4, so a change in any of them comes
 * back through onFieldChange as a dirty bit. The text, delete-icon visibility, the verify button's
 * background and enabled state, and the click commands are all driven from that one pass.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.IdCardVerifyViewModel;

public class FragmentVerificationIdBindingImpl extends FragmentVerificationIdBinding {

  /**
   * Both tables are null: no other layout is included and no view is looked up by id, so each
   * bound view is located through its binding tag.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * These hold binding indexes 0, 1, 2, 4, 6, 7 and 8; indexes 3 and 5 are etEmpnum and etId, held
   * by the base class.
   */
  @NonNull
  private final ImageView mboundView1;

  @NonNull
  private final LinearLayout mboundView2;

  @NonNull
  private final ImageView mboundView4;

  @NonNull
  private final ImageView mboundView6;

  @NonNull
  private final Button mboundView7;

  @NonNull
  private final TextView mboundView8;

  /**
   * One bit per source: 0x1 to 0x10 for the five observed fields, 0x20 for the view model and 0x40
   * for a full invalidation; higher bits only mark ternary branches inside executeBindings. It
   * starts with every bit set, but the constructor's invalidateAll overwrites it with 0x40.
   */
  private long mDirtyFlags = -1L;

  public FragmentVerificationIdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine is the number of bound views; mapBindings returns them in an array indexed by binding
    // index, which the private constructor casts by position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentVerificationIdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Five is the count of observable-field slots used by the updateRegistration calls in
    // executeBindings.
    super(bindingComponent, root, 5
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[5]
        );
    // Clears each captured view's tag once mapBindings has used it to place the view in the array.
    this.etEmpnum.setTag(null);
    this.etId.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.Button) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    setRootTag(root);
    // Sets 0x40 and requests a rebind, so the first pass reads every value even before a view
    // model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x40 alone matches every mask tested in
        // executeBindings, so earlier bits would add nothing.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is still waiting for executeBindings to clear it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable id is recognised; any other id returns false and changes
    // nothing.
    if (BR.viewModel == variableId) {
      setViewModel((IdCardVerifyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable IdCardVerifyViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 is part of every mask that executeBindings tests (0x60 through 0x70). A new model, or
      // null, therefore re-reads every value and moves all five field registrations to the new
      // model's fields.
      mDirtyFlags |= 0x20L;
    }
    // Notifies listeners of this binding's own viewModel property before the rebind is queued.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each registration slot back to its dirty bit; these slot numbers must match the first
    // argument of the updateRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsShowDeleteBtnEmpNum((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelEmpNum((TextObservableField) object, fieldId);
      case 2 :
        return onChangeViewModelIdCard((TextObservableField) object, fieldId);
      case 3 :
        return onChangeViewModelIsShowDeleteBtnIdCard((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelBtnClickable((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsShowDeleteBtnEmpNum(ObservableField<Boolean> ViewModelIsShowDeleteBtnEmpNum, int fieldId) {
    // Reacts only to the whole-object change id; a change reported under any other field id
    // returns false and leaves the flags untouched, so no rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmpNum(TextObservableField ViewModelEmpNum, int fieldId) {
    // For example, an empNum change marks 0x2, and the next pass re-reads only empNum and resets
    // etEmpnum's text.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIdCard(TextObservableField ViewModelIdCard, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsShowDeleteBtnIdCard(ObservableField<Boolean> ViewModelIsShowDeleteBtnIdCard, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBtnClickable(ObservableField<Boolean> ViewModelBtnClickable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change that arrives while this pass runs
    // sets new bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Locals start at defaults, so when the view model or a field is null the icons end up
    // INVISIBLE, the button disabled, and the text, watcher and command arguments null.
    int viewModelIsShowDeleteBtnEmpNumViewVISIBLEViewINVISIBLE = 0;
    java.lang.String viewModelEmpNumGet = null;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDeleteOnClickEmpNum = null;
    int viewModelIsShowDeleteBtnIdCardViewVISIBLEViewINVISIBLE = 0;
    android.text.TextWatcher viewModelTextWatcherEmpNum = null;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnVerificationOnClick = null;
    com.elmelix.unite.digitalplatform.module.login.viewmodel.IdCardVerifyViewModel viewModel = mViewModel;
    java.lang.String viewModelIdCardGet = null;
    android.text.TextWatcher viewModelTextWatcherIdCard = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDeleteBtnIdCard = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDeleteBtnEmpNum = null;
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelEmpNum = null;
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelIdCard = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = false;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLoginOnClick = null;
    java.lang.Boolean viewModelIsShowDeleteBtnEmpNumGet = null;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDeleteOnClickIdCard = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
    android.graphics.drawable.Drawable viewModelBtnClickableMboundView7AndroidDrawableBtnBgSelectorMboundView7AndroidDrawableBtnUnableShapeLightOrange = null;
    java.lang.Boolean viewModelIsShowDeleteBtnIdCardGet = null;
    java.lang.Boolean viewModelBtnClickableGet = null;

    // 0x7f covers all seven source bits; each inner block then tests its own bit together with
    // 0x60, so a model swap or full invalidation refreshes everything.
    if ((dirtyFlags & 0x7fL) != 0) {


        // Commands and text watchers are plain members of the model, so they are re-read only when
        // the model itself changes, never on a field notification.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textWatcher_empNum
                    viewModelTextWatcherEmpNum = viewModel.textWatcher_empNum;
                    // read viewModel.textWatcher_idCard
                    viewModelTextWatcherIdCard = viewModel.textWatcher_idCard;
                    // read viewModel.btnVerificationOnClick
                    viewModelBtnVerificationOnClick = viewModel.btnVerificationOnClick;
                    // read viewModel.btnDeleteOnClick_idCard
                    viewModelBtnDeleteOnClickIdCard = viewModel.btnDeleteOnClick_idCard;
                    // read viewModel.btnLoginOnClick
                    viewModelBtnLoginOnClick = viewModel.btnLoginOnClick;
                    // read viewModel.btnDeleteOnClick_empNum
                    viewModelBtnDeleteOnClickEmpNum = viewModel.btnDeleteOnClick_empNum;
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isShowDeleteBtn_empNum
                    viewModelIsShowDeleteBtnEmpNum = viewModel.isShowDeleteBtn_empNum;
                }
                // Moves slot 0's observer to the current field, or drops it when the field is
                // null, so later changes to it arrive in onFieldChange as bit 0x1.
                updateRegistration(0, viewModelIsShowDeleteBtnEmpNum);


                // When the field or its value is null, the safeUnbox below yields false and the
                // delete icon becomes INVISIBLE.
                if (viewModelIsShowDeleteBtnEmpNum != null) {
                    // read viewModel.isShowDeleteBtn_empNum.get()
                    viewModelIsShowDeleteBtnEmpNumGet = viewModelIsShowDeleteBtnEmpNum.get();
                }
                // read safeUnbox(viewModel.isShowDeleteBtn_empNum.get())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnEmpNumGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtnEmpNumGet);
            // Records in the local flag copy which branch of the visibility choice was taken:
            // 0x400 for visible, 0x200 for invisible.
            if((dirtyFlags & 0x61L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnEmpNumGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read safeUnbox(viewModel.isShowDeleteBtn_empNum.get()) ? View.VISIBLE : View.INVISIBLE
                viewModelIsShowDeleteBtnEmpNumViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnEmpNumGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // With only 0x2 set, this is the one read block that runs, and below only etEmpnum's text
        // is reset.
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.empNum
                    viewModelEmpNum = viewModel.empNum;
                }
                updateRegistration(1, viewModelEmpNum);


                if (viewModelEmpNum != null) {
                    // read viewModel.empNum.get()
                    viewModelEmpNumGet = viewModelEmpNum.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.idCard
                    viewModelIdCard = viewModel.idCard;
                }
                updateRegistration(2, viewModelIdCard);


                if (viewModelIdCard != null) {
                    // read viewModel.idCard.get()
                    viewModelIdCardGet = viewModelIdCard.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isShowDeleteBtn_idCard
                    viewModelIsShowDeleteBtnIdCard = viewModel.isShowDeleteBtn_idCard;
                }
                updateRegistration(3, viewModelIsShowDeleteBtnIdCard);


                if (viewModelIsShowDeleteBtnIdCard != null) {
                    // read viewModel.isShowDeleteBtn_idCard.get()
                    viewModelIsShowDeleteBtnIdCardGet = viewModelIsShowDeleteBtnIdCard.get();
                }
                // read safeUnbox(viewModel.isShowDeleteBtn_idCard.get())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnIdCardGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtnIdCardGet);
            if((dirtyFlags & 0x68L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnIdCardGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read safeUnbox(viewModel.isShowDeleteBtn_idCard.get()) ? View.VISIBLE : View.INVISIBLE
                viewModelIsShowDeleteBtnIdCardViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnIdCardGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.btnClickable
                    viewModelBtnClickable = viewModel.btnClickable;
                }
                updateRegistration(4, viewModelBtnClickable);


                // A null field or value leaves the Boolean null, which safeUnbox turns into false,
                // choosing the unable drawable and setEnabled(false).
                if (viewModelBtnClickable != null) {
                    // read viewModel.btnClickable.get()
                    viewModelBtnClickableGet = viewModelBtnClickable.get();
                }
                // read safeUnbox(viewModel.btnClickable.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
            if((dirtyFlags & 0x70L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read safeUnbox(viewModel.btnClickable.get()) ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
                viewModelBtnClickableMboundView7AndroidDrawableBtnBgSelectorMboundView7AndroidDrawableBtnUnableShapeLightOrange = androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet ? getDrawableFromResource(mboundView7, R.drawable.btn_bg_selector) : getDrawableFromResource(mboundView7, R.drawable.btn_unable_shape_light_orange);
        }
    }
    // Each view write uses the same mask as its read block, so a view is touched only when a value
    // it depends on was read in this pass.
    if ((dirtyFlags & 0x62L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmpnum, viewModelEmpNumGet);
    }
    // Watchers and click commands are attached only when the model changed or everything was
    // invalidated.
    if ((dirtyFlags & 0x60L) != 0) {
        this.etEmpnum.addTextChangedListener(viewModelTextWatcherEmpNum);
        this.etId.addTextChangedListener(viewModelTextWatcherIdCard);
        // The image at index 1 and the text at index 8 share btnLoginOnClick.
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnLoginOnClick, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelBtnDeleteOnClickEmpNum, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelBtnDeleteOnClickIdCard, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelBtnVerificationOnClick, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelBtnLoginOnClick, false);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etId, viewModelIdCardGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        this.mboundView4.setVisibility(viewModelIsShowDeleteBtnEmpNumViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        this.mboundView6.setVisibility(viewModelIsShowDeleteBtnIdCardViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, viewModelBtnClickableMboundView7AndroidDrawableBtnBgSelectorMboundView7AndroidDrawableBtnUnableShapeLightOrange);
        // Background and enabled state come from the same unboxed value, so the button shows the
        // unable drawable exactly when it is disabled.
        this.mboundView7.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet);
    }
  }
  /* flag mapping
    flag 0 (0x1L): viewModel.isShowDeleteBtn_empNum
    flag 1 (0x2L): viewModel.empNum
    flag 2 (0x4L): viewModel.idCard
    flag 3 (0x8L): viewModel.isShowDeleteBtn_idCard
    flag 4 (0x10L): viewModel.btnClickable
    flag 5 (0x20L): viewModel
    flag 6 (0x40L): null
    flag 7 (0x80L): safeUnbox(viewModel.btnClickable.get()) ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
    flag 8 (0x100L): safeUnbox(viewModel.btnClickable.get()) ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
    flag 9 (0x200L): safeUnbox(viewModel.isShowDeleteBtn_empNum.get()) ? View.VISIBLE : View.INVISIBLE
    flag 10 (0x400L): safeUnbox(viewModel.isShowDeleteBtn_empNum.get()) ? View.VISIBLE : View.INVISIBLE
    flag 11 (0x800L): safeUnbox(viewModel.isShowDeleteBtn_idCard.get()) ? View.VISIBLE : View.INVISIBLE
    flag 12 (0x1000L): safeUnbox(viewModel.isShowDeleteBtn_idCard.get()) ? View.VISIBLE : View.INVISIBLE
  flag mapping end*/
}
