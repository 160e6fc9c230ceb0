/*
 * Wraps a no-argument action or a one-argument consumer so a view can trigger it, gated by an
 * optional canExecute0 check and, for actions, an optional fast-click guard.
 */
package com.elmelix.unite.arch.binding.command;

public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;
    private BindingFunction<Boolean> canExecute0;
    private boolean checkFast;//true 检查快速点击事件
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so every command with checkFast on shares one timestamp: a click on one such command
     * can block another within the delay.
     */
    private static long lastClickTime;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    /**
     * 通常用于防止在短时间内重复点击事件
     * @param execute
     * @param isCheckFast    true 检查快速点击事件
     */
    public BindingCommand(BindingAction execute, boolean isCheckFast) {
        this.execute = execute;
        this.checkFast = isCheckFast;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    public BindingCommand(BindingAction execute, BindingFunction<Boolean> canExecute0) {
        this.execute = execute;
        this.canExecute0 = canExecute0;
    }

    public BindingCommand(BindingConsumer<T> execute, BindingFunction<Boolean> canExecute0) {
        this.consumer = execute;
        this.canExecute0 = canExecute0;
    }

    public BindingCommand(BindingAction action, BindingConsumer<T> consumer) {
        this.execute = action;
        this.consumer = consumer;
    }

    public void execute() {
        // canExecute0 runs before canClick, so a click it rejects leaves the shared timestamp
        // untouched.
        if (execute != null && canExecute0() && canClick()) {
            execute.call();
        }
    }

    /**
     * Consumer calls never go through the fast-click guard.
     */
    public void execute(T parameter) {
        if (consumer != null && canExecute0()) {
            consumer.call(parameter);
        }
    }

    private boolean canExecute0() {
        if (canExecute0 == null) {
            return true;
        }
        return canExecute0.call();
    }

    private boolean canClick() {
        if (checkFast) {
            return fastCanClick();
        } else {
            return true;
        }
    }

    /**
     * The timestamp is updated even when a click is refused, so rapid tapping keeps extending the
     * block: after an accepted click at T, a tap at T+500 is refused, one at T+1200 is refused too
     * (700 ms since T+500), and one at T+2300 passes (1100 ms).
     */
    private static boolean fastCanClick() {
        long curClickTime = System.currentTimeMillis();
        boolean flag = (curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return flag;
    }
}
