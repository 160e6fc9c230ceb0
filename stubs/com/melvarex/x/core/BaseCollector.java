/*
 * Stand-in for the sensor-collection SDK's BaseCollector (com.melvarex.x, a vendor SDK that can't be
 * had). A collection run on the collector's handler: clear the old samples, create the manager,
 * init the sensor, listen; the subclass ends the run with its data, extra and state and calls
 * finish(), which hands the result to the listener. A failed init ends the run with its error.
 */
package com.melvarex.x.core;

import android.os.Handler;

import java.util.List;

public abstract class BaseCollector<T, M, E> {

    public enum CollectState {
        IDLE, COLLECTING, FINISHED, SUCCESS, FAIL
    }

    public interface OnCollectListener<T, E> {
        void onCollected(BaseCollector<T, ?, E> collector);
    }

    private final String name;
    private final Handler handler;
    private volatile CollectState state = CollectState.IDLE;
    private volatile CollectState result;
    private volatile List<T> data;
    private volatile E extra;
    private volatile String error;
    private OnCollectListener<T, E> listener;

    protected BaseCollector(String name, Handler handler) {
        this.name = name;
        this.handler = handler;
    }

    /** Starts one run on the collector's handler; the listener hears its end. */
    public void collect(final CollectConfig config, OnCollectListener<T, E> listener) {
        this.listener = listener;
        handler.post(() -> {
            data = null;
            extra = null;
            error = null;
            result = null;
            clearSamples();
            M manager = createManager(config);
            if (!initSensor()) {
                setState(CollectState.FINISHED, CollectState.FAIL);
                finish();
                return;
            }
            state = CollectState.COLLECTING;
            startListening(config, manager);
        });
    }

    /** Ends a run that is still listening, without a result. */
    public void cancel() {
        handler.post(() -> {
            if (state == CollectState.COLLECTING) {
                stopListening();
                state = CollectState.IDLE;
            }
        });
    }

    public abstract boolean initSensor();

    protected abstract M createManager(CollectConfig config);

    protected abstract void clearSamples();

    protected abstract void startListening(CollectConfig config, M manager);

    protected abstract void stopListening();

    public abstract String[] getPermissions();

    public String getName() {
        return name;
    }

    protected void setError(String error) {
        this.error = error;
    }

    protected void setData(List<T> data) {
        this.data = data;
    }

    protected void setExtra(E extra) {
        this.extra = extra;
    }

    protected void setState(CollectState state, CollectState result) {
        this.state = state;
        this.result = result;
    }

    protected void finish() {
        OnCollectListener<T, E> l = listener;
        listener = null;
        if (l != null) {
            l.onCollected(this);
        }
    }

    public CollectState getState() {
        return state;
    }

    public CollectState getResult() {
        return result;
    }

    public List<T> getData() {
        return data;
    }

    public E getExtra() {
        return extra;
    }

    public String getError() {
        return error;
    }
}
