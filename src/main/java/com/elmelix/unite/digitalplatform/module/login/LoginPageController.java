/*
 * Builds event bundles for the login screens and posts them through a view model's postEvent. A
 * "page" entry names the screen that LoginRegisterActivity.eventOccur should switch to, and the
 * other entries become that screen's arguments. The entry "keyAction" set to "actionBack" asks the
 * receiving activity to close. Each call creates a new ActionPoster, so calls share no state.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * 登录注册模块内部、外部页面跳转
 */

public class LoginPageController {

    public static void showFaceLoginPage(BaseViewModel viewModel) {
        ActionPoster.create(viewModel)
                .addTarget("pageVFaceLogin")
                .post();
    }

    /**
     * 跳转到登录页
     */
    public static void showLoginPage(BaseViewModel viewModel, String phone, String userName, String pwd, boolean accountConfirmed, String keyBundleFunctionType) {
        // Bundle.putString stores the key even when the value is null, so the login fragment
        // receives all five keys whether or not values were given.
        ActionPoster.create(viewModel)
                .addTarget("pageLogin")
                .addStrExtra("bundlePhone", phone)
                .addStrExtra("bundleUsername", userName)
                .addStrExtra("bundlePassword", pwd)
                .addBoolExtra("bundleAccountConfirmed", accountConfirmed)
                .addStrExtra("keyBundleFunctionType", keyBundleFunctionType)
                .post();
    }

    /**
     * 跳转到登录页
     */
    public static void showLoginPage(BaseViewModel viewModel) {

        ActionPoster.create(viewModel)
                .addTarget("pageLogin")
                .post();
    }

    public static void finish(BaseViewModel viewModel) {

        // No page key is set, so LoginRegisterActivity ignores this event, while
        // AccountUnlockActivity finishes on it.
        ActionPoster.create(viewModel)
                .addStrExtra("keyAction", "actionBack")
                .post();
    }

    /**
     * A fluent builder: each add method writes into one bundle and returns the same poster, and
     * post sends that bundle, so post goes last.
     */
    private static class ActionPoster {

        BaseViewModel model;
        Bundle bundle;

        public ActionPoster(BaseViewModel viewModel) {
            this.model = viewModel;
            this.bundle = new Bundle();
        }

        static ActionPoster create(BaseViewModel viewModel) {
            return new ActionPoster(viewModel);
        }

        ActionPoster addTarget(String target) {
            bundle.putString("page", target);
            return this;
        }

        ActionPoster addStrExtra(String key, String str) {
            bundle.putString(key, str);
            return this;
        }

        ActionPoster addIntExtra(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        ActionPoster addBoolExtra(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        void post() {
            model.postEvent(bundle);
        }
    }
}
