/*
 * Declares the binding type for the activity_cas_verify_set_mobile layout. It holds eight id'd
 * views supplied by a subclass constructor, plus the view and NewCasBindMobileVM variables. The
 * static inflate and bind methods resolve the layout through ViewDataBinding and DataBindingUtil,
 * and the non-deprecated overloads supply the default component. The abstract setters leave dirty
 * tracking and rebinding to the concrete subclass.
 */
package com.elmelix.unite.comuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comuser.R;
import com.elmelix.user.cas.vm.NewCasBindMobileVM;

public abstract class ActivityCasVerifySetMobileBinding extends ViewDataBinding {
    @NonNull
    public final TextView codeVerifyTvNext;
    @NonNull
    public final TextView codeVerifyTvSendSmsCode;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final EditText newCasMobileErrorEtInputMobile;
    @NonNull
    public final EditText newCasMobileErrorEtSmsCode;
    @NonNull
    public final TextView newCasMobileErrorTvInputMobile;
    @NonNull
    public final TextView newCasMobileErrorTvInputSmsCode;
    @Bindable
    protected View mView;
    @Bindable
    protected NewCasBindMobileVM mViewModel;

    /**
     * The subclass passes the views it found in the inflated layout, plus its count of tracked
     * observable fields, which goes straight to ViewDataBinding.
     */
    protected ActivityCasVerifySetMobileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView codeVerifyTvNext
            , TextView codeVerifyTvSendSmsCode
            , View line1
            , View line2
            , EditText newCasMobileErrorEtInputMobile
            , EditText newCasMobileErrorEtSmsCode
            , TextView newCasMobileErrorTvInputMobile
            , TextView newCasMobileErrorTvInputSmsCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeVerifyTvNext = codeVerifyTvNext;
        this.codeVerifyTvSendSmsCode = codeVerifyTvSendSmsCode;
        this.line1 = line1;
        this.line2 = line2;
        this.newCasMobileErrorEtInputMobile = newCasMobileErrorEtInputMobile;
        this.newCasMobileErrorEtSmsCode = newCasMobileErrorEtSmsCode;
        this.newCasMobileErrorTvInputMobile = newCasMobileErrorTvInputMobile;
        this.newCasMobileErrorTvInputSmsCode = newCasMobileErrorTvInputSmsCode;
    }

    /**
     * The subclass decides whether setting this variable triggers a rebind.
     */
    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setViewModel(@Nullable NewCasBindMobileVM viewModel);

    @Nullable
    public NewCasBindMobileVM getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the layout with an explicit binding component; the non-deprecated overload below
     * supplies DataBindingUtil's default component.
     */
    @NonNull
    @Deprecated
    public static ActivityCasVerifySetMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCasVerifySetMobileBinding>inflateInternal(inflater, R.layout.activity_cas_verify_set_mobile, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCasVerifySetMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCasVerifySetMobileBinding>inflateInternal(inflater, R.layout.activity_cas_verify_set_mobile, null, false, component);
    }

    /**
     * Binds to an already-inflated view of this layout, using the default component.
     */
    public static ActivityCasVerifySetMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCasVerifySetMobileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCasVerifySetMobileBinding)bind(component, view, R.layout.activity_cas_verify_set_mobile);
    }
    @NonNull
    public static ActivityCasVerifySetMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityCasVerifySetMobileBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCasVerifySetMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityCasVerifySetMobileBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
