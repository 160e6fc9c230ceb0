package com.sf.network.http;

import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.EngineError;

/** What the engine tells a task about its run. */
public interface HttpTaskListener {

    void onTaskStart(AbstractHttpTask httpTask);

    void onTaskSuccess(AbstractHttpTask httpTask);

    void onTaskFailure(AbstractHttpTask httpTask, EngineError error, String msg);

    void onReceivedData(AbstractHttpTask httpTask, byte[] data, int length);
}
