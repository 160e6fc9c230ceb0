package com.elmelix.hybridbridge;

/**
 * Result of a JS action, posted on {@link RxBus}; {@link JsBridge} returns its data to the page.
 */
public class HandleResult {

    private Object data;

    public HandleResult() {
    }

    public HandleResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
