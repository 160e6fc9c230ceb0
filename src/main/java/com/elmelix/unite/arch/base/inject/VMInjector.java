/*
 * Fills the fields of a FragmentActivity or Fragment that carry VMInject with ViewModels from that
 * owner's ViewModelProvider. For each such field it fetches the instance, under the annotation's
 * key when one is given, assigns it, then optionally binds it to the owner's lifecycle, hands it
 * the activity as context, and registers the owner for common navigation events through
 * BaseViewModel. Only fields declared on the owner's own runtime class are scanned, so annotated
 * fields inherited from a superclass are not filled.
 */
package com.elmelix.unite.arch.base.inject;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.IBaseViewModel;

import java.lang.reflect.Field;

public class VMInjector {

    public static void inject(@NonNull FragmentActivity activity) throws Exception {
        innerInject(activity);
    }

    public static void inject(@NonNull Fragment fragment) throws Exception {
        innerInject(fragment);
    }

    /**
     * Any other owner type is ignored; if listing the fields throws, the error is dropped and
     * injection does nothing.
     */
    private static void innerInject(@NonNull Object object) throws Exception {
        if (!(object instanceof FragmentActivity) && !(object instanceof Fragment)) {
            return;
        }
        Field[] declaredFields = null;
        try {
            declaredFields = object.getClass().getDeclaredFields();
        } catch (Throwable e) {
        }
        if (declaredFields == null || declaredFields.length == 0) {
            return;
        }
        for (Field field : declaredFields) {
            VMInject ano = field.getAnnotation(VMInject.class);
            if (ano == null) {
                continue;
            }
            // Needed so private annotated fields can be written by reflection.
            field.setAccessible(true);
            ViewModel viewModel = getViewModelProvider(ano.key(), object, field.getType());
            field.set(object, viewModel);
            bindLifecycle(viewModel, object, ano.lifecycle());//绑定生命周期
            bindContext(viewModel, object);
            registerCommonEvent(viewModel, object, ano.registerCommonEvent());
        }
    }

    private static ViewModel getViewModelProvider(String key, @NonNull Object object, Class clz) {
        ViewModelProvider viewModelProvider = null;
        if (object instanceof FragmentActivity) {
            viewModelProvider = ViewModelProviders.of((FragmentActivity) object);
        } else if (object instanceof Fragment) {
            viewModelProvider = ViewModelProviders.of((Fragment) object);
        }
        // An empty key uses the provider's default key for the class, so two fields of the same
        // type in one owner receive the same instance; a non-empty key gives a separate instance
        // for each key.
        if (TextUtils.isEmpty(key)) {
            return viewModelProvider.get(clz);
        } else {
            return viewModelProvider.get(key, clz);
        }
    }

    /**
     * Runs only when the annotation's lifecycle flag is set and the ViewModel is a BaseViewModel;
     * an owner implementing ILifecycleOwner binds it itself, and otherwise the ViewModel is added
     * as an observer of the owner's Lifecycle.
     */
    private static void bindLifecycle(ViewModel viewModel, @NonNull Object object, boolean lifecycle) {
        if (!lifecycle) {
            return;
        }
        if (viewModel instanceof BaseViewModel) {
            if (object instanceof ILifecycleOwner) {
                ((ILifecycleOwner) object).bindViewModel((BaseViewModel) viewModel);
            } else if (object instanceof LifecycleOwner) {
                ((LifecycleOwner) object).getLifecycle().addObserver((LifecycleObserver) viewModel);
            }
        }
    }

    private static void bindContext(ViewModel viewModel, @NonNull Object object) {
        if (!(viewModel instanceof IBaseViewModel)) {
            return;
        }
        // Fragments pass their host activity, which is null if the fragment is not yet attached.
        if (object instanceof Activity) {
            ((IBaseViewModel) viewModel).bindContext((Activity) object);
        } else if (object instanceof Fragment) {
            ((IBaseViewModel) viewModel).bindContext(((Fragment) object).getActivity());
        }
    }

    //只能在FragmentActivity/Fragment中调用
    private static void registerCommonEvent(ViewModel viewModel, @NonNull Object object, CommonEventEnum registerEvent) {
        // none skips registration; otherwise it happens only when the owner is a LifecycleOwner
        // and the ViewModel is a BaseViewModel.
        if (registerEvent == CommonEventEnum.none) {
            return;
        }
        if (object instanceof LifecycleOwner && viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).registerCommonEventObserver(object, registerEvent);
        }
    }


    private static class InjectException extends RuntimeException {
        InjectException() {
            super("只能传入android.support.v4.app.Fragment或者android.support.v4.app.FragmentActivity及其子类");
        }
    }
}
