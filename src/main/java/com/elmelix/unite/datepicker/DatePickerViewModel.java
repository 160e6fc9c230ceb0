package com.elmelix.unite.datepicker;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;

/**
 * 日期选择页：确定按钮交给页面的 eventOccur 处理
 */
public class DatePickerViewModel extends BaseViewModel {

    public BindingCommand searchOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle data = new Bundle();
            data.putString("event_key", "searchOnClick");
            postEvent(data);
        }
    });
}
