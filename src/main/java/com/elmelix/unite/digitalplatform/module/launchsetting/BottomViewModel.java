/*
 * Item view model for a screen's bottom button bar. It holds the layout mode, a clickable flag and
 * three button labels as observable fields for the layout to bind. Each of the three click
 * commands posts a Bundle through the parent view model, with the "click" key set to the command's
 * own name, so the owning screen's eventOccur decides what happens. The mode starts as
 * TEXT_AND_BUTTON and the bar starts clickable.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;

public class BottomViewModel extends MultiItemViewModel<BaseViewModel> {

    /**
     * Chooses which bar layout is shown. The owning screen sets it after construction; both
     * fragments here switch it to ONE_LONG_BUTTON.
     */
    public enum ButtonMode {
        /**
         * 文字和按钮
         */
        TEXT_AND_BUTTON,
        /**
         * 按钮和按钮
         */
        BUTTON_AND_BUTTON,
        /**
         * 唯一的长按钮
         */
        ONE_LONG_BUTTON,
    }

    public ObservableField<ButtonMode> buttonMode = new ObservableField<>();
    /**
     * Starts true. AgreeFragment sets it to false to keep its confirm button disabled until the
     * rules are agreed to.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(true);

    public TextObservableField leftButtonText = new TextObservableField();
    public TextObservableField middleButtonText = new TextObservableField();
    public TextObservableField rightButtonText = new TextObservableField();

    /**
     * The parent view model is the channel for the click events below, so it should be the view
     * model of the fragment that handles them.
     */
    public BottomViewModel(BaseViewModel viewModel) {
        super(viewModel);

        buttonMode.set(ButtonMode.TEXT_AND_BUTTON);
    }

    /**
     * BindUserActivity closes the page when it receives this value.
     */
    public BindingCommand btnLeftOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Log.d("tester","tester left login");
            Bundle bundle = new Bundle();
            bundle.putString("click", "btnLeftOnClick");
            viewModel.postEvent(bundle);
        }
    });
    /**
     * No screen shown here checks for this value. AgreeFragment forwards it to its activity, and
     * AnnouncementFragment forwards every event.
     */
    public BindingCommand btnRightOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Log.d("tester","tester right login");
            Bundle bundle = new Bundle();
            bundle.putString("click", "btnRightOnClick");
            viewModel.postEvent(bundle);
        }
    });

    /**
     * This is the button used in single long-button mode. AgreeFragment commits the rules on it,
     * and AnnouncementFragment advances the launch flow on it.
     */
    public BindingCommand btnMiddleOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Log.d("tester","tester middle login");
            Bundle bundle = new Bundle();
            bundle.putString("click", "btnMiddleOnClick");
            viewModel.postEvent(bundle);
        }
    });
}
