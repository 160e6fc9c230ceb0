package com.sf.network.http.engine;

/** Events of a task's run inside the engine ({@link com.sf.network.http.HttpTaskManager}). */
public interface EngineListener {

    void onTaskStart(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onTaskSetup(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onUploadData(AbstractHttpTaskEngine engine, AbstractHttpTask task, long uploadedBytes, long totalBytes);

    void onUploadComplete(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onConnectResponse(AbstractHttpTaskEngine engine, AbstractHttpTask task, int responseCode);

    void onError(AbstractHttpTaskEngine engine, AbstractHttpTask task, EngineError error, Throwable e);

    void onCancel(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onDownloadStart(AbstractHttpTaskEngine engine, AbstractHttpTask task, boolean isMediaReader);

    void onDownloadData(AbstractHttpTaskEngine engine, AbstractHttpTask task, byte[] data, int length, boolean isMediaReader);

    void onDownloadComplete(AbstractHttpTaskEngine engine, AbstractHttpTask task, boolean isMediaReader);

    void onConnectionStateChanged(AbstractHttpTaskEngine engine, AbstractHttpTask task, HttpNet.NetState state);

    void onTaskFinished(AbstractHttpTaskEngine engine, AbstractHttpTask task);
}
