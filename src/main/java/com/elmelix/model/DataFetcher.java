package com.elmelix.model;

/**
 * 异步取数据：loadData 在后台执行，结果交给 DataCallback
 */
public interface DataFetcher<T> {

    void loadData(DataCallback<? super T> callback);

    void cancel();

    void cleanup();

    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
