package com.elmelix.unite.arch.binding.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.elmelix.unite.arch.binding.command.BindingCommand;

/**
 * View 的布局绑定
 */
public class ViewAdapter {

    /** 防重复点击的间隔 */
    public static final int CLICK_INTERVAL = 1000;

    /**
     * 点击执行 command；isThrottleFirst 为 true 时，间隔内的重复点击只执行第一次
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                if (clickCommand == null) {
                    return;
                }
                long now = System.currentTimeMillis();
                if (isThrottleFirst && now - lastClick < CLICK_INTERVAL) {
                    return;
                }
                lastClick = now;
                clickCommand.execute();
            }
        });
    }

    /**
     * 点击时把绑定的 value 交给 command
     */
    @BindingAdapter(value = {"onClickCommand", "commandValue"}, requireAll = false)
    public static <T> void onClickCommandWithValue(View view, final BindingCommand<T> clickCommand, final T value) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCommand != null) {
                    clickCommand.execute(value);
                }
            }
        });
    }
}
