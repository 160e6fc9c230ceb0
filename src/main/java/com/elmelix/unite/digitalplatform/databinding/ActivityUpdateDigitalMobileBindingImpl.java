/*
 * Connects an UpdateDigitalMobileVM to the views of the mobile-update screen and keeps the model
 * and the views in step. Setting the view model, or a change in one of its five observed fields,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the lock and updates only the views whose bits are set. In the other direction, two
 * InverseBindingListener objects copy the text of the code field and of the reminder view back
 * into viewModel.smsCode and viewModel.tvDigitalMobile, and ViewAdapter.onClickCommand routes
 * clicks to the model's BindingCommand fields.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityUpdateDigitalMobileBindingImpl extends ActivityUpdateDigitalMobileBinding {
  /**
   * There are no included layouts, so mapBindings resolves only this layout's own views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps views that have an id but no binding expression to slots 6 to 8 of the array that
   * mapBindings fills; slots 0 to 5 hold the views that are located by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_placeholder, 6);
    sViewsWithIds.put(R.id.updateDigitalMobile_rlTitle, 7);
    sViewsWithIds.put(R.id.updateDigitalMobile_tvSmsCode, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  /**
   * Runs when the text of the code EditText changes: it reads the text and writes it into
   * viewModel.smsCode, and drops the input if the model or that field is null. mViewModel is read
   * when the listener fires, so a later setViewModel needs no new listener.
   */
  private InverseBindingListener etSmsCodeandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.smsCode.get()
          //         is viewModel.smsCode.set((java.lang.String) value)
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM viewModel = mViewModel;
          // viewModel.smsCode != null
          boolean viewModelSmsCodeJavaLangObjectNull = false;
          // viewModel.smsCode
          com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmsCode = null;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelSmsCode = viewModel.smsCode;
              viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
              if (viewModelSmsCodeJavaLangObjectNull) {




                  viewModelSmsCode.set(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Takes the same inverse path for updateDigitalMobileTvReminder, writing its current text into
   * viewModel.tvDigitalMobile when both the model and that field are non-null.
   */
  private InverseBindingListener textView4androidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.tvDigitalMobile.get()
          //         is viewModel.tvDigitalMobile.set((java.lang.String) value)
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(updateDigitalMobileTvReminder);
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.tvDigitalMobile != null
          boolean viewModelTvDigitalMobileJavaLangObjectNull = false;
          // viewModel
          com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM viewModel = mViewModel;
          // viewModel.tvDigitalMobile
          com.elmelix.unite.business.base.databinding.TextObservableField viewModelTvDigitalMobile = null;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelTvDigitalMobile = viewModel.tvDigitalMobile;
              viewModelTvDigitalMobileJavaLangObjectNull = (viewModelTvDigitalMobile) != (null);
              if (viewModelTvDigitalMobileJavaLangObjectNull) {




                  viewModelTvDigitalMobile.set(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  @NonNull
  private final EditText mboundView4;
  @NonNull
  private final TextView mboundView5;

  /**
   * Bits of pending work: 0x1 isShowCountDown, 0x2 tvDigitalMobile, 0x4 smsCode, 0x8 btnClickable,
   * 0x10 countDownTxt, 0x40 view model replaced, 0x80 everything. The constructor's invalidateAll
   * overwrites the initial -1 with 0x80.
   */
  private long mDirtyFlags = -1L;

  public ActivityUpdateDigitalMobileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills a 9-slot array, indexes 0 to 8, which the private
    // constructor then casts to the concrete view types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityUpdateDigitalMobileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 5 is the number of observable fields tracked, matching the local field ids 0 to 4 used
    // by onFieldChange and updateRegistration; slots 7, 3, 2, 8 and 6 become the parent's public
    // view fields.
    super(bindingComponent, root, 5
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that each bound view held as a layout marker, which leaves setTag free for
    // other use.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (android.widget.EditText) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.updateDigitalMobileTvGetSmsCode.setTag(null);
    this.updateDigitalMobileTvReminder.setTag(null);
    // Attaches this binding to root so it can later be found from the view, then schedules the
    // first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x80 alone is enough because every mask tested in
        // executeBindings includes it, so the next pass refreshes all views.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, whether from a field change, a new view model or invalidateAll, means
        // executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than BR.view or BR.viewModel, so the caller knows the
    // variable was not applied to this layout.
    boolean variableSet = true;
    if (BR.view == variableId) {
      setView((android.view.View) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setView(@Nullable android.view.View View) {
    // Only stores the reference; no dirty bit is set and no rebind is requested, because
    // executeBindings never reads this variable.
    this.mView = View;
  }

  public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Setting 0x40 makes every block that depends on the view model run again, so the new
        // model's fields are read and registered again.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration in executeBindings, so each case matches
    // one of the five observed fields; any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsShowCountDown((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelTvDigitalMobile((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
      case 2 :
        return onChangeViewModelSmsCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
      case 3 :
        return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelCountDownTxt((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsShowCountDown(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowCountDown, int fieldId) {
    // Only a whole-value change (BR._all, which ObservableField.set reports) marks bit 0x1;
    // returning true tells the framework to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTvDigitalMobile(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelTvDigitalMobile, int fieldId) {
    // Applies the same rule to tvDigitalMobile and marks bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSmsCode(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSmsCode, int fieldId) {
    // Marks bit 0x4 for smsCode; a change made through the inverse listener also arrives here and
    // triggers a rebind of the code field.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
    // Marks bit 0x8, which makes the next pass work out again whether the view bound to
    // btnNextOnClick is enabled.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCountDownTxt(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelCountDownTxt, int fieldId) {
    // Marks bit 0x10, which makes the next pass refresh the text of the get-code button.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under the lock means a change that arrives during this pass
      // sets fresh bits and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowCountDown
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowCountDown = null;
    // text colour of the get-code button, chosen by viewModel.isShowCountDown
    int viewModelIsShowCountDownTextColor = 0;
    // read viewModel.smsCode.get()
    java.lang.String viewModelSmsCodeGet = null;
    // read viewModel.isShowCountDown.get()
    java.lang.Boolean viewModelIsShowCountDownGet = null;
    // read viewModel.btnCountDownOnClick
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnCountDownOnClick = null;
    // read viewModel.tvDigitalMobile
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelTvDigitalMobile = null;
    // read viewModel.btnBackOnClick
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
    // read viewModel.countDownTxt.get()
    java.lang.String viewModelCountDownTxtGet = null;
    // read safeUnbox(viewModel.isShowCountDown.get())
    boolean viewModelIsShowCountDownGetJavaLangBooleanFalse = false;
    // read viewModel.tvDigitalMobile.get()
    java.lang.String viewModelTvDigitalMobileGet = null;
    // read viewModel.btnNextOnClick
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;
    // read viewModel.smsCode
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmsCode = null;
    // read viewModel.btnClickable.get()
    java.lang.Boolean viewModelBtnClickableGet = null;
    // read safeUnbox(viewModel.btnClickable.get())
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = false;
    // read viewModel.textWatcher
    android.text.TextWatcher viewModelTextWatcher = null;
    // read viewModel
    com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM viewModel = mViewModel;
    // read viewModel.countDownTxt
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelCountDownTxt = null;
    // read viewModel.btnClickable
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;


    // 0xdf covers every bit that needs a value read from the model; the field reads below are
    // skipped when none of those bits is set.
    if ((dirtyFlags & 0xdfL) != 0) {



        // Runs for 0x1, 0x40 or 0x80. A null model or field leaves the value null and safeUnbox
        // turns it into false, so the button ends up enabled in R.color.BLACK; a value of true
        // gives a disabled button in R.color.black_FF747474.
        if ((dirtyFlags & 0xc1L) != 0) {

            if (viewModel != null) {
                // read viewModel.isShowCountDown
                viewModelIsShowCountDown = viewModel.isShowCountDown;
            }
            // Registers the field as local id 0 so its changes reach onFieldChange; passing null
            // removes the earlier registration when the model or the field is gone.
            updateRegistration(0, viewModelIsShowCountDown);


            if (viewModelIsShowCountDown != null) {
                // read viewModel.isShowCountDown.get()
                viewModelIsShowCountDownGet = viewModelIsShowCountDown.get();
            }


            // read safeUnbox(viewModel.isShowCountDown.get())
            viewModelIsShowCountDownGetJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelIsShowCountDownGet);
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModelIsShowCountDownGetJavaLangBooleanFalse) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (viewModelIsShowCountDownGetJavaLangBooleanFalse) {
                viewModelIsShowCountDownTextColor = getColorFromResource(this.updateDigitalMobileTvGetSmsCode, R.color.black_FF747474);
            } else {
                viewModelIsShowCountDownTextColor = getColorFromResource(this.updateDigitalMobileTvGetSmsCode, R.color.BLACK);
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tvDigitalMobile
                    viewModelTvDigitalMobile = viewModel.tvDigitalMobile;
                }
                updateRegistration(1, viewModelTvDigitalMobile);


                if (viewModelTvDigitalMobile != null) {
                    // read viewModel.tvDigitalMobile.get()
                    viewModelTvDigitalMobileGet = viewModelTvDigitalMobile.get();
                }
        }
        // The commands and the text watcher are not observable, so they are read only when the
        // model is replaced or everything is invalidated.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.btnBackOnClick
                    viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.textWatcher;
                    // read viewModel.btnCountDownOnClick
                    viewModelBtnCountDownOnClick = viewModel.btnCountDownOnClick;
                    // read viewModel.btnNextOnClick
                    viewModelBtnNextOnClick = viewModel.btnNextOnClick;
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.smsCode
                    viewModelSmsCode = viewModel.smsCode;
                }
                // Registers the field as local id 2, which onFieldChange maps to bit 0x4.
                updateRegistration(2, viewModelSmsCode);


                if (viewModelSmsCode != null) {
                    // read viewModel.smsCode.get()
                    viewModelSmsCodeGet = viewModelSmsCode.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.btnClickable
                    viewModelBtnClickable = viewModel.btnClickable;
                }
                updateRegistration(3, viewModelBtnClickable);


                if (viewModelBtnClickable != null) {
                    // read viewModel.btnClickable.get()
                    viewModelBtnClickableGet = viewModelBtnClickable.get();
                }
                // A missing model or field unboxes to false, so the next button stays disabled
                // until btnClickable holds true.
                androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countDownTxt
                    viewModelCountDownTxt = viewModel.countDownTxt;
                }
                updateRegistration(4, viewModelCountDownTxt);


                if (viewModelCountDownTxt != null) {
                    // read viewModel.countDownTxt.get()
                    viewModelCountDownTxtGet = viewModelCountDownTxt.get();
                }
        }
    }
    // Binds clicks on mboundView1, mboundView5 and the get-code button to the back, next and
    // count-down commands; these calls receive null commands when the model is null.
    if ((dirtyFlags & 0xc0L) != 0) {

        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
        this.mboundView4.addTextChangedListener(viewModelTextWatcher);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelBtnNextOnClick, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.updateDigitalMobileTvGetSmsCode, viewModelBtnCountDownOnClick, false);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        // TextViewBindingAdapter.setText returns early when the text is unchanged, so writing back
        // the value the inverse listener has just stored does not start a loop.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSmsCodeGet);
    }
    // This checks only 0x80, not 0x40: the inverse listeners read mViewModel when they fire, so
    // they are installed once per full invalidation and keep working after a model swap.
    if ((dirtyFlags & 0x80L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSmsCodeandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.updateDigitalMobileTvReminder, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView4androidTextAttrChanged);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        this.mboundView5.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        // The button is disabled while isShowCountDown is true, so no new code can be requested
        // until that field turns false.
        this.updateDigitalMobileTvGetSmsCode.setEnabled(!(viewModelIsShowCountDownGetJavaLangBooleanFalse));
        this.updateDigitalMobileTvGetSmsCode.setTextColor(viewModelIsShowCountDownTextColor);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        // The text of the get-code button comes from countDownTxt; a null value leaves the button
        // with no text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateDigitalMobileTvGetSmsCode, viewModelCountDownTxtGet);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        // Shows tvDigitalMobile in the reminder view; the same view sends edits back to that field
        // through textView4androidTextAttrChanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateDigitalMobileTvReminder, viewModelTvDigitalMobileGet);
    }
  }
}
