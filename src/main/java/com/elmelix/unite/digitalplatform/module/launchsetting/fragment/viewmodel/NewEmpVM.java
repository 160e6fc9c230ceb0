/*
 * Exposes three button commands for start learning, skip and acknowledged; each action body is
 * empty, so triggering them does nothing inside this class.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;

public class NewEmpVM extends BaseViewModel {
    /**
     * 开始学习
     */
    public BindingCommand startStudyClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * 忽略跳过
     */
    public BindingCommand ignoreClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * 我已了解
     */
    public BindingCommand hadStudyClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });
}
