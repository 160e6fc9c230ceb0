/*
 * Keeps a login-confirmation screen in step with a LoginAccountConfirmedVM. The screen has a
 * password field, a name text view, an eye icon that toggles password visibility, and a login
 * button whose look and enabled state follow a flag. setViewModel, invalidateAll and onFieldChange
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later reads and clears those
 * bits and updates just the views whose bits are set. Two inverse listeners carry edits in etPwd
 * and tvLogin back into loginPwd and name, so text flows both ways, and every change to
 * mDirtyFlags is made under a lock on this object.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentLoginAccoutConfirmedBindingImpl
		extends FragmentLoginAccoutConfirmedBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Both are null, so mapBindings has no included layouts and no extra id-only views to
		// collect.
		sIncludes = null;
		sViewsWithIds = null;
	}

	// views
	@NonNull
	private final android.widget.RelativeLayout mboundView0;
	@NonNull
	private final android.widget.LinearLayout mboundView3;
	/**
	 * Slot 5 is the eye icon: its drawable follows showPwd and its click runs btnShowPwdOnClick.
	 */
	@NonNull
	private final android.widget.ImageView mboundView5;
	/**
	 * Slot 6 is the login button: it runs btnLoginOnClick, and its background and enabled state
	 * follow btnClickable.
	 */
	@NonNull
	private final android.widget.Button mboundView6;
	// Inverse Binding Event Handlers
	private androidx.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
		// Runs when etPwd's text changes, once executeBindings has attached it under bit 0x20. It
		// reads the current text and stores it in viewModel.loginPwd; if the view model or
		// loginPwd is null at that moment, the edit is dropped.
		@Override
		public void onChange() {
			// Inverse of viewModel.loginPwd.get()
			//is viewModel.loginPwd.set((java.lang.String) callbackArg_0)
			java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
			// viewModel.loginPwd
			com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginPwd = null;
			// viewModel
			com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM viewModel = mViewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// viewModel.loginPwd != null
			boolean viewModelLoginPwdJavaLangObjectNull = false;


			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModelLoginPwd = viewModel.loginPwd;

				viewModelLoginPwdJavaLangObjectNull = (viewModelLoginPwd) != (null);
				if (viewModelLoginPwdJavaLangObjectNull) {




					viewModelLoginPwd.set(((java.lang.String) (callbackArg_0)));
				}
			}
		}
	};
	private androidx.databinding.InverseBindingListener tvLoginandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
		// The same write-back as the password listener, but it copies tvLogin's text into
		// viewModel.name; a null view model or null name field drops the text.
		@Override
		public void onChange() {
			// Inverse of viewModel.name.get()
			//is viewModel.name.set((java.lang.String) callbackArg_0)
			java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLogin);
			// viewModel.name
			com.elmelix.unite.business.base.databinding.TextObservableField viewModelName = null;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// viewModel.name != null
			boolean viewModelNameJavaLangObjectNull = false;
			// viewModel
			com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM viewModel = mViewModel;


			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {




				viewModelName = viewModel.name;

				viewModelNameJavaLangObjectNull = (viewModelName) != (null);
				if (viewModelNameJavaLangObjectNull) {




					viewModelName.set(((java.lang.String) (callbackArg_0)));
				}
			}
		}
	};
	/**
	 * Starts at -1, so every bit is set before anything else runs. The constructor then replaces
	 * this with 0x20 through invalidateAll. Bits above 0x20 are only ever set on the local copy
	 * inside executeBindings.
	 */
	private long mDirtyFlags = -1;

	/**
	 * mapBindings walks the root and fills a 7-slot array of views, with slot 0 being the root
	 * RelativeLayout, then hands that array to the private constructor.
	 */
	public FragmentLoginAccoutConfirmedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private FragmentLoginAccoutConfirmedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 is the number of observed field slots: showPwd, loginPwd, btnClickable and name
		// use local ids 0 to 3. Array slots 1, 4 and 2 become the back, etPwd and tvLogin views
		// that the superclass holds.
		super(bindingComponent, root, 4
				, (android.widget.ImageView) bindings[1]
				, (android.widget.EditText) bindings[4]
				, (android.widget.TextView) bindings[2]
		);
		// start setTag section
		this.back.setTag(null);
		this.etPwd.setTag(null);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView3 = (android.widget.LinearLayout) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView5 = (android.widget.ImageView) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView6 = (android.widget.Button) bindings[6];
		this.mboundView6.setTag(null);
		this.tvLogin.setTag(null);
		// Links the root view to this binding.
		setRootTag(root);
		// Comes last so every view field is assigned before the first rebind. That first pass sees
		// bit 0x20, and because every mask in executeBindings includes 0x20, all of its blocks
		// run.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, because 0x20 alone already selects every block of
			// executeBindings.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit means executeBindings still has work, whether it came from
			// invalidateAll, setViewModel or a field change.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM ViewModel) {
		// The field is assigned before the bit is set, so the next pass reads the new model; null
		// is allowed and leads to null commands, text and values. Bit 0x10 matches masks 0x30
		// through 0x38 but not the 0x20-only block, so the inverse listeners are not reattached.
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration in executeBindings; an unknown id
		// returns false and marks nothing.
		switch (localFieldId) {
			case 0:
				return onChangeViewModelShowPwd((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
			case 1:
				return onChangeViewModelLoginPwd((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
			case 2:
				return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
			case 3:
				return onChangeViewModelName((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
		}
		return false;
	}

	/**
	 * Only a whole-object change (BR._all) sets the bit and returns true, and a change reported
	 * for a specific property id is ignored. The three handlers below follow the same rule with
	 * bits 0x2, 0x4 and 0x8.
	 */
	private boolean onChangeViewModelShowPwd(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowPwd, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelLoginPwd(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelLoginPwd, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelName(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelName, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
		// for the next pass instead of being wiped when this pass finishes.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// viewModel.showPwd.get()
		java.lang.Boolean viewModelShowPwdGet = null;
		// viewModel
		com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM viewModel = mViewModel;
		// viewModel.showPwd
		androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowPwd = null;
		// viewModel.btnBackOnClick
		com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
		// viewModel.btnLoginOnClick
		com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLoginOnClick = null;
		// viewModel.showPwd.get()
		boolean viewModelShowPwdGetBoolean = false;
		// viewModel.textWatcherPwd
		android.text.TextWatcher viewModelTextWatcherPwd = null;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel.name.get()
		java.lang.String viewModelNameGet = null;
		// viewModel.loginPwd.get()
		java.lang.String viewModelLoginPwdGet = null;
		// viewModel.btnShowPwdOnClick
		com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnShowPwdOnClick = null;
		// viewModel.loginPwd
		com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginPwd = null;
		// viewModel.btnClickable.get()
		java.lang.Boolean viewModelBtnClickableGet = null;
		// viewModel.btnClickable
		androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
		// viewModel.btnClickable.get()
		boolean viewModelBtnClickableGetBoolean = false;
		// viewModel.showPwd.get() ? @drawable/icon_digital_eye_open : @drawable/icon_digital_eye_close
		android.graphics.drawable.Drawable viewModelShowPwdGetBooleanMboundView5AndroidDrawableIconDigitalEyeOpenMboundView5AndroidDrawableIconDigitalEyeClose = null;
		// viewModel.btnClickable.get() ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
		android.graphics.drawable.Drawable viewModelBtnClickableGetBooleanMboundView6AndroidDrawableBtnBgSelectorMboundView6AndroidDrawableBtnUnableShapeLightOrange = null;
		// viewModel.showPwd.get() ? 1 : 129
		int viewModelShowPwdGetBooleanEtPwdAndroidInputTypeInt1EtPwdAndroidInputTypeInt129 = 0;
		// viewModel.name
		com.elmelix.unite.business.base.databinding.TextObservableField viewModelName = null;

		// 0x3f covers all six known bits; when none is set, every read is skipped.
		if ((dirtyFlags & 0x3fL) != 0) {


			// 0x30 means the view model was replaced or everything was invalidated. Only then are
			// the three commands and the text watcher re-read, because no slot observes them
			// individually.
			if ((dirtyFlags & 0x30L) != 0) {

				// read viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					// read viewModel.btnBackOnClick
					viewModelBtnBackOnClick = viewModel.btnBackOnClick;
					// read viewModel.btnLoginOnClick
					viewModelBtnLoginOnClick = viewModel.btnLoginOnClick;
					// read viewModel.textWatcherPwd
					viewModelTextWatcherPwd = viewModel.textWatcherPwd;
					// read viewModel.btnShowPwdOnClick
					viewModelBtnShowPwdOnClick = viewModel.btnShowPwdOnClick;
				}
			}
			// Mask 0x31 adds the showPwd bit. For example, after a showPwd change the pass holds
			// only 0x1, and 0x1 & 0x31 is non-zero, so this block runs while the loginPwd,
			// btnClickable and name blocks are skipped.
			if ((dirtyFlags & 0x31L) != 0) {


				if (viewModel != null) {
					// read viewModel.showPwd
					viewModelShowPwd = viewModel.showPwd;
				}
				// Points slot 0 at the current showPwd, or at null when the model or field is
				// missing, so later changes to that object arrive in onFieldChange case 0.
				updateRegistration(0, viewModelShowPwd);


				if (viewModelShowPwd != null) {
					// read viewModel.showPwd.get()
					viewModelShowPwdGet = viewModelShowPwd.get();
				}


				// read viewModel.showPwd.get()
				viewModelShowPwdGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPwdGet);
				// safeUnbox above turns a null Boolean into false, so a missing model or value
				// gives the closed-eye icon and input type 129. Bits 0x40 to 0x200 are set on the
				// local copy only and record which side of each conditional was taken.
				if ((dirtyFlags & 0x31L) != 0) {
					if (viewModelShowPwdGetBoolean) {
						dirtyFlags |= 0x80L;
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x40L;
						dirtyFlags |= 0x100L;
					}
				}


				// read viewModel.showPwd.get() ? @drawable/icon_digital_eye_open : @drawable/icon_digital_eye_close
				viewModelShowPwdGetBooleanMboundView5AndroidDrawableIconDigitalEyeOpenMboundView5AndroidDrawableIconDigitalEyeClose = ((viewModelShowPwdGetBoolean) ? (getDrawableFromResource(mboundView5, R.drawable.icon_digital_eye_open)) : (getDrawableFromResource(mboundView5, R.drawable.icon_digital_eye_close)));
				// read viewModel.showPwd.get() ? 1 : 129
				viewModelShowPwdGetBooleanEtPwdAndroidInputTypeInt1EtPwdAndroidInputTypeInt129 = ((viewModelShowPwdGetBoolean) ? (1) : (129));
			}
			if ((dirtyFlags & 0x32L) != 0) {


				if (viewModel != null) {
					// read viewModel.loginPwd
					viewModelLoginPwd = viewModel.loginPwd;
				}
				// Slot 1 now tracks the current loginPwd, so its changes come back through
				// onFieldChange case 1 and bit 0x2.
				updateRegistration(1, viewModelLoginPwd);


				if (viewModelLoginPwd != null) {
					// read viewModel.loginPwd.get()
					viewModelLoginPwdGet = viewModelLoginPwd.get();
				}
			}
			if ((dirtyFlags & 0x34L) != 0) {


				if (viewModel != null) {
					// read viewModel.btnClickable
					viewModelBtnClickable = viewModel.btnClickable;
				}
				// Slot 2 tracks btnClickable, feeding bit 0x4.
				updateRegistration(2, viewModelBtnClickable);


				if (viewModelBtnClickable != null) {
					// read viewModel.btnClickable.get()
					viewModelBtnClickableGet = viewModelBtnClickable.get();
				}


				// read viewModel.btnClickable.get()
				viewModelBtnClickableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
				// A true value sets 0x800 on the local copy and a false one sets 0x400, matching
				// the background chosen below.
				if ((dirtyFlags & 0x34L) != 0) {
					if (viewModelBtnClickableGetBoolean) {
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x400L;
					}
				}


				// read viewModel.btnClickable.get() ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
				viewModelBtnClickableGetBooleanMboundView6AndroidDrawableBtnBgSelectorMboundView6AndroidDrawableBtnUnableShapeLightOrange = ((viewModelBtnClickableGetBoolean) ? (getDrawableFromResource(mboundView6, R.drawable.btn_bg_selector)) : (getDrawableFromResource(mboundView6, R.drawable.btn_unable_shape_light_orange)));
			}
			if ((dirtyFlags & 0x38L) != 0) {


				if (viewModel != null) {
					// read viewModel.name
					viewModelName = viewModel.name;
				}
				// Slot 3 tracks name, feeding bit 0x8.
				updateRegistration(3, viewModelName);


				if (viewModelName != null) {
					// read viewModel.name.get()
					viewModelNameGet = viewModelName.get();
				}
			}
		}
		// Runs only on a new model or a full invalidate. It rewires the click commands of the
		// back, eye and login views to the model's current commands.
		if ((dirtyFlags & 0x30L) != 0) {

			com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, viewModelBtnBackOnClick, false);
			// Registers the model's own textWatcherPwd on etPwd, in addition to the
			// inverse-binding watcher.
			this.etPwd.addTextChangedListener(viewModelTextWatcherPwd);
			com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelBtnShowPwdOnClick, false);
			com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelBtnLoginOnClick, false);
		}
		if ((dirtyFlags & 0x31L) != 0) {

			// Android input type 1 is plain text and 129 is text with the password variation, so
			// showPwd true reveals the characters and false masks them. The call is guarded by
			// build SDK level 3 or higher.
			if (getBuildSdkInt() >= 3) {
				this.etPwd.setInputType(viewModelShowPwdGetBooleanEtPwdAndroidInputTypeInt1EtPwdAndroidInputTypeInt129);
			}
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, viewModelShowPwdGetBooleanMboundView5AndroidDrawableIconDigitalEyeOpenMboundView5AndroidDrawableIconDigitalEyeClose);
		}
		if ((dirtyFlags & 0x32L) != 0) {

			// etPwd shows loginPwd's value, or null if the model or field is missing.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelLoginPwdGet);
		}
		// Only the full-invalidate bit installs the inverse listeners, so this happens once during
		// construction. Because the listeners read mViewModel each time they fire, a later
		// setViewModel is still followed without reattaching them.
		if ((dirtyFlags & 0x20L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etPwdandroidTextAttrChanged);
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, tvLoginandroidTextAttrChanged);
		}
		if ((dirtyFlags & 0x34L) != 0) {

			// Background and enabled state both come from the same unboxed value, so a null field
			// or value gives the disabled drawable and a disabled button.
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, viewModelBtnClickableGetBooleanMboundView6AndroidDrawableBtnBgSelectorMboundView6AndroidDrawableBtnUnableShapeLightOrange);
			this.mboundView6.setEnabled(viewModelBtnClickableGetBoolean);
		}
		if ((dirtyFlags & 0x38L) != 0) {

			// tvLogin shows name's value, or null when the model or field is missing.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelNameGet);
		}
	}
}
// flag mapping
//        flag 0 (0x1L): viewModel.showPwd
//        flag 1 (0x2L): viewModel.loginPwd
//        flag 2 (0x4L): viewModel.btnClickable
//        flag 3 (0x8L): viewModel.name
//        flag 4 (0x10L): viewModel
//        flag 5 (0x20L): null
//    flag mapping end
